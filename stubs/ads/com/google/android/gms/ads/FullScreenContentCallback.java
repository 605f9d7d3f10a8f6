/*
 * Stand-in for the Google Mobile Ads SDK (the ad service is not rebuilt here): just the classes and
 * members AdManager calls. Loading succeeds while the device is online; showing reports the ad shown, then dismissed.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
