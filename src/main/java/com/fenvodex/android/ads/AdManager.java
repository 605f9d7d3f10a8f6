package com.fenvodex.android.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.fenvodex.android.App;
import com.fenvodex.android.logging.Loggers;
import com.fenvodex.android.logging.Logger;

import java.util.concurrent.TimeUnit;

/**
 * Main class responsible for showing ADs in the app. We load interstitial AD
 * each time it is shown. User can see next AD not earlier than 1 hour.
 */
public class AdManager {

    private static final AdManager INSTANCE = new AdManager();
    private static final long AD_INTERVAL_MS = TimeUnit.HOURS.toMillis(1);

    private final Logger logger = Loggers.getAdvertising();
    private final AdConfig config = new DefaultAdConfig();
    private final AdSettings settings = new AdSettings();
    private InterstitialAd interstitialAd;
    private boolean loadFailed;

    private AdManager() {}

    public static AdManager getInstance() { return INSTANCE; }

    private void loadInterstitial() {
        interstitialAd = null;
        loadFailed = false;
        final AdRequest request = new AdRequest.Builder().build();
        final InterstitialAdLoadCallback callback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(final LoadAdError adError) {
                logger.info("interstitial fail to load - " + adError);
                loadFailed = true;
            }

            @Override
            public void onAdLoaded(final InterstitialAd interstitialAd) {
                AdManager.this.interstitialAd = interstitialAd;
                showLoadedInterstitial();
                logger.info("interstitial loaded");
            }
        };
        InterstitialAd.load(App.getContext(), config.getAdUnitId(),
                request, callback);
    }

    private void showLoadedInterstitial() {
        if (interstitialAd == null) {
            throw new IllegalStateException();
        }
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                logger.info("interstitial dismissed");
            }

            @Override
            public void onAdFailedToShowFullScreenContent(final AdError adError) {
                logger.info("interstitial fail to show - " + adError);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                logger.info("interstitial shown");
                settings.setLastShowTime(System.currentTimeMillis());
                loadInterstitial();
            }
        });
    }

    private boolean isIntervalElapsed() {
        final long lastShowTime = settings.getLastShowTime();
        final long now = System.currentTimeMillis();
        return now - lastShowTime > AD_INTERVAL_MS;
    }

    public void init() {
        logger.infof("AdManager init (name='%s', enabled=%s)",
                config.getStoreName(), config.isEnabled());
        if (!config.isEnabled()) {
            return;
        }
        MobileAds.initialize(App.getContext());
        loadInterstitial();
    }

    public void showInterstitial(final Activity activity) {
        if (!config.isEnabled()) {
            return;
        }
        final boolean isIntervalElapsed = isIntervalElapsed();
        final boolean isInterstitialLoaded = interstitialAd != null;
        logger.infof("AdManager showInterstitial (shouldShow=%s, loaded=%s)",
                isIntervalElapsed, isInterstitialLoaded);
        if (isIntervalElapsed && isInterstitialLoaded) {
            interstitialAd.show(activity);
        } else if (loadFailed) {
            loadInterstitial();
        }
    }
}
