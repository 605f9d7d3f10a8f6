package com.fenvodex.android.ui.views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvodex.android.free.R;
import com.fenvodex.android.media.FlagCache;
import com.fenvodex.android.ui.adapters.DataBindable;
import com.fenvodex.android.util.DisplayUtils;

/**
 * A row of the statistics or of a redirect chain: texts, then a location with its flag.
 */
abstract class EntryView<T extends DisplayUtils.NamePair> extends LinearLayout implements DataBindable<T> {
	private final FlagCache flags;

	EntryView(Context context, FlagCache flags, int layout) {
		super(context);
		this.flags = flags;
		inflate(context, layout, this);
		int padding = getResources().getDimensionPixelSize(R.dimen.logger_item_padding);
		setPadding(padding, padding, padding, padding);
	}

	void setText(int id, String text) {
		((TextView) findViewById(id)).setText(text);
	}

	void setLocation(T data, String countryCode) {
		TextView location = findViewById(R.id.location);
		location.setText(DisplayUtils.joinNames(data, getContext().getString(R.string.location_unknown)));
		location.setCompoundDrawables(flags.getFlag(countryCode), null, null, null);
	}
}
