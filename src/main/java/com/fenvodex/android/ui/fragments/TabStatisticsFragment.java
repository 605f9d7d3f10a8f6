package com.fenvodex.android.ui.fragments;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvodex.android.App;
import com.fenvodex.android.network.api.ApiCallback;
import com.fenvodex.android.api.request.logger.GetInfoRequest;
import com.fenvodex.android.facade.LoggerInfo;
import com.fenvodex.android.free.R;
import com.fenvodex.android.media.callback.MainThreadApiCallback;
import com.fenvodex.android.network.dto.ApiError;
import com.fenvodex.android.ui.adapters.AutoLoadRecyclerView;
import com.fenvodex.android.ui.adapters.StatisticsAdapter;
import com.fenvodex.android.util.Utils;

import java.io.IOException;
import java.text.ParseException;
import java.util.Calendar;

/**
 * Lists a logger's statistics in pages of 25 and loads the next page on scroll. The start date,
 * end date and unique filters each restart the list.
 */
public class TabStatisticsFragment extends BaseFragment {
    private final StatisticsAdapter adapter = new StatisticsAdapter();
    private final java.text.DateFormat dateFormat = DateFormat.getDateFormat(App.getContext());
    private final AutoLoadRecyclerView.OnLoadMoreListener loadMoreListener = new AutoLoadRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            loadStatistics();
        }
    };
    private final ApiCallback<LoggerInfo> statisticsCallback = new MainThreadApiCallback<LoggerInfo>() {
        @Override
        public void handleApiError(ApiError error) {
            // Each callback first discards the result of a request sent before a refresh;
            // otherwise entries fetched with the old filters would be appended to the cleared
            // list.
            if (skipStaleResult()) {
                return;
            }
            showError(R.string.error_api_error, error.toString());
            loading = false;
        }

        @Override
        public void handleIoError(IOException exception) {
            if (skipStaleResult()) {
                return;
            }
            showError(R.string.error_network_error);
            loading = false;
        }

        @Override
        public void handleResult(LoggerInfo info) {
            if (skipStaleResult()) {
                return;
            }
            adapter.setTotalCount(info.getTotal());
            adapter.addEntries(info.getEntries());

            // Load-more is re-enabled only while entries remain, so scrolling past the last page
            // sends no request.
            if (!adapter.isAllLoaded()) {
                entries.enableLoadMore();
            }

            loading = false;
        }
    };
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Clears the list when the statistics are dropped; no reload is started here.
            adapter.clearEntries();
            adapter.setTotalCount(0);
        }
    };
    private GetInfoRequest.Builder statisticsRequestBuilder;
    private boolean loading;
    // results of the requests sent before the last refresh, which still come in first
    private int staleResults;

    @BindView(R.id.entry_list)
    AutoLoadRecyclerView entries;
    @BindView(R.id.filter_container)
    ViewGroup filterContainer;
    @BindView(R.id.unique)
    SwitchCompat unique;
    @BindView(R.id.toggle_icon)
    View toggleIcon;

    private GetInfoRequest buildRequest() {
        // Next 1-based page of 25 entries
        int page = adapter.getCount() / 25 + 1;
        // For example, 0 entries loaded gives page 1, 50 gives page 3, and 60 gives page 3.
        statisticsRequestBuilder.setPage(page);
        return statisticsRequestBuilder.build();
    }

    public static TabStatisticsFragment newInstance(String loggerId) {
        final Bundle args = new Bundle();
        args.putString("logger_id", loggerId);

        final TabStatisticsFragment fragment = new TabStatisticsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * If a request is in flight, its result is marked stale and loading is reset, so the new
     * request goes out at once instead of waiting.
     */
    private void refresh() {
        adapter.clearEntries();
        if (loading) {
            staleResults++;
            loading = false;
        }
        loadStatistics();
    }

    /**
     * Each stale result consumes one mark. This relies on results arriving in the order they were
     * sent, so the oldest pending ones are the ones skipped.
     */
    private boolean skipStaleResult() {
        if (staleResults == 0) {
            return false;
        }
        staleResults--;
        return true;
    }

    private void showDatePicker(final TextView view, final DateBound bound) {
        final DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
                final Calendar calendar = Calendar.getInstance();
                // Calendar takes the 0-based month that DatePicker passes. The request gets month
                // + 1, e.g. March arrives as 2 and is sent as 3.
                calendar.set(year, month, dayOfMonth);

                view.setText(dateFormat.format(calendar.getTime()));

                bound.applyDate(statisticsRequestBuilder, year, month + 1, dayOfMonth);

                refresh();
            }
        };
        final Calendar calendar = Calendar.getInstance();
        // Preselects the date already shown; empty or unparsable text falls back to today.
        if (view.getText().length() != 0) {
            try {
                calendar.setTime(dateFormat.parse(view.getText().toString()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        new DatePickerDialog(getContext(), listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void loadStatistics() {
        // At most one page request is in flight, and load-more calls made while loading are
        // ignored.
        if (!loading) {
            App.getApi().getLoggerFacade().getInfo(buildRequest(), statisticsCallback);
            loading = true;
        }
    }

    @Override
    int getLayoutRes() {
        return R.layout.fragment_logger_statistics;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registered only between onStart and onStop, so a drop while the fragment is stopped
        // doesn't clear the list.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver, Utils.buildActionFilter("Database.statistics_drop"));
    }

    @Override
    public void onStop() {
        super.onStop();

        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final String loggerIdArg = getArguments().getString("logger_id");
        if (loggerIdArg == null) {
            throw new IllegalArgumentException("logger ID is null");
        }

        statisticsRequestBuilder = new GetInfoRequest.Builder(loggerIdArg);
        // Must match the page size of 25 used in buildRequest.
        statisticsRequestBuilder.setLimit(25);

        unique.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                statisticsRequestBuilder.setUnique(isChecked);
                refresh();
            }
        });

        entries.setAdapter(adapter);
        entries.setLayoutManager(new LinearLayoutManager(getContext()));
        entries.setOnLoadMoreListener(loadMoreListener);
        loadStatistics();
    }

    @OnClick(R.id.end_date)
    void onEndDateClick(TextView view) {
        showDatePicker(view, DateBound.END);
    }

    @OnClick(R.id.filter_toggle)
    void onFilterToggleClick() {
        if (filterContainer.getVisibility() == View.GONE) {
            filterContainer.setVisibility(View.VISIBLE);
            toggleIcon.setRotation(180f);
        } else {
            filterContainer.setVisibility(View.GONE);
            toggleIcon.setRotation(0f);
        }
    }

    @OnClick(R.id.start_date)
    void onFromDateClick(TextView view) {
        showDatePicker(view, DateBound.START);
    }

    @OnClick(R.id.fab_refresh)
    void onRefreshClick() {
        refresh();
    }

    /**
     * Passes dates to the builder in day, month, year order, with a 1-based month.
     */
    private enum DateBound {
        START {
            @Override
            void applyDate(GetInfoRequest.Builder builder, int year, int month, int date) {
                builder.setStartDate(date, month, year);
            }
        },
        END {
            @Override
            void applyDate(GetInfoRequest.Builder builder, int year, int month, int date) {
                builder.setEndDate(date, month, year);
            }
        };

        abstract void applyDate(GetInfoRequest.Builder builder, int year, int month, int date);
    }
}
