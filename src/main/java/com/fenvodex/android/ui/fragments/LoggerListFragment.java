package com.fenvodex.android.ui.fragments;

import com.fenvodex.android.App;
import com.fenvodex.android.database.ColumnOrder;
import com.fenvodex.android.database.LoggerColumn;
import com.fenvodex.android.database.LoggerRepository;
import com.fenvodex.android.database.entity.LoggerEntity;
import com.fenvodex.android.free.R;

import java.util.List;

public class LoggerListFragment extends BaseLoggerListFragment {
	private final ColumnOrder order = ColumnOrder.descendingOf(LoggerColumn.CREATED);

	@Override
	int getTitleResId() {
		return R.string.navigation_loggers_list;
	}

	@Override
	void loadLoggers(LoggerRepository.ResultCallback<List<LoggerEntity>> callback) {
		App.getLoggerRepository().getAllLoggers(order, callback);
	}
}
