/*
 * Lists redirect entries below a fixed header row: position 0 is the header, and position n shows
 * redirects[n - 1]. A redirect with HTTP code 310 is shown with the whois_too_many_redirects
 * layout instead of an entry view. Both header layouts use HeaderViewHolder and receive no data,
 * so only type 0 rows are bound. One FlagCache, preloaded in the constructor, is shared by every
 * entry view.
 */
package com.fenvodex.android.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvodex.android.free.R;
import com.fenvodex.android.media.FlagCache;
import com.fenvodex.android.network.dto.RedirectDto;
import com.fenvodex.android.ui.views.RedirectEntryView;

import java.util.ArrayList;
import java.util.List;

public class RedirectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private final List<RedirectDto> redirects = new ArrayList<>();
    private final FlagCache flagCache = new FlagCache();

    public RedirectAdapter()
    {
        flagCache.preload();
    }

    @Override
    public int getItemCount()
    {
        // The extra row is the header, so an empty list still shows one row.
        return redirects.size() + 1;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Type 1 is the header, 2 a code-310 row and 0 a normal redirect; for example, redirects
        // with codes [301, 310] give types 1, 0, 2.
        if (position == 0)
            return 1;
        if (310 == redirects.get(position - 1).getHttpCode())
            return 2;
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if (position > 0)
        {
            RedirectDto redirect = redirects.get(position - 1);
            // Only type 0 holders are RedirectViewHolders; types 1 and 2 are static layouts, which
            // is why the cast is limited to case 0.
            switch (holder.getItemViewType())
            {
                case 0:
                    ((RedirectViewHolder) holder).bind(redirect);
                    break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder result;
        switch (viewType)
        {
            case 0:
                result = new RedirectViewHolder(new RedirectEntryView(parent.getContext(), flagCache));
                break;
            case 1:
                // The parent is passed so layout params resolve, but with attach set to false,
                // because RecyclerView attaches the view itself.
                View header = LayoutInflater.from(parent.getContext()).inflate(R.layout.whois_header, parent, false);
                result = new HeaderViewHolder(header);
                break;
            case 2:
                View tooManyHeader = LayoutInflater.from(parent.getContext()).inflate(R.layout.whois_too_many_redirects, parent, false);
                result = new HeaderViewHolder(tooManyHeader);
                break;
            default:
                throw new IllegalStateException("Unknown view type " + viewType);
        }
        return result;
    }

    public void clearRedirects()
    {
        // Skips the refresh when the list is already empty.
        if (!redirects.isEmpty())
        {
            redirects.clear();
            notifyDataSetChanged();
        }
    }

    public void setRedirects(List<RedirectDto> redirects)
    {
        this.redirects.clear();
        this.redirects.addAll(redirects);
        notifyDataSetChanged();
    }

    private static class HeaderViewHolder extends RecyclerView.ViewHolder
    {
        public HeaderViewHolder(View itemView)
        {
            super(itemView);
        }
    }

    /**
     * Uses the BindingViewHolder constructor without a click listener, so redirect rows set no
     * click handler of their own.
     */
    private class RedirectViewHolder extends BindingViewHolder<RedirectDto, RedirectEntryView>
    {
        RedirectViewHolder(RedirectEntryView view)
        {
            super(view);
        }
    }
}
