/*
 * Contract for UI feedback: error and info messages built from string resources with format
 * arguments, a progress indicator, and hiding the keyboard.
 */
package com.fenvodex.android;

public interface LoggingLifecycle {

    void showError(final int messageRes, final Object... args);

    void showMessage(final int messageRes, final Object... args);

    void showProgress();

    void hideProgress();

    void hideKeyboard();
}
