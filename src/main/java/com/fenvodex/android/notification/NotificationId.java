package com.fenvodex.android.notification;

/**
 * Идентификатор оповещения (уведомления).
 */
public enum NotificationId {
    /**
     * Ids must stay unique, or one notification replaces another.
     */
    CLIPBOARD_URL(1);

    private final int value;

    NotificationId(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
