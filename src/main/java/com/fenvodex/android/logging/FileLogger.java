/*
 * Turns logging calls into text lines marked "E/" or "I/" and queues them on its own LogWriter
 * thread, started in the constructor, which appends them to a file.
 */
package com.fenvodex.android.logging;

import android.util.Log;

class FileLogger implements Logger {
    private final LogWriter writer = new LogWriter();

    FileLogger() {
        writer.start();
    }

    @Override
    public void error(String message, Throwable throwable) {
        // The stack trace follows on the next lines, so one error entry spans several lines.
        writer.enqueue("E/" + message + '\n' + Log.getStackTraceString(throwable));
    }

    @Override
    public void info(String message) {
        writer.enqueue("I/" + message);
    }

    @Override
    public void infof(String format, Object... args) {
        info(String.format(format, args));
    }

    @Override
    public void errorf(String format, Object... args) {
        writer.enqueue("E/" + String.format(format, args));
    }
}
