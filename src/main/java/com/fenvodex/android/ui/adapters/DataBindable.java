/*
 * A contract for a view that displays one data item and can be rebound whenever its holder is
 * reused.
 */
package com.fenvodex.android.ui.adapters;

public interface DataBindable<T>
{
    void bind(T data);
}
