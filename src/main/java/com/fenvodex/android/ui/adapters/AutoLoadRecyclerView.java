/*
 * A RecyclerView that asks a listener for more data when scrolling brings the last visible item
 * within threshold positions of the end. The trigger fires once and then disables itself, so the
 * caller must call enableLoadMore again after each page arrives. It requires a LinearLayoutManager
 * or a subclass, because setLayoutManager casts to that type.
 */
package com.fenvodex.android.ui.adapters;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AutoLoadRecyclerView extends RecyclerView
{
    public interface OnLoadMoreListener
    {
        void onLoadMore();
    }

    /**
     * With 20 items and threshold 1, loading fires once the last visible position reaches 19,
     * since 20 <= 19 + 1.
     */
    private int threshold = 1;
    private boolean loadMoreEnabled;
    private LinearLayoutManager layoutManager;
    private OnLoadMoreListener loadMoreListener;

    public AutoLoadRecyclerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setupScrollListener();
    }

    private void setupScrollListener()
    {
        addOnScrollListener(new OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy)
            {
                if (loadMoreEnabled && loadMoreListener != null)
                {
                    if (layoutManager.getItemCount() <= layoutManager.findLastVisibleItemPosition() + threshold)
                    {
                        // Cleared before the callback so that further scroll events do not fire it
                        // again while a load is in progress.
                        loadMoreEnabled = false;
                        if (loadMoreListener != null)
                            loadMoreListener.onLoadMore();
                    }
                }
            }
        });
    }

    public void enableLoadMore()
    {
        loadMoreEnabled = true;
    }

    @Override
    public void setLayoutManager(LayoutManager layout)
    {
        super.setLayoutManager(layout);
        // A layout manager that is not a LinearLayoutManager throws ClassCastException here;
        // GridLayoutManager extends it and is accepted.
        layoutManager = (LinearLayoutManager) layout;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener)
    {
        loadMoreListener = listener;
    }
}
