package com.fenvodex.android.ui.views;

import android.content.Context;

import com.fenvodex.android.free.R;
import com.fenvodex.android.media.FlagCache;
import com.fenvodex.android.network.dto.LoggerEntryDto;
import com.fenvodex.android.util.DisplayUtils;

/**
 * One visit of a logger: date, IP and location.
 */
public class StatisticsEntryView extends EntryView<LoggerEntryDto> {

	public StatisticsEntryView(Context context, FlagCache flags) {
		super(context, flags, R.layout.view_statistics_entry);
	}

	@Override
	public void bind(LoggerEntryDto data) {
		setText(R.id.date, DisplayUtils.formatTimestamp(data.getDate()));
		setText(R.id.ip, data.getIp());
		setLocation(data, data.getCountryCode());
	}
}
