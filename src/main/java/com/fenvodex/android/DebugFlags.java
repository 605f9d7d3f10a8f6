package com.fenvodex.android;

public class DebugFlags {

    /**
     * Writes the components' logs to logcat and to the log file (see Loggers).
     */
    public static final boolean enabled = true;
}
