/*
 * Prepends "[name] " to every message or format string and forwards the call to a delegate, so
 * lines from several components in one output can be told apart.
 */
package com.fenvodex.android.logging;

class PrefixedLogger implements Logger {
    private final Logger delegate;
    private final String prefix;

    PrefixedLogger(Logger delegate, String name) {
        this.delegate = delegate;
        prefix = "[" + name + "] ";
    }

    @Override
    public void error(String message, Throwable throwable) {
        delegate.error(prefix + message, throwable);
    }

    @Override
    public void info(String message) {
        delegate.info(prefix + message);
    }

    @Override
    public void infof(String format, Object... args) {
        // The prefix becomes part of the format string, so a '%' in the name would be read by
        // String.format.
        delegate.infof(prefix + format, args);
    }

    @Override
    public void errorf(String format, Object... args) {
        delegate.errorf(prefix + format, args);
    }
}
