/*
 * Discards every call; the single shared INSTANCE is used wherever logging is off, so callers need
 * no null checks.
 */
package com.fenvodex.android.logging;

public class NoOpLogger implements Logger {
    public static final NoOpLogger INSTANCE = new NoOpLogger();

    /**
     * The private constructor keeps INSTANCE the only object.
     */
    private NoOpLogger() {
    }

    @Override
    public void error(String message, Throwable throwable) {
        // intentionally empty
    }

    @Override
    public void info(String message) {
        // intentionally empty
    }

    @Override
    public void infof(String format, Object... args) {
        // intentionally empty
    }

    @Override
    public void errorf(String format, Object... args) {
        // intentionally empty
    }
}
