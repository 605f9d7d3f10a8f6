/*
 * Holds a DataBindable view and remembers the last item bound to it, so that a click reports the
 * item currently shown rather than the one shown when the holder was created.
 */
package com.fenvodex.android.ui.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BindingViewHolder<TData, TView extends View & DataBindable<TData>> extends RecyclerView.ViewHolder
{
    private final TView view;
    private TData data;

    protected BindingViewHolder(TView view)
    {
        super(view);

        this.view = view;
        // Forces full width with content height, replacing any layout params the view already had.
        this.view.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
    }

    /**
     * The listener is called directly on click, so it must not be null.
     */
    protected BindingViewHolder(TView view, OnItemClickListener<TData> listener)
    {
        this(view);
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // data is null if the view is clicked before its first bind.
                listener.onItemClick(data);
            }
        });
    }

    public void bind(TData data)
    {
        this.data = data;
        view.bind(data);
    }
}
