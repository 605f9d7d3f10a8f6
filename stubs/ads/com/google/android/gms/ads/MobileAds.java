/*
 * Stand-in for the Google Mobile Ads SDK (the ad service is not rebuilt here): just the classes and
 * members AdManager calls. Loading succeeds while the device is online; showing reports the ad shown, then dismissed.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context) {
    }
}
