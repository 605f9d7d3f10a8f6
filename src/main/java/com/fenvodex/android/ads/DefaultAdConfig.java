package com.fenvodex.android.ads;

class DefaultAdConfig implements AdConfig {

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public String getStoreName() {
        return "store-free";
    }

    @Override
    public String getAdUnitId() {
        return "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    }
}
