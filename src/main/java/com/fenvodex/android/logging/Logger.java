/*
 * Four logging operations, plain and format-string, that every logger implementation here
 * provides.
 */
package com.fenvodex.android.logging;

public interface Logger {
    void error(String message, Throwable throwable);

    void info(String message);

    void infof(String format, Object... args);

    void errorf(String format, Object... args);
}
