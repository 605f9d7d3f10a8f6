package com.fenvodex.android.util;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static boolean isOnMainThread() {
        return Thread.currentThread() == mainHandler.getLooper().getThread();
    }

    /**
     * Runs the runnable immediately when already on the main thread, otherwise posts it there
     */
    public static void runOnMainThread(Runnable runnable) {
        if (isOnMainThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static void assertOnMainThread() {
        if (!isOnMainThread()) {
            throw new IllegalStateException("This operation must be called from UI thread");
        }
    }

    public static void assertNotOnMainThread() {
        if (isOnMainThread()) {
            throw new IllegalStateException("This operation must not be called from UI thread");
        }
    }
}
