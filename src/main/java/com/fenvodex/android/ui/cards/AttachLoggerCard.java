package com.fenvodex.android.ui.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.fenvodex.android.App;
import com.fenvodex.android.MainActivity;
import com.fenvodex.android.api.request.account.AttachLoggerRequest;
import com.fenvodex.android.free.R;
import com.fenvodex.android.media.callback.MainThreadApiCallback;
import com.fenvodex.android.network.dto.ApiError;
import com.fenvodex.android.network.response.account.AttachResponse;
import com.fenvodex.android.ui.fragments.BriefDialogFragment;
import com.fenvodex.android.util.Utils;

import java.io.IOException;

/**
 * Attaches an existing logger, given by its ID, to the account.
 */
public class AttachLoggerCard extends ExpandableCard {
	private final EditText loggerId;

	public AttachLoggerCard(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		setupViews();
		loggerId = Utils.findView(this, R.id.attach_logger_id);
	}

	@Override
	int getContent() {
		return R.layout.card_attach_logger;
	}

	@Override
	int getIcon() {
		return R.drawable.ic_new_logger_24dp;
	}

	@Override
	int getTitle() {
		return R.string.attach_logger;
	}

	@Override
	void onCreateClicked() {
		host.showProgress();
		host.hideKeyboard();
		AttachLoggerRequest request = new AttachLoggerRequest.Builder().addLogger(loggerId.getText().toString().trim()).build();
		App.getApi().getAccountFacade().attach(request, new MainThreadApiCallback<AttachResponse>() {
			@Override
			public void handleIoError(IOException e) {
				host.hideProgress();
				host.showError(R.string.error_network_error);
			}

			@Override
			public void handleApiError(ApiError e) {
				host.hideProgress();
				host.showError(R.string.error_api_error, e.toString());
			}

			@Override
			public void handleResult(AttachResponse result) {
				host.hideProgress();
				if (result.getAttached().isEmpty()) {
					host.showError(R.string.toast_logger_not_attached);
				} else {
					host.showMessage(R.string.toast_logger_attached);
				}
			}
		});
	}

	@Override
	void onInfoClicked() {
		MainActivity activity = (MainActivity) getContext();
		if (!activity.isDialogBlocked()) {
			BriefDialogFragment.newInstance(R.string.attach_logger, R.string.dialog_attach_logger_message).show(activity.getSupportFragmentManager(), null);
		}
	}
}
