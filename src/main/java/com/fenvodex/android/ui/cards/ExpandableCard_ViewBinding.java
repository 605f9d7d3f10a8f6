package com.fenvodex.android.ui.cards;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvodex.android.free.R;

public class ExpandableCard_ViewBinding implements Unbinder {
	public ExpandableCard_ViewBinding(final ExpandableCard target, View source) {
		target.icon = Utils.findRequiredViewAsType(source, R.id.card_icon, "field 'icon'", ImageView.class);
		target.title = Utils.findRequiredViewAsType(source, R.id.card_title, "field 'title'", TextView.class);
		target.content = Utils.findRequiredViewAsType(source, R.id.card_content, "field 'content'", ViewGroup.class);
		Utils.findRequiredView(source, R.id.card_header, "method 'onHeaderClicked'").setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onHeaderClicked();
			}
		});
		Utils.findRequiredView(source, R.id.card_create, "method 'onCreateClicked'").setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onCreateClicked();
			}
		});
		Utils.findRequiredView(source, R.id.card_info, "method 'onInfoClicked'").setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onInfoClicked();
			}
		});
	}

	@Override
	public void unbind() {
	}
}
