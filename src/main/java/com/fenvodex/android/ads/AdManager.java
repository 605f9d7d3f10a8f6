package com.fenvodex.android.ads;

import android.app.Activity;

import com.google.android.gms.ads.m;
import com.google.android.gms.ads.o;
import com.google.android.gms.ads.q;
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
    private com.google.android.gms.ads.d0.a interstitialAd;

    private AdManager() {}

    public static AdManager getInstance() { return INSTANCE; }

    private void loadInterstitial() {
        interstitialAd = null;
        final com.google.android.gms.ads.f_2 request = new com.google.android.gms.ads.f_2.a().d();
        final com.google.android.gms.ads.d0.b callback = new com.google.android.gms.ads.d0.b() {
            @Override
            public void a(final o adError) {
                logger.info("interstitial fail to load - " + adError);
            }

            @Override
            public void b(final com.google.android.gms.ads.d0.a interstitialAd) {
                AdManager.this.interstitialAd = interstitialAd;
                showLoadedInterstitial();
                logger.info("interstitial loaded");
            }
        };
        com.google.android.gms.ads.d0.a.a(App.context(), config.getAdUnitId(),
                request, callback);
    }

    private void showLoadedInterstitial() {
        if (interstitialAd == null) {
            throw new IllegalStateException();
        }
        interstitialAd.b(new m() {
            @Override
            public void a() {
                logger.info("interstitial dismissed");
            }

            @Override
            public void b(final com.google.android.gms.ads.a adError) {
                logger.info("interstitial fail to show - " + adError);
            }

            @Override
            public void c() {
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
        q.a(App.context());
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
            interstitialAd.c(activity);
        }
    }
}
