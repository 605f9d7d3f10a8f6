package com.fenvodex.android.ui.fragments;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvodex.android.free.R;

public class BaseToolbarFragment_ViewBinding implements Unbinder {
	public BaseToolbarFragment_ViewBinding(BaseToolbarFragment target, View source) {
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
	}

	@Override
	public void unbind() {
	}
}
