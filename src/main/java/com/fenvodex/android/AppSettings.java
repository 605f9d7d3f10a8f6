/*
 * Persists app-wide preferences in a private SharedPreferences file. Getters read with fixed
 * defaults, and setters write with apply(), so a value is visible to later reads right away while
 * the disk write happens in the background. One eagerly created instance owns the file, and
 * resetAll wipes every key except the accepted disclaimer version.
 */
package com.fenvodex.android;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSettings {

    /**
     * Built when the class is first loaded, so App.getContext() must already return a context at
     * that point.
     */
    private static final AppSettings INSTANCE = new AppSettings();
    private final SharedPreferences prefs;

    private AppSettings() {
        prefs = App.getContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    /**
     * The disclaimer version is read before clear() and written back afterwards, so a reset does
     * not make the user accept the disclaimer again. Example: a stored version of 2 is still 2
     * after the reset.
     */
    public void resetAll() {
        final int disclaimerVer = getDisclaimerVersion();
        prefs.edit().clear().apply();
        setDisclaimerVersion(disclaimerVer);
    }

    public int getDefaultDomainIndex() {
        return prefs.getInt("default_domain_index", 0);
    }

    public int getDisclaimerVersion() {
        return prefs.getInt("DISCLAIMER_VERSION", 0);
    }

    public boolean isAttachLoggerEnabled() {
        // Returns true when the key has never been written or has been cleared by resetAll.
        return prefs.getBoolean("attach_logger_enabled", true);
    }

    public boolean isClipboardMonitoringEnabled() {
        return prefs.getBoolean("clipboard_monitoring_enabled", true);
    }

    public void resetDomainIndex() {
        setDefaultDomainIndex(0);
    }

    public void setClipboardMonitoringEnabled(final boolean enabled) {
        prefs.edit().putBoolean("clipboard_monitoring_enabled", enabled).apply();
    }

    public void setDefaultDomainIndex(final int index) {
        prefs.edit().putInt("default_domain_index", index).apply();
    }

    public void setDisclaimerVersion(final int version) {
        prefs.edit().putInt("DISCLAIMER_VERSION", version).apply();
    }

    public void setStatisticsSeconds(final boolean enabled) {
        prefs.edit().putBoolean("statistics_seconds", enabled).apply();
    }

    public boolean isStatisticsSeconds() {
        return prefs.getBoolean("statistics_seconds", false);
    }
}
