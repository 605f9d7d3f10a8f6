package com.fenvodex.android.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvodex.android.App;

class AdSettings {

    private final SharedPreferences prefs;

    AdSettings() {
        prefs = App.getContext().getSharedPreferences(
                "ad_settings", Context.MODE_PRIVATE);
    }

    long getLastShowTime() {
        return prefs.getLong("last_interstitial_show_time", 0);
    }

    void setLastShowTime(final long timeInMs) {
        prefs.edit()
                .putLong("last_interstitial_show_time", timeInMs)
                .apply();
    }
}
