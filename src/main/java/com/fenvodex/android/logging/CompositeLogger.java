/*
 * Fans out each logging call to a fixed list of loggers, calling them one after another in the
 * order they were passed to of; a logger that throws stops delivery to the ones after it.
 */
package com.fenvodex.android.logging;

import java.util.Arrays;
import java.util.List;

class CompositeLogger implements Logger {
    private final List<Logger> loggers;

    private CompositeLogger(List<Logger> loggers) {
        this.loggers = loggers;
    }

    static CompositeLogger of(Logger... loggers) {
        // Arrays.asList wraps the varargs array in a fixed-size list, so the set of targets cannot
        // grow after creation.
        return new CompositeLogger(Arrays.asList(loggers));
    }

    @Override
    public void error(String message, Throwable throwable) {
        for (Logger logger : loggers) {
            logger.error(message, throwable);
        }
    }

    @Override
    public void info(String message) {
        for (Logger logger : loggers) {
            logger.info(message);
        }
    }

    @Override
    public void infof(String format, Object... args) {
        for (Logger logger : loggers) {
            logger.infof(format, args);
        }
    }

    @Override
    public void errorf(String format, Object... args) {
        for (Logger logger : loggers) {
            logger.errorf(format, args);
        }
    }
}
