package com.fenvodex.android.util;

import android.text.TextUtils;

import com.fenvodex.android.App;
import com.fenvodex.android.database.entity.LoggerEntity;
import com.fenvodex.android.free.R;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoggerUrls {

    private static final Pattern loggerUrlPattern = Pattern.compile("https?://iplogger\\.[a-zA-Z]+/(\\w+)(\\.\\w+)?");

    public static String extractLoggerId(String link) {
        Matcher matcher = loggerUrlPattern.matcher(link);
        if (matcher.matches()) {
            return matcher.group(1);
        }
        return null;
    }

    public static String buildLoggerUrl(LoggerEntity logger) {
        String domain = getListItem(R.array.logger_domain_list, App.getSettings().getDefaultDomainIndex());
        int extensionIndex = LoggerTypes.getExtensionIndex(logger);
        String extension = extensionIndex == 0 ? "" : getListItem(R.array.logger_extension_list, extensionIndex);
        return domain + "/" + logger.getLink() + extension;
    }

    private static String getListItem(int arrayRes, int index) {
        String[] items = App.getContext().getResources().getStringArray(arrayRes);
        return index < 0 || index >= items.length ? null : items[index];
    }

    public static boolean isValidUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            new URL(url);
        } catch (MalformedURLException ignored) {
            return false;
        }
        return true;
    }

}
