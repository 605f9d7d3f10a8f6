package com.fenvodex.android.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.fenvodex.android.App;
import com.fenvodex.android.MainActivity;
import com.fenvodex.android.TestServer;
import com.fenvodex.android.database.entity.LoggerEntity;
import com.fenvodex.android.free.R;
import com.fenvodex.android.notification.NotificationId;
import com.fenvodex.android.ui.LoggerListTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoggerNotifierTest {

    @Test
    public void notificationOpensTheLoggerItNames() throws Exception {
        TestServer.launch();
        final LoggerEntity logger = LoggerListTest.createLogger("notified");

        LoggerNotifier.showLoggerNotification(logger, R.string.notification_url_title);
        final NotificationManager manager = (NotificationManager) App.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        final Notification notification = shadowOf(manager).getNotification(NotificationId.CLIPBOARD_URL.getValue());
        assertEquals("logger", notification.getChannelId());
        assertEquals("A link is in the clipboard", shadowOf(notification).getContentTitle());
        assertEquals("Logger " + logger.getLoggerId(), shadowOf(notification).getContentText());

        final Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TestServer.await(() -> activity.findViewById(R.id.logger_id) != null);
        assertEquals(logger.getLoggerId(), LoggerListTest.text(activity.findViewById(R.id.pager), R.id.logger_id));
    }
}
