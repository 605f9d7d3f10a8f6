package com.fenvodex.android;

public interface LoggingLifecycle {

    void debug(final int contextId, final Object... contextObj);

    void error(final int contextId, final Object... ctx);

    void onStart();

    void onStop();

    void onDestroy();
}
