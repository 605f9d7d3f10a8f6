package com.fenvodex.android.ui.cards;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenvodex.android.App;
import com.fenvodex.android.MainActivity;
import com.fenvodex.android.free.R;
import com.fenvodex.android.network.api.ApiCallback;
import com.fenvodex.android.api.request.logger.CreateLoggerRequest;
import com.fenvodex.android.database.entity.LoggerEntity;
import com.fenvodex.android.media.CreateLoggerCallback;
import com.fenvodex.android.network.dto.ImageSet;
import com.fenvodex.android.ui.adapters.AssetImageAdapter;
import com.fenvodex.android.ui.fragments.BriefDialogFragment;

/**
 * Card that creates a logger from the picked asset image, plus an optional comment.
 */
public class VisualLoggerCard extends ExpandableCard {
	@BindView(R.id.logger_types)
	RecyclerView loggerTypes;
	@BindView(R.id.logger_comment)
	EditText comment;
	private final AssetImageAdapter adapter = new AssetImageAdapter();
	private final ApiCallback<LoggerEntity> sendCallback = new CreateLoggerCallback(host);

	public VisualLoggerCard(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public VisualLoggerCard(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setupViews();
	}

	@Override
	int getContent() {
		return R.layout.card_visual_logger;
	}

	@Override
	int getIcon() {
		return R.drawable.ic_logger_counters;
	}

	@Override
	int getTitle() {
		return R.string.visual_logger;
	}

	@Override
	protected void setupViews() {
		super.setupViews();
		// The grid has three columns. The adapter's span lookup is built for the same count of 3,
		// so it decides how many columns each item takes.
		GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
		layoutManager.setSpanSizeLookup(adapter.createSpanSizeLookup(3));
		loggerTypes.setLayoutManager(layoutManager);
		loggerTypes.setAdapter(adapter);
		adapter.loadImages(ImageSet.ICONS, 1);
		adapter.loadImages(ImageSet.COUNTERS, 1);
		adapter.loadImages(ImageSet.BADGES, 1);
		adapter.loadImages(ImageSet.BUTTONS, 1);
		adapter.loadImages(ImageSet.BANNERS, 3);
	}

	@Override
	void onCreateClicked() {
		// A null or empty path means no type is picked. In that case no request is sent and an
		// error shows instead.
		String assetName = adapter.getSelectedPath();
		if (!TextUtils.isEmpty(assetName)) {
			// Progress is shown before the request starts, so it covers the whole call.
			host.showProgress();
			host.hideKeyboard();
			CreateLoggerRequest.Builder builder = new CreateLoggerRequest.Builder(assetName);
			// The comment is passed through even when it is empty.
			builder.setComment(comment.getText().toString());
			CreateLoggerRequest request = builder.build();
			App.getApi().getLoggerFacade().createLogger(request, sendCallback);
		} else {
			host.showError(R.string.toast_choose_type);
		}
	}

	@Override
	void onInfoClicked() {
		// This assumes the card sits in a MainActivity; any other context throws
		// ClassCastException. No dialog opens while the activity blocks dialogs.
		MainActivity activity = (MainActivity) getContext();
		if (!activity.isDialogBlocked()) {
			BriefDialogFragment.newInstance(R.string.dialog_visual_logger_title, R.string.dialog_visual_logger_message).show(activity.getSupportFragmentManager(), null);
		}
	}
}
