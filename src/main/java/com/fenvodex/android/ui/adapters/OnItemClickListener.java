/*
 * A callback that receives the data item behind a clicked row.
 */
package com.fenvodex.android.ui.adapters;

public interface OnItemClickListener<T>
{
    void onItemClick(T data);
}
