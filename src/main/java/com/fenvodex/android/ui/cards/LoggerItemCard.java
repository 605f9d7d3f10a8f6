package com.fenvodex.android.ui.cards;

import android.content.Context;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.fenvodex.android.database.entity.LoggerEntity;
import com.fenvodex.android.free.R;
import com.fenvodex.android.media.preview.PreviewLoader;
import com.fenvodex.android.ui.adapters.DataBindable;
import com.fenvodex.android.ui.views.LoggerUrlView;
import com.fenvodex.android.util.LoggerTypes;
import com.fenvodex.android.util.Utils;

/**
 * A logger in the list: its URL, type, comment, counter and preview, with its actions.
 */
public class LoggerItemCard extends CardView implements DataBindable<LoggerEntity> {
	private final ImageView preview;
	private final LoggerUrlView url;
	private final TextView type;
	private final TextView comment;
	private final TextView counter;
	private final CheckBox favorite;
	private ItemListener listener;
	private LoggerEntity logger;

	public interface ItemListener {
		void onCopyId(LoggerEntity entity);

		void onCopyUrl(LoggerEntity entity);

		void onFavoriteChanged(LoggerEntity entity, boolean favorite);

		void onDelete(LoggerEntity entity);
	}

	public LoggerItemCard(Context context) {
		super(context);
		inflate(context, R.layout.view_logger_item, this);
		preview = Utils.findView(this, R.id.preview);
		url = Utils.findView(this, R.id.logger_url);
		type = Utils.findView(this, R.id.logger_type);
		comment = Utils.findView(this, R.id.logger_comment);
		counter = Utils.findView(this, R.id.logger_counter);
		favorite = Utils.findView(this, R.id.favorite);
		favorite.setOnClickListener(v -> listener.onFavoriteChanged(logger, favorite.isChecked()));
		findViewById(R.id.copy_id).setOnClickListener(v -> listener.onCopyId(logger));
		findViewById(R.id.copy_url).setOnClickListener(v -> listener.onCopyUrl(logger));
		findViewById(R.id.delete).setOnClickListener(v -> listener.onDelete(logger));
	}

	public void setListener(ItemListener listener) {
		this.listener = listener;
	}

	@Override
	public void bind(LoggerEntity data) {
		logger = data;
		url.setLogger(data);
		type.setText(LoggerTypes.getTypeName(data));
		type.setCompoundDrawablesRelativeWithIntrinsicBounds(LoggerTypes.getTypeIcon(data), 0, 0, 0);
		comment.setText(data.getComment());
		counter.setText(getContext().getString(R.string.logger_counter, data.getCounter()));
		favorite.setChecked(data.isFavorite());
		preview.setVisibility(TextUtils.isEmpty(data.getRedirectUrl()) ? GONE : VISIBLE);
		PreviewLoader.getInstance().bind(preview, data);
	}
}
