package com.fenvodex.android.logging;

import com.fenvodex.android.DebugFlags;

/**
 * Holds all loggers used in the app.
 * Select necessary logger for the particular component and use it instead of raw {@link android.util.Log}.
 * This way you'll be able to easily filter logs for the needed component using "{@code adb logcat}" command.
 * All logs written to the external storage, so be careful.
 */
public class Loggers {
    /**
     * Must stay above the createLogger fields, because static fields initialize in order and
     * createLogger reads fileLogger. It is created and started whether or not DebugFlags.enabled
     * is set.
     */
    private static final FileLogger fileLogger = new FileLogger();
    private static final Logger network = createLogger("NETWORK");
    private static final Logger misc = createLogger("MISC");
    private static final Logger sync = createLogger("SYNC");
    private static final Logger db = createLogger("DB");
    private static final Logger previewer = createLogger("PREVIEWER");
    private static final Logger advertising = createLogger("ADVERTISING");

    public static Logger getAdvertising() {
        return advertising;
    }

    private static Logger createLogger(String name) {
        // When debugging is off, every component shares the no-op logger and nothing is formatted
        // or written.
        return DebugFlags.enabled ? CompositeLogger.of(new LogcatLogger(name), new PrefixedLogger(fileLogger, name)) : NoOpLogger.INSTANCE;
    }

    public static Logger getDb() {
        return db;
    }

    public static Logger getMisc() {
        return misc;
    }

    public static Logger getNetwork() {
        return network;
    }

    public static Logger getPreviewer() {
        return previewer;
    }

    public static Logger getSync() {
        return sync;
    }
}
