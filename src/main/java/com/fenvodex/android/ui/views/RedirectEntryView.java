package com.fenvodex.android.ui.views;

import android.content.Context;

import com.fenvodex.android.free.R;
import com.fenvodex.android.media.FlagCache;
import com.fenvodex.android.network.dto.RedirectDto;

/**
 * One hop of a redirect chain: host, IP, HTTP code and location.
 */
public class RedirectEntryView extends EntryView<RedirectDto> {

	public RedirectEntryView(Context context, FlagCache flags) {
		super(context, flags, R.layout.view_redirect_entry);
	}

	@Override
	public void bind(RedirectDto data) {
		setText(R.id.host, data.getHost());
		setText(R.id.ip, data.getIp());
		setText(R.id.http_code, String.valueOf(data.getHttpCode()));
		setLocation(data, data.getCountryCode());
	}
}
