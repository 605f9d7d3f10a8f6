package com.fenvodex.android.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A single-column set of logger ids. The primary key keeps each id at most once.
 */
class SyncedLoggerTable extends TableSchema {

    SyncedLoggerTable() {
        super("synced_loggers");
    }

    @Override
    void defineColumns() {
        addColumn("logger_id", ColumnType.TEXT, PRIMARY_KEY, NOT_NULL);
    }

    void deleteByIds(SQLiteDatabase database, List<String> ids) {
        database.beginTransaction();
        try {
            for (String id : ids) {
                database.delete(this.tableName, "logger_id = ?", new String[] {id});
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * A HashSet has no order. An empty table gives an empty set.
     */
    Set<String> getLoggerIds(SQLiteDatabase database) {
        final Set<String> ids = new HashSet<>();

        final Cursor cursor = database.query(tableName, getColumnNames(), null, null, null, null, null);

        try {
            while (cursor.moveToNext()) {
                ids.add(getString(cursor, "logger_id"));
            }
        } finally {
            cursor.close();
        }
        return ids;
    }

    /**
     * CONFLICT_REPLACE means re-adding an id already stored is not an error. Repeats in the list
     * collapse to one row. The whole list commits or rolls back together.
     */
    void insertIds(SQLiteDatabase database, List<String> ids) {
        database.beginTransaction();
        try {
            for (String id : ids) {
                final ContentValues values = new ContentValues();
                values.put("logger_id", id);
                database.insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

}
