package com.fenvodex.android.ui.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.fenvodex.android.App;
import com.fenvodex.android.free.R;
import com.fenvodex.android.ui.cards.AttachLoggerCard;
import com.fenvodex.android.util.Utils;

public class CreateLoggerFragment extends BaseToolbarFragment {
	@BindView(R.id.attach_logger_card)
	AttachLoggerCard attachLoggerCard;
	/**
	 * When a logger is added, this switches navigation to the list. If the broadcast carries the
	 * new id, it also opens that logger's info tab.
	 */
	private final BroadcastReceiver loggerCreatedReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			selectNavigationItem(R.id.navigation_loggers_list);
			String loggerId = intent.getStringExtra("extra_data");
			if (!TextUtils.isEmpty(loggerId)) {
				showFragment(LoggerDetailFragment.newInstance(loggerId, LoggerDetailFragment.LoggerTab.INFO), true);
			}
		}
	};

	public static CreateLoggerFragment newInstance() {
		return new CreateLoggerFragment();
	}

	@Override
	int getTitleResId() {
		return R.string.navigation_create_logger;
	}

	@Override
	int getLayoutRes() {
		return R.layout.fragment_create_logger;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The attach card is shown only when the setting enables it.
		attachLoggerCard.setVisibility(App.getSettings().isAttachLoggerEnabled() ? View.VISIBLE : View.GONE);
	}

	@Override
	boolean hasNavigationIcon() {
		return true;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The receiver lives from onAttach to onDetach rather than with the view.
		LocalBroadcastManager.getInstance(getContext()).registerReceiver(loggerCreatedReceiver, Utils.buildActionFilter("Database.loggers_added"));
	}

	@Override
	public void onDetach() {
		super.onDetach();
		LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(loggerCreatedReceiver);
	}
}
