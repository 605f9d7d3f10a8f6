package com.fenvodex.android.ui.fragments;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvodex.android.free.R;

/**
 * Binds the list views and sends fab_add taps to onAddClick.
 */
public class BaseLoggerListFragment_ViewBinding extends BaseToolbarFragment_ViewBinding {
	private View fabAdd;

	public BaseLoggerListFragment_ViewBinding(final BaseLoggerListFragment fragment, View source) {
		super(fragment, source);
		fragment.emptyLoggers = Utils.findRequiredView(source, R.id.empty_loggers, "field 'emptyLoggers'");
		fragment.loggers = Utils.findRequiredViewAsType(source, R.id.rv_loggers, "field 'loggers'", RecyclerView.class);
		fragment.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
		fabAdd = Utils.findRequiredView(source, R.id.fab_add, "method 'onAddClick'");
		// DebouncingOnClickListener drops taps that come in quick succession, so a double tap
		// opens CreateLoggerFragment only once.
		fabAdd.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				fragment.onAddClick();
			}
		});
	}
}
