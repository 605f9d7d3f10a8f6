package com.fenvodex.android.util;

import android.app.Application;

import com.fenvodex.android.App;
import com.fenvodex.android.database.entity.LoggerEntity;
import com.fenvodex.android.free.R;

public class LoggerTypes {

    // Index into R.array.logger_extension_list; 0 means no extension
    public static int getExtensionIndex(LoggerEntity logger) {
        switch (logger.getType()) {
            case 1:
            case 6:
                return 2;
        }
        return 0;
    }

    public static String getTypeName(LoggerEntity logger) {
        Application application = App.getContext();
        switch (logger.getType()) {
            case 2: return application.getString(R.string.type_image);
            case 3: return application.getString(R.string.type_redirect);
            case 4: return application.getString(R.string.type_informer);
            case 5: return application.getString(R.string.type_counter);
            case 6: return application.getString(R.string.type_last_ip);
            case 7: return application.getString(R.string.type_userbar);
            case 1: return application.getString(R.string.type_invisible);
        }
        return "";
    }

    public static int getTypeIcon(LoggerEntity logger) {
        switch (logger.getType()) {
            case 1:
                return R.drawable.ic_logger_invisible_logger;
            case 6:
                return R.drawable.ic_logger_10ip;
            case 4:
            case 5:
            case 7:
                return R.drawable.ic_logger_counters;
        }
        return 0;
    }
}
