package com.fenvodex.android;

public interface LoggingLifecycle {

    void showError(final int contextId, final Object... contextObj);

    void showMessage(final int contextId, final Object... ctx);

    void showProgress();

    void hideProgress();

    void hideKeyboard();
}
