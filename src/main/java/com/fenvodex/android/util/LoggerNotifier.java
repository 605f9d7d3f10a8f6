package com.fenvodex.android.util;

import android.app.PendingIntent;
import android.content.Intent;

import androidx.core.app.i_2;

import com.fenvodex.android.App;
import com.fenvodex.android.MainActivity;
import com.fenvodex.android.database.entity.LoggerEntity;
import com.fenvodex.android.free.R;
import com.fenvodex.android.notification.NotificationChannelType;
import com.fenvodex.android.notification.NotificationId;

public class LoggerNotifier {

    public static void showLoggerNotification(LoggerEntity logger, int title) {
        if (logger == null) return;

        PendingIntent pendingIntent = PendingIntent.getActivity(
                App.getInstance(),
                0,
                new Intent(App.getInstance(), MainActivity.class)
                        .setAction("show_logger_info")
                        .putExtra("logger_id", logger.getLoggerId()),
                PendingIntent.FLAG_CANCEL_CURRENT
        );

        i_2.c_2 builder = App.getNotificationHelper().createBuilder(NotificationChannelType.LOGGER);
        builder.g(App.getInstance().getString(title));
        builder.f(App.getInstance().getString(R.string.notification_logger_message, logger.getLoggerId()));
        builder.e(pendingIntent);
        App.getNotificationHelper().showNotification(NotificationId.CLIPBOARD_URL, builder.a());
    }

}
