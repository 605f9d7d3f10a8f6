package com.fenvodex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.fenvodex.android.free.R;
import com.fenvodex.android.ui.fragments.LoggerListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void firstStart() {
        App.getSettings().setDisclaimerVersion(0);
        App.getLoggerRepository().deleteAll();
    }

    private MainActivity start() {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static AlertDialog disclaimer() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void acceptedDisclaimerIsNotShownAgainAndTheListShows() {
        start();
        assertTrue(disclaimer().isShowing());
        disclaimer().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, App.getSettings().getDisclaimerVersion());

        ShadowDialog.reset();
        final MainActivity again = start();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(again.getSupportFragmentManager().findFragmentById(R.id.container) instanceof LoggerListFragment);
        assertEquals(View.VISIBLE, again.findViewById(R.id.empty_loggers).getVisibility());
    }

    @Test
    public void deniedDisclaimerFinishesTheActivity() {
        final MainActivity activity = start();
        assertFalse(shadowOf(disclaimer()).isCancelable());
        disclaimer().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
