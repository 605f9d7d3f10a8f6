/*
 * Holds the current account in memory and mirrors it to the private "account" preferences file,
 * with one lock guarding every access to the field. loadAccount restores the account from
 * preferences when none is held. createAccount, updateAccount and deleteAccount change it and then
 * send a local broadcast naming the change; deleting also wipes the logger repository and app
 * settings. updateAccount requires an account that was created or loaded first.
 */
package com.fenvodex.android.account;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenvodex.android.App;

public class AccountManager {

    private static final AccountManager INSTANCE = new AccountManager();
    private final Object lock = new Object();
    private AccountData account;

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("account", Context.MODE_PRIVATE);
    }

    /**
     * Expects a non-null account. The synchronized block re-enters the same lock the callers
     * already hold.
     */
    private void saveAccount() {
        synchronized (lock) {
            prefs().edit()
                    .putString("token", account.getToken())
                    .putString("email", account.getEmail())
                    .putString("timeZone", account.getTimeZone())
                    .putLong("joined", account.getJoined())
                    .apply();
        }
    }

    /**
     * Throws if an account is already held, and the builder throws on an empty token. Only token
     * and email are set, so the time zone has no value and joined is 0 until updateAccount is
     * called.
     */
    public void createAccount(final String token, final String email) {
        synchronized (lock) {
            if (account != null) {
                throw new IllegalStateException("Account already exists");
            }
            final AccountData.AccountDataBuilder builder = new AccountData.AccountDataBuilder(token);
            builder.setEmail(email);
            account = builder.build();
            saveAccount();
        }
        LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(new Intent("AccountManager.account_created"));
    }

    /**
     * Clears the preferences and the field under the lock, then resets logger data and settings
     * outside it; resetAll keeps the disclaimer version.
     */
    public void deleteAccount() {
        synchronized (lock) {
            prefs().edit().clear().apply();
            account = null;
        }
        App.getLoggerRepository().deleteAll();
        App.getSettings().resetAll();
        LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(new Intent("AccountManager.account_deleted"));
    }

    public AccountData getAccount() {
        synchronized (lock) {
            return account;
        }
    }

    public boolean hasAccount() {
        synchronized (lock) {
            return account != null;
        }
    }

    /**
     * Does nothing when an account is already held. A missing or empty token means nothing is
     * stored, so the field stays null; missing email and timeZone load as "", and joined loads as
     * 0.
     */
    public void loadAccount() {
        synchronized (lock) {
            if (account == null) {
                final SharedPreferences prefs = prefs();
                final String token = prefs.getString("token", "");
                if (!token.isEmpty()) {
                    final AccountData.AccountDataBuilder builder = new AccountData.AccountDataBuilder(token);
                    builder.setEmail(prefs.getString("email", ""));
                    builder.setJoined(prefs.getLong("joined", 0L));
                    builder.setTimeZone(prefs.getString("timeZone", ""));
                    account = builder.build();
                }
            }
        }
    }

    /**
     * Rebuilds the account from the current one with only timeZone and joined replaced, so the
     * token and email carry over unchanged.
     */
    public void updateAccount(final String timezone, final long joined) {
        synchronized (lock) {
            if (account == null) {
                throw new IllegalStateException("Cannot update account before it created or loaded");
            }
            final AccountData.AccountDataBuilder builder = account.toBuilder();
            builder.setTimeZone(timezone);
            builder.setJoined(joined);
            account = builder.build();
            saveAccount();
        }
        LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(new Intent("AccountManager.account_updated"));
    }
}
