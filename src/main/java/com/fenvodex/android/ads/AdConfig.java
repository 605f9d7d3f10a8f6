package com.fenvodex.android.ads;

interface AdConfig {

    boolean isEnabled();

    String getStoreName();

    String getAdUnitId();
}
