package com.fenvodex.android.ui.views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvodex.android.free.R;
import com.fenvodex.android.media.FlagCache;
import com.fenvodex.android.network.dto.RedirectDto;
import com.fenvodex.android.ui.adapters.DataBindable;
import com.fenvodex.android.util.DisplayUtils;

/**
 * One hop of a redirect chain: host, IP, HTTP code and location with its flag.
 */
public class RedirectEntryView extends LinearLayout implements DataBindable<RedirectDto> {
	private final FlagCache flags;

	public RedirectEntryView(Context context, FlagCache flags) {
		super(context);
		this.flags = flags;
		inflate(context, R.layout.view_redirect_entry, this);
		int padding = getResources().getDimensionPixelSize(R.dimen.logger_item_padding);
		setPadding(padding, padding, padding, padding);
	}

	@Override
	public void bind(RedirectDto data) {
		((TextView) findViewById(R.id.host)).setText(data.getHost());
		((TextView) findViewById(R.id.ip)).setText(data.getIp());
		((TextView) findViewById(R.id.http_code)).setText(String.valueOf(data.getHttpCode()));
		TextView location = findViewById(R.id.location);
		location.setText(DisplayUtils.joinNames(data, getContext().getString(R.string.location_unknown)));
		location.setCompoundDrawables(flags.getFlag(data.getCountryCode()), null, null, null);
	}
}
