package com.fenvodex.android.util;

import android.app.PendingIntent;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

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
                App.getContext(),
                0,
                new Intent(App.getContext(), MainActivity.class)
                        .setAction("show_logger_info")
                        .putExtra("logger_id", logger.getLoggerId()),
                PendingIntent.FLAG_CANCEL_CURRENT
        );

        NotificationCompat.Builder builder = App.getNotificationHelper().buildNotification(NotificationChannelType.LOGGER);
        builder.setContentTitle(App.getContext().getString(title));
        builder.setContentText(App.getContext().getString(R.string.notification_logger_message, logger.getLoggerId()));
        builder.setContentIntent(pendingIntent);
        App.getNotificationHelper().notify(NotificationId.CLIPBOARD_URL, builder.build());
    }

}
