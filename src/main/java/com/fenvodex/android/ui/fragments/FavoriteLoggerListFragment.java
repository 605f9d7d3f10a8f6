package com.fenvodex.android.ui.fragments;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.fenvodex.android.App;
import com.fenvodex.android.database.ColumnOrder;
import com.fenvodex.android.database.LoggerColumn;
import com.fenvodex.android.database.LoggerRepository;
import com.fenvodex.android.database.entity.LoggerEntity;
import com.fenvodex.android.free.R;

import java.util.List;

/**
 * Lists only favorite loggers, newest created first.
 */
public class FavoriteLoggerListFragment extends BaseLoggerListFragment {
	@BindView(R.id.fab_add)
	View addButton;
	private final ColumnOrder order = ColumnOrder.descendingOf(LoggerColumn.CREATED);

	public static FavoriteLoggerListFragment newInstance() {
		return new FavoriteLoggerListFragment();
	}

	@Override
	int getTitleResId() {
		return R.string.navigation_favorite;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// This list has no create button; it is hidden after the base class has bound it and set
		// its click handler.
		addButton.setVisibility(View.GONE);
	}

	@Override
	void loadLoggers(LoggerRepository.ResultCallback<List<LoggerEntity>> callback) {
		App.getLoggerRepository().getAllFavoriteLoggers(order, callback);
	}
}
