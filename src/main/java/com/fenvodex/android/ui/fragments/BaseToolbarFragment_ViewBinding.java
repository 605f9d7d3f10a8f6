package com.fenvodex.android.ui.fragments;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvodex.android.free.R;

/**
 * Root of the binding chain. unbind clears only the toolbar, so subclass bindings call
 * super.unbind and then clear their own fields.
 */
public class BaseToolbarFragment_ViewBinding implements Unbinder {
	private BaseToolbarFragment target;

	public BaseToolbarFragment_ViewBinding(BaseToolbarFragment target, View source) {
		this.target = target;
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
	}

	@Override
	public void unbind() {
		target.toolbar = null;
	}
}
