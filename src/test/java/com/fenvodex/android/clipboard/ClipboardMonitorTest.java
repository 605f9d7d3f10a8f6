package com.fenvodex.android.clipboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvodex.android.App;
import com.fenvodex.android.MainActivity;
import com.fenvodex.android.Result;
import com.fenvodex.android.TestServer;
import com.fenvodex.android.database.ColumnOrder;
import com.fenvodex.android.database.entity.LoggerEntity;
import com.fenvodex.android.free.R;
import com.fenvodex.android.ui.LoggerListTest;
import com.fenvodex.android.ui.fragments.LoggerDetailFragment;
import com.google.android.material.snackbar.Snackbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClipboardMonitorTest {

    private static View snackbar(final MainActivity activity) {
        final ViewGroup container = activity.findViewById(R.id.container);
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof Snackbar.SnackbarLayout) {
                return container.getChildAt(i);
            }
        }
        return null;
    }

    private static String snackbarText(final MainActivity activity) {
        return ((TextView) snackbar(activity).findViewById(R.id.snackbar_text)).getText().toString();
    }

    private static void awaitDetailOf(final MainActivity activity, final String loggerId) throws Exception {
        TestServer.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof LoggerDetailFragment
                && activity.findViewById(R.id.logger_id) != null);
        assertEquals(loggerId, LoggerListTest.text(activity.findViewById(R.id.pager), R.id.logger_id));
    }

    @Test
    public void copiedUrlBecomesALoggerWhoseCopiedLinkIsThenFound() throws Exception {
        Clipboard.copyToClipboard("https://example.com/photo.jpg", false);
        final ActivityController<MainActivity> controller = TestServer.startApp();
        final MainActivity activity = controller.get();
        TestServer.await(() -> snackbar(activity) != null);
        assertEquals("A link is in the clipboard", snackbarText(activity));

        snackbar(activity).findViewById(R.id.snackbar_action).performClick();
        TestServer.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof LoggerDetailFragment);
        final Result<List<LoggerEntity>> stored = new Result<>();
        App.getLoggerRepository().getAllLoggers(ColumnOrder.ID_ASC, stored);
        final LoggerEntity logger = stored.await().value.get(0);
        assertEquals("https://example.com/photo.jpg", logger.getRedirectUrl());
        awaitDetailOf(activity, logger.getLoggerId());

        // the new logger's link is in the clipboard now
        activity.getSupportFragmentManager().popBackStack();
        controller.pause().resume();
        TestServer.await(() -> snackbar(activity) != null && snackbarText(activity).equals("The clipboard holds one of your loggers"));
        snackbar(activity).findViewById(R.id.snackbar_action).performClick();
        awaitDetailOf(activity, logger.getLoggerId());
    }

    @Test
    public void theSameTextIsNotOfferedTwice() throws Exception {
        Clipboard.copyToClipboard("https://example.com/", false);
        final ActivityController<MainActivity> controller = TestServer.startApp();
        TestServer.await(() -> snackbar(controller.get()) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(snackbar(controller.get()));

        controller.pause().resume();
        TestServer.idle();
        assertNull(snackbar(controller.get()));
    }

    @Test
    public void nothingIsOfferedWhileMonitoringIsOff() throws Exception {
        TestServer.launch();
        App.getSettings().setClipboardMonitoringEnabled(false);
        Clipboard.copyToClipboard("https://example.com/", false);
        final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.idle();
        assertNull(snackbar(controller.get()));
    }
}
