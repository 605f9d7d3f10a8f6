package com.fenvodex.android.notification;

import android.app.Notification;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.fenvodex.android.free.R;

/**
 * Помощник для взаимодействия с оповещениями (уведомлениями) приложения.
 */
public final class NotificationHelper {
    @NonNull private final Context context;
    @NonNull private final NotificationManagerCompat manager;

    public NotificationHelper(@NonNull Context context) {
        this.context = context;
        this.manager = NotificationManagerCompat.from(context);
    }

    /**
     * NotificationChannel exists only from Android 8, so older versions skip this step.
     */
    private void createChannelIfNeeded(@NonNull NotificationChannelType channel) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        // Creating an existing channel again changes nothing but its name, so calling this on
        // every build is harmless.
        manager.createNotificationChannel(channel.createChannel(context));
    }

    /**
     * Отменяет все оповещения (уведомления).
     */
    public final void cancelAll() {
        manager.cancelAll();
    }

    /**
     * Создает конструктор оповещений (уведомлений).
     *
     * @param channel  канал оповещения
     */
    @NonNull
    public final NotificationCompat.Builder buildNotification(@NonNull NotificationChannelType channel) {
        // The channel must exist before posting, or Android 8 and later drop the notification.
        createChannelIfNeeded(channel);

        NotificationCompat.Builder builder = channel.createBuilder(context);
        builder.setSmallIcon(R.drawable.ic_new_logger_24dp);
        return builder;
    }

    /**
     * Отображает оповещение.
     *
     * @param id  идентификатор оповещения
     * @param notification  оповещение (уведомление)
     */
    public final void notify(@NonNull NotificationId id, @NonNull Notification notification) {
        // Posting again with the same id replaces the notification that is shown.
        manager.notify(id.getValue(), notification);
    }
}
