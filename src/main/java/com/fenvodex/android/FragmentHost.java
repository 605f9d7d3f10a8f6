/*
 * Contract for a screen host that shows a BaseFragment, optionally adding it to the back stack,
 * and displays a text message.
 */
package com.fenvodex.android;

import com.fenvodex.android.ui.fragments.BaseFragment;

public interface FragmentHost {

    void showFragment(final BaseFragment f, final boolean addToBackStack);

    void showMessage(final String message);
}
