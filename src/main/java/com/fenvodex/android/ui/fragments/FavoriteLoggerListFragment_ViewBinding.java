package com.fenvodex.android.ui.fragments;

import android.view.View;

import butterknife.internal.Utils;

import com.fenvodex.android.free.R;

public class FavoriteLoggerListFragment_ViewBinding extends BaseLoggerListFragment_ViewBinding {
	public FavoriteLoggerListFragment_ViewBinding(FavoriteLoggerListFragment target, View source) {
		super(target, source);
		// fab_add is bound twice: the parent binds it for clicks, and this binds it as addButton
		// for hiding.
		target.addButton = Utils.findRequiredView(source, R.id.fab_add, "field 'addButton'");
	}
}
