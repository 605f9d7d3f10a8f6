package com.fenvodex.android.util;

import android.text.TextUtils;
import android.text.format.DateFormat;

import com.fenvodex.android.App;

import java.util.Date;

/**
 * Miscellaneous string formatting methods
 */
public class DisplayUtils {

    /**
     * Pair of names joined by {@link #joinNames(NamePair, String)}.
     */
    public interface NamePair {
        String getFirst();
        String getSecond();
    }

    private static final java.text.DateFormat dateFormat = DateFormat.getDateFormat(App.getContext());
    private static final java.text.DateFormat timeFormat = DateFormat.getTimeFormat(App.getContext());
    private static final Date date = new Date();

    public static String formatTimestamp(long timestamp) {
        // Since Date instance is reused and accessed all the time - allow usage only on UI thread
        ThreadUtils.assertOnMainThread();
        date.setTime(timestamp * 1000);
        return dateFormat.format(date) + " " + timeFormat.format(date);
    }

    public static String joinNames(NamePair object, String defaultValue) {
        boolean hasFirst = !TextUtils.isEmpty(object.getFirst());
        boolean hasSecond = !TextUtils.isEmpty(object.getSecond());
        if (!hasFirst || !hasSecond) {
            return hasFirst ? object.getFirst() : hasSecond ? object.getSecond() : defaultValue;
        }
        return object.getFirst() + "\u200A/\u200A" + object.getSecond();
    }
}
