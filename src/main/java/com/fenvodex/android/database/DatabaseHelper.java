package com.fenvodex.android.database;

import android.annotation.SuppressLint;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenvodex.android.App;

class DatabaseHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 5;

    static final LoggerTable loggerTable = new LoggerTable();
    static final SyncedLoggerTable syncedTable = new SyncedLoggerTable();
    static final TableSchema[] tables = new TableSchema[] {
            loggerTable,
            syncedTable
    };

    DatabaseHelper() {
        super(App.getContext(), "fenvodex", null,
                DATABASE_VERSION);
    }

    private void upgradeToVersion2(final SQLiteDatabase db) {
        loggerTable.addCounterColumn(db);
    }

    private void upgradeToVersion3(final SQLiteDatabase db) {
        syncedTable.create(db);
    }

    private void upgradeToVersion4(final SQLiteDatabase db) {
        loggerTable.addGoogleUrlColumn(db);
    }

    private void upgradeToVersion5(final SQLiteDatabase db) {
        loggerTable.addTypeColumn(db);
        loggerTable.addFavoriteColumn(db);
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        loggerTable.create(db);
        syncedTable.create(db);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onUpgrade(final SQLiteDatabase db,
            final int oldVersion, final int newVersion) {
        if (newVersion != DATABASE_VERSION) {
            throw new IllegalStateException(String.format(
                    "Wrong DB version - %d. Expected %d", newVersion, DATABASE_VERSION));
        }
        switch (oldVersion) {
            case 1: {
                upgradeToVersion2(db);
                upgradeToVersion3(db);
                upgradeToVersion4(db);
                break;
            }
            case 2: {
                upgradeToVersion3(db);
                upgradeToVersion4(db);
                break;
            }
            case 3: {
                upgradeToVersion4(db);
                break;
            }
            case 4: {
                break; // Do nothing
            }
            default: {
                return;
            }
        }
        // Proceed version 5 by default
        upgradeToVersion5(db);
    }
}
