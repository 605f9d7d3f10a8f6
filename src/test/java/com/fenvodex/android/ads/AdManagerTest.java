package com.fenvodex.android.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fenvodex.android.App;
import com.fenvodex.android.MainActivity;
import com.fenvodex.android.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    private static long shown() {
        return ShadowLog.getLogsForTag("ADVERTISING").stream().filter(log -> log.msg.equals("interstitial shown")).count();
    }

    // the stored time of the last interstitial (the manager lives on from earlier tests)
    private static void lastShownMinutesAgo(final long minutes) throws Exception {
        final Field settings = AdManager.class.getDeclaredField("settings");
        settings.setAccessible(true);
        ((AdSettings) settings.get(AdManager.getInstance()))
                .setLastShowTime(System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(minutes));
    }

    private static void resumeAgain(final ActivityController<MainActivity> controller) {
        controller.pause();
        TestServer.idle();
        controller.resume();
    }

    @Test
    public void interstitialIsShownOnResumeAtMostOnceAnHour() throws Exception {
        lastShownMinutesAgo(61);
        // App loads the interstitial as it starts; it is ready after the first resume
        final ActivityController<MainActivity> controller = TestServer.startApp();
        assertEquals(0, shown());

        resumeAgain(controller);
        assertEquals(1, shown());
        resumeAgain(controller);
        assertEquals(1, shown());
        lastShownMinutesAgo(61);
        resumeAgain(controller);
        assertEquals(2, shown());
    }

    @Test
    public void interstitialLoadsAgainAfterAFailedLoad() throws Exception {
        lastShownMinutesAgo(61);
        final ConnectivityManager connectivity = (ConnectivityManager) App.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // the load as the app starts fails offline
        final ActivityController<MainActivity> controller = TestServer.startApp();
        shadowOf(connectivity).setActiveNetworkInfo(online);

        resumeAgain(controller);
        resumeAgain(controller);
        assertEquals(1, shown());
    }
}
