package com.fenvodex.android.ui.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvodex.android.free.R;
import com.fenvodex.android.ui.adapters.AutoLoadRecyclerView;

/**
 * Binds TabStatisticsFragment's list, filter views and click targets by ID. unbind detaches the
 * click listeners and clears the fields.
 */
public class TabStatisticsFragment_ViewBinding implements Unbinder {
    private TabStatisticsFragment target;

    private View filterToggleView;
    private View endDateView;
    private View refreshView;
    private View startDateView;

    public TabStatisticsFragment_ViewBinding(final TabStatisticsFragment target, View source) {
        this.target = target;

        View view;
        target.entries = Utils.findRequiredViewAsType(source, R.id.entry_list, "field 'entries'", AutoLoadRecyclerView.class);
        target.filterContainer = Utils.findRequiredViewAsType(source, R.id.filter_container, "field 'filterContainer'", ViewGroup.class);
        // toggleIcon is taken as a plain View because only its rotation is used.
        target.toggleIcon = Utils.findRequiredView(source, R.id.toggle_icon, "field 'toggleIcon'");
        target.unique = Utils.findRequiredViewAsType(source, R.id.unique, "field 'unique'", SwitchCompat.class);
        view = Utils.findRequiredView(source, R.id.filter_toggle, "method 'onFilterToggleClick'");
        filterToggleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onFilterToggleClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.start_date, "method 'onFromDateClick'");
        startDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // castParam passes the clicked view on as a TextView, so start_date and end_date
                // must be TextViews or the click throws.
                target.onFromDateClick(Utils.castParam(view, "doClick", 0, "onFromDateClick", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.end_date, "method 'onEndDateClick'");
        endDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onEndDateClick(Utils.castParam(view, "doClick", 0, "onEndDateClick", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.fab_refresh, "method 'onRefreshClick'");
        refreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRefreshClick();
            }
        });
    }

    @Override
    public void unbind() {
        final TabStatisticsFragment target = this.target;
        // A second unbind throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.entries = null;
        target.filterContainer = null;
        target.toggleIcon = null;
        target.unique = null;

        filterToggleView.setOnClickListener(null);
        filterToggleView = null;
        startDateView.setOnClickListener(null);
        startDateView = null;
        endDateView.setOnClickListener(null);
        endDateView = null;
        refreshView.setOnClickListener(null);
        refreshView = null;
    }
}
