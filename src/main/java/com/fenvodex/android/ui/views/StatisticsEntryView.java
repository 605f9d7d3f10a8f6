package com.fenvodex.android.ui.views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvodex.android.free.R;
import com.fenvodex.android.media.FlagCache;
import com.fenvodex.android.network.dto.LoggerEntryDto;
import com.fenvodex.android.ui.adapters.DataBindable;
import com.fenvodex.android.util.DisplayUtils;

/**
 * One visit of a logger: date, IP and location with its flag.
 */
public class StatisticsEntryView extends LinearLayout implements DataBindable<LoggerEntryDto> {
	private final FlagCache flags;

	public StatisticsEntryView(Context context, FlagCache flags) {
		super(context);
		this.flags = flags;
		inflate(context, R.layout.view_statistics_entry, this);
		int padding = getResources().getDimensionPixelSize(R.dimen.logger_item_padding);
		setPadding(padding, padding, padding, padding);
	}

	@Override
	public void bind(LoggerEntryDto data) {
		((TextView) findViewById(R.id.date)).setText(DisplayUtils.formatTimestamp(data.getDate()));
		((TextView) findViewById(R.id.ip)).setText(data.getIp());
		TextView location = findViewById(R.id.location);
		location.setText(DisplayUtils.joinNames(data, getContext().getString(R.string.location_unknown)));
		location.setCompoundDrawables(flags.getFlag(data.getCountryCode()), null, null, null);
	}
}
