/*
 * Sends each call straight to Android's logcat under the tag given at construction; the formatted
 * variants build the text with String.format first, and errorf logs without a throwable.
 */
package com.fenvodex.android.logging;

import android.util.Log;

class LogcatLogger implements Logger {
    private final String tag;

    LogcatLogger(String tag) {
        this.tag = tag;
    }


    @Override
    public void error(String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    @Override
    public void info(String message) {
        Log.i(tag, message);
    }

    @Override
    public void infof(String format, Object... args) {
        Log.i(tag, String.format(format, args));
    }

    @Override
    public void errorf(String format, Object... args) {
        Log.e(tag, String.format(format, args));
    }
}
