package com.fenvodex.android.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvodex.android.App;
import com.fenvodex.android.LoggerManager;
import com.fenvodex.android.api.request.logger.UpdateLoggerRequest;
import com.fenvodex.android.database.LoggerRepository;
import com.fenvodex.android.database.entity.LoggerEntity;
import com.fenvodex.android.free.R;
import com.fenvodex.android.media.LoggerItemDecoration;
import com.fenvodex.android.media.callback.MainThreadApiCallback;
import com.fenvodex.android.media.callback.MainThreadCallback;
import com.fenvodex.android.network.dto.ApiError;
import com.fenvodex.android.clipboard.Clipboard;
import com.fenvodex.android.ui.adapters.LoggerItemAdapter;
import com.fenvodex.android.ui.cards.LoggerItemCard;
import com.fenvodex.android.util.LoggerUrls;
import com.fenvodex.android.util.Utils;

import androidx.core.util.Predicate;

import java.io.IOException;
import java.util.List;

/**
 * Base for logger list screens. Subclasses pick which loggers appear through loadLoggers, and
 * broadcasts from the database and sync keep the list current.
 */
public abstract class BaseLoggerListFragment extends BaseToolbarFragment {
	@BindView(R.id.progress)
	ProgressBar progressBar;
	@BindView(R.id.rv_loggers)
	RecyclerView loggers;
	@BindView(R.id.empty_loggers)
	View emptyLoggers;
	private LoggerItemAdapter adapter;
	/**
	 * Replaces the single row for the logger that changed. A broadcast without an id is ignored.
	 */
	private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String loggerId = intent.getStringExtra("extra_data");
			if (loggerId != null) {
				refreshLogger(loggerId);
			}
		}
	};
	/**
	 * Any event that may change which loggers exist triggers a full reload.
	 */
	private final BroadcastReceiver syncReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			reloadLoggers();
		}
	};
	private final BroadcastReceiver syncStatusReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A null action becomes the empty string, because a switch on a null String throws
			// NullPointerException. Any other action leaves the bar unchanged.
			String action = intent.getAction() != null ? intent.getAction() : "";
			switch (action) {
				case "SyncManager.sync_started":
					progressBar.setVisibility(View.VISIBLE);
					break;
				case "SyncManager.sync_finished":
					progressBar.setVisibility(View.GONE);
					break;
			}
		}
	};
	private final MainThreadCallback<List<LoggerEntity>> loggersCallback = new MainThreadCallback<List<LoggerEntity>>() {
		@Override
		public void onResult(List<LoggerEntity> result) {
			// The adapter is null until the view is first created, and results that arrive before
			// then are dropped.
			if (adapter != null) {
				adapter.setItems(result);
				emptyLoggers.setVisibility(result.isEmpty() ? View.VISIBLE : View.GONE);
			}
		}
	};

	public BaseLoggerListFragment() {
		setHasOptionsMenu(true);
	}

	/**
	 * Deletes the given logger.
	 */
	private void deleteLogger(LoggerEntity logger) {
		// Deletion goes through LoggerManager. Only a successful delete shows the toast and
		// reloads the list.
		final String loggerId = logger.getLoggerId();
		LoggerManager loggerManager = new LoggerManager(this);
		loggerManager.deleteLogger(loggerId, () -> onDeleteSuccess());
	}

	/**
	 * Called when a logger delete operation succeeded.
	 */
	private void onDeleteSuccess() {
		showToast(R.string.toast_delete_logger_success);
		reloadLoggers();
	}

	/**
	 * Opens specific logger's statistics.
	 */
	private void openStatistics(LoggerEntity logger) {
		showFragment(LoggerDetailFragment.newInstance(logger.getLoggerId(), LoggerDetailFragment.LoggerTab.STATISTICS), true);
	}

	/**
	 * Sets whenever the given logger is a favorite or not.
	 */
	private void setFavorite(LoggerEntity entity, final boolean favorite) {
		UpdateLoggerRequest.Builder builder = new UpdateLoggerRequest.Builder(entity.getLoggerId());
		builder.setFavorite(favorite);
		UpdateLoggerRequest request = builder.build();
		App.getApi().getLoggerFacade().updateLogger(request, new MainThreadApiCallback<LoggerEntity>() {
			@Override
			public void handleResult(LoggerEntity updatedEntity) {
				final int message = favorite ? R.string.logger_favorite_add_success : R.string.logger_favorite_remove_success;
				showToast(message, updatedEntity.getLoggerId());
			}

			@Override
			public void handleApiError(ApiError result) {
				// On failure the row is re-read from the database, so its favorite state matches
				// what is stored.
				refreshLogger(entity.getLoggerId());
				showError(R.string.error_api_error, result.toString());
			}

			@Override
			public void handleIoError(IOException e) {
				refreshLogger(entity.getLoggerId());
				showError(R.string.error_network_error);
			}
		});
	}

	/**
	 * Reloads all loggers, should be called after the list changes.
	 */
	private void reloadLoggers() {
		// Drops reloads that broadcasts trigger before the view exists.
		if (adapter != null) {
			loadLoggers(loggersCallback);
		}
	}

	private void refreshLogger(final String loggerId) {
		if (adapter != null) {
			// Matches the row by id, so the freshly read entity replaces the same logger in place.
			Predicate<LoggerEntity> predicate = entity -> loggerId.equals(entity.getLoggerId());
			App.getLoggerRepository().readLogger(loggerId, new MainThreadCallback<LoggerEntity>() {
				@Override
				public void onResult(LoggerEntity result) {
					adapter.replaceItem(result, predicate);
				}
			});
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ButterKnife.bind(this, view);
		// The empty view starts visible and is hidden only once a load returns at least one
		// logger.
		emptyLoggers.setVisibility(View.VISIBLE);
		adapter = new LoggerItemAdapter();
		adapter.setListener(new LoggerItemListener());
		adapter.setClickListener(logger -> openStatistics(logger));
		// Loading may start before setAdapter; the callback only needs the adapter field, which is
		// already set.
		reloadLoggers();
		loggers.setAdapter(adapter);
		loggers.setLayoutManager(new LinearLayoutManager(getContext()));
		loggers.addItemDecoration(new LoggerItemDecoration());
		((SimpleItemAnimator) loggers.getItemAnimator()).setSupportsChangeAnimations(false);
		// The bar's first state is read directly, because a sync_started sent before the receiver
		// below registers would be missed.
		progressBar.setVisibility(App.getSyncManager().isSyncing() ? View.VISIBLE : View.GONE);
		// This receiver touches progressBar, which belongs to the view, so it is registered here
		// and released in onDestroyView.
		LocalBroadcastManager.getInstance(requireContext()).registerReceiver(syncStatusReceiver, Utils.buildActionFilter("SyncManager.sync_started", "SyncManager.sync_finished"));
	}

	abstract void loadLoggers(LoggerRepository.ResultCallback<List<LoggerEntity>> callback);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These two receivers live from onCreate to onDestroy, not with the view. Their handlers
		// check adapter before acting.
		LocalBroadcastManager.getInstance(requireContext()).registerReceiver(updateReceiver, Utils.buildActionFilter("Database.logger_updated"));
		LocalBroadcastManager.getInstance(requireContext()).registerReceiver(syncReceiver, Utils.buildActionFilter("SyncManager.sync_finished", "SyncManager.no_account_sync", "Database.loggers_deleted", "Database.loggers_added"));
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// The super call clears the menu before the list menu is inflated.
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.logger_list_menu, menu);
	}

	@Override
	public void onDestroy() {
		LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(updateReceiver);
		LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(syncReceiver);
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(syncStatusReceiver);
		super.onDestroyView();
	}

	@OnClick(R.id.fab_add)
	void onAddClick() {
		showFragment(CreateLoggerFragment.newInstance(), true);
	}

	@Override
	int getLayoutRes() {
		return R.layout.fragment_logger_list;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.refresh_list) {
			// Refresh only starts a sync; the list reloads when sync_finished arrives.
			App.getSyncManager().sync();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private class LoggerItemListener implements LoggerItemCard.ItemListener {
		@Override
		public void onCopyId(LoggerEntity entity) {
			Clipboard.copyToClipboard(entity.getLoggerId(), true);
		}

		@Override
		public void onCopyUrl(LoggerEntity entity) {
			Clipboard.copyToClipboard(LoggerUrls.buildLoggerUrl(entity), true);
		}

		@Override
		public void onFavoriteChanged(LoggerEntity entity, boolean favorite) {
			setFavorite(entity, favorite);
		}

		@Override
		public void onDelete(LoggerEntity entity) {
			// Deletion waits for confirmation, and a cancel does nothing.
			showConfirmDialog(R.string.delete_logger_confirmation, (dialog, which) -> deleteLogger(entity), null);
		}
	}
}
