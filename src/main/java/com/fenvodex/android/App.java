package com.fenvodex.android;

import android.app.Application;

import com.fenvodex.android.account.AccountManager;
import com.fenvodex.android.account.SyncManager;
import com.fenvodex.android.ads.AdManager;
import com.fenvodex.android.database.LoggerRepository;
import com.fenvodex.android.facade.ApiFacades;
import com.fenvodex.android.network.api.ApiClient;
import com.fenvodex.android.notification.NotificationHelper;

public class App extends Application {

    private static App instance;

    public interface LoginObserver {
        void onLogin();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        getAccountManager().loadAccount();
        AdManager.getInstance().init();
    }

    public static App getContext() {
        return instance;
    }

    public static LoggerRepository getLoggerRepository() {
        return LoggerRepository.getInstance();
    }

    public static AppSettings getSettings() {
        return AppSettings.getInstance();
    }

    public static AccountManager getAccountManager() {
        return AccountManager.getInstance();
    }

    public static ApiClient getApiClient() {
        return ApiClient.getInstance();
    }

    public static ApiFacades getApi() {
        return ApiFacades.getInstance();
    }

    public static SyncManager getSyncManager() {
        return SyncManager.getInstance();
    }

    public static NotificationHelper getNotificationHelper() {
        return new NotificationHelper(instance);
    }

    /**
     * Called after a login or a registration: the account's loggers are synced.
     */
    public static LoginObserver getLoginObserver() {
        return () -> getSyncManager().sync();
    }
}
