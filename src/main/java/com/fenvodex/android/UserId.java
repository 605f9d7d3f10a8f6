/*
 * Provides a per-installation identifier: a random UUID with its dashes removed, stored in its own
 * private preferences file and reused on later launches. getInstance loads it lazily with
 * double-checked locking on a volatile field, so concurrent first calls still build only one
 * instance.
 */
package com.fenvodex.android;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UserId {

    private static volatile UserId INSTANCE;
    private final String id;

    private UserId(final String id) {
        this.id = id;
    }

    private static UserId loadOrCreate() {
        final SharedPreferences preferences = App.getContext().getSharedPreferences("user_id_provider", Context.MODE_PRIVATE);
        String id = preferences.getString("id", null);
        if (id == null) {
            // Example: removing the four dashes turns the 36-character UUID string into 32 hex
            // characters.
            id = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("id", id).apply();
        }
        return new UserId(id);
    }

    public static UserId getInstance() {
        if (INSTANCE == null) {
            synchronized (UserId.class) {
                if (INSTANCE == null) {
                    INSTANCE = loadOrCreate();
                }
            }
        }
        return INSTANCE;
    }

    public String getId() {
        return id;
    }
}
