/*
 * A generic list adapter whose row views bind themselves to one data item each through
 * DataBindable. Subclasses supply only createView. The adapter keeps its own list of items, builds
 * BindingViewHolders whose clicks go through dispatchClick, and on bind hands each holder the item
 * at its position.
 */
package com.fenvodex.android.ui.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Predicate;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BindingAdapter<TData, TView extends View & DataBindable<TData>> extends RecyclerView.Adapter<BindingViewHolder<TData, TView>>
{
    private final List<TData> items = new ArrayList<>();
    private OnItemClickListener<TData> clickListener;

    /**
     * The listener is looked up at click time, so calling setClickListener after holders exist
     * still takes effect; with no listener the click is ignored.
     */
    private void dispatchClick(TData data)
    {
        if (clickListener != null)
            clickListener.onItemClick(data);
    }

    protected abstract TView createView(ViewGroup parent);

    /**
     * Copies the elements, so later changes to the caller's list do not reach the adapter until
     * setItems is called again.
     */
    public void setItems(List<TData> items)
    {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setClickListener(OnItemClickListener<TData> listener)
    {
        this.clickListener = listener;
    }

    /**
     * Only the first item the selector matches is replaced and refreshed; if none match, nothing
     * changes and no notification is sent.
     */
    public void replaceItem(TData item, Predicate<TData> selector)
    {
        for (int i = 0; i < items.size(); i++)
        {
            TData it = items.get(i);
            if (selector.test(it))
            {
                items.set(i, item);
                notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<TData, TView> holder, int position)
    {
        holder.bind(items.get(position));
    }

    @Override
    public BindingViewHolder<TData, TView> onCreateViewHolder(ViewGroup parent, int viewType)
    {
        TView view = createView(parent);
        return new BindingViewHolder<>(view, item -> dispatchClick(item));
    }
}
