/*
 * Shows a paged list of logger statistics: a header row at position 0, entries at 1 to n, and then
 * a loading row while more entries are expected. setTotalCount gives the expected total; while it
 * is unknown (null) or differs from the number loaded, the loading row stays visible. addEntries
 * appends each page and isAllLoaded tells the caller whether to request more. One preloaded
 * FlagCache is shared by all entry views.
 */
package com.fenvodex.android.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvodex.android.free.R;
import com.fenvodex.android.media.FlagCache;
import com.fenvodex.android.network.dto.LoggerEntryDto;
import com.fenvodex.android.ui.views.StatisticsEntryView;

import java.util.ArrayList;
import java.util.List;

public class StatisticsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private class StatisticsEntryHolder extends BindingViewHolder<LoggerEntryDto, StatisticsEntryView>
    {
        StatisticsEntryHolder(StatisticsEntryView view)
        {
            super(view);
        }
    }

    private static class PlaceholderViewHolder extends RecyclerView.ViewHolder
    {
        public PlaceholderViewHolder(View itemView)
        {
            super(itemView);
        }
    }

    private final List<LoggerEntryDto> entries = new ArrayList<>();
    private final FlagCache flagCache = new FlagCache();

    /**
     * Null until setTotalCount is called; it is compared with entries.size() to decide whether the
     * loading row is shown.
     */
    private Integer totalCount;

    public StatisticsAdapter()
    {
        flagCache.preload();
    }

    @Override
    public int getItemCount()
    {
        // With a total of 50 and 20 loaded this gives 1 + 20 + 1 = 22 rows, the last being the
        // loading row; at 50 loaded it gives 51 rows with no loading row.
        boolean placeholderVisible = totalCount == null || totalCount.intValue() != entries.size();
        return 1 + entries.size() + (placeholderVisible ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position)
    {
        if (position == 0)
            return 2;
        // Position entries.size() + 1 exists only while the loading row is counted in
        // getItemCount.
        if (position == entries.size() + 1)
            return 1;
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The header and loading rows carry no data, so only entry positions are bound.
        if (position >= 1 && position < entries.size() + 1)
        {
            LoggerEntryDto entry = entries.get(position - 1);
            StatisticsEntryHolder viewHolder = (StatisticsEntryHolder) holder;
            viewHolder.bind(entry);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder holder;
        switch (viewType)
        {
            case 0:
                holder = new StatisticsEntryHolder(new StatisticsEntryView(parent.getContext(), flagCache));
                break;
            case 1:
                View loadingView = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_item, parent, false);
                holder = new PlaceholderViewHolder(loadingView);
                break;
            case 2:
                View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.statistics_header, parent, false);
                holder = new PlaceholderViewHolder(headerView);
                break;
            default:
                throw new IllegalStateException("Unknown view type " + viewType);
        }
        return holder;
    }

    public void addEntries(List<LoggerEntryDto> statsEntries)
    {
        // Appends without removing duplicates and then refreshes the whole list.
        entries.addAll(statsEntries);
        notifyDataSetChanged();
    }

    public void clearEntries()
    {
        // totalCount is left unchanged, so after clearing, the loading row shows until the count
        // matches the total again.
        if (!entries.isEmpty())
        {
            entries.clear();
            notifyDataSetChanged();
        }
    }

    public int getCount()
    {
        return entries.size();
    }

    public boolean isAllLoaded()
    {
        return totalCount != null && entries.size() == totalCount.intValue();
    }

    /**
     * Sends no notification; the changed row count takes effect on the next refresh, for example
     * through addEntries.
     */
    public void setTotalCount(int totalCount)
    {
        this.totalCount = totalCount;
    }
}
