/*
 * Shows LoggerEntity rows as LoggerItemCard views and gives each new card the item listener set on
 * this adapter.
 */
package com.fenvodex.android.ui.adapters;

import android.view.ViewGroup;

import com.fenvodex.android.database.entity.LoggerEntity;
import com.fenvodex.android.ui.cards.LoggerItemCard;

public class LoggerItemAdapter extends BindingAdapter<LoggerEntity, LoggerItemCard>
{
    private LoggerItemCard.ItemListener listener;

    @Override
    protected LoggerItemCard createView(ViewGroup parent)
    {
        LoggerItemCard card = new LoggerItemCard(parent.getContext());
        // The listener is copied when the card is created, so cards built before setListener keep
        // the earlier value, which may be null.
        card.setListener(listener);
        return card;
    }

    public void setListener(LoggerItemCard.ItemListener listener)
    {
        this.listener = listener;
    }
}
