package com.fenvodex.android.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.fenvodex.android.free.R;

/**
 * Notification channels of the app. The value is the channel id; changing it creates a new channel
 * and leaves the old one in the system settings.
 */
public enum NotificationChannelType {
    LOGGER("logger") {
        @NonNull
        @Override
        public NotificationCompat.Builder createBuilder(@NonNull Context context) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, getValue());
            // Priority applies only below Android 8; from there on, the channel importance
            // decides.
            builder.setPriority(NotificationCompat.PRIORITY_MAX);
            return builder;
        }

        @RequiresApi(Build.VERSION_CODES.O)
        @NonNull
        @Override
        public NotificationChannel createChannel(@NonNull Context context) {
            // Once created, the channel keeps its importance and other settings; only the name is
            // updated later.
            return new NotificationChannel(getValue(), context.getString(R.string.notification_logger_channel_name), NotificationManager.IMPORTANCE_HIGH);
        }
    },

    SILENT("silent") {
        @NonNull
        @Override
        public NotificationCompat.Builder createBuilder(@NonNull Context context) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, getValue());
            // Lowest priority, for notifications that should not draw attention below Android 8.
            builder.setPriority(NotificationCompat.PRIORITY_MIN);
            return builder;
        }

        @RequiresApi(Build.VERSION_CODES.O)
        @NonNull
        @Override
        public NotificationChannel createChannel(@NonNull Context context) {
            NotificationChannel channel = new NotificationChannel(getValue(), context.getString(R.string.notification_silent_channel_name), NotificationManager.IMPORTANCE_LOW);
            // These settings take effect only when the channel is first created; later they stay
            // as they are.
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setShowBadge(false);
            return channel;
        }
    },
    ;

    @NonNull
    private final String value;

    NotificationChannelType(@NonNull String value) {
        this.value = value;
    }

    @NonNull
    public final String getValue() {
        return value;
    }

    /**
     * Создает конструктор оповещений (уведомлений).
     *
     * @param context  контекст
     * @return конструктор оповещений
     */
    @NonNull
    public abstract NotificationCompat.Builder createBuilder(@NonNull Context context);

    /**
     * Создает канал.
     *
     * @param context  контекст
     * @return созданный канал
     */
    @RequiresApi(Build.VERSION_CODES.O)
    @NonNull
    public abstract NotificationChannel createChannel(@NonNull Context context);
}
