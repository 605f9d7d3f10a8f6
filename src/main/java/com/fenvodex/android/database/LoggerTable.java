package com.fenvodex.android.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.fenvodex.android.database.entity.LoggerEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Table "loggers", one row per LoggerEntity. Column names come from LoggerColumn, so the schema,
 * reads and writes all use the same names.
 */
class LoggerTable extends TableSchema {

    private static final String idColumn = LoggerColumn.ID.getColumnName();
    private static final String linkColumn = LoggerColumn.LINK.getColumnName();
    private static final String redirectUrlColumn = LoggerColumn.REDIRECT_URL.getColumnName();
    private static final String createdColumn = LoggerColumn.CREATED.getColumnName();
    private static final String commentColumn = LoggerColumn.COMMENT.getColumnName();
    private static final String counterColumn = LoggerColumn.COUNTER.getColumnName();
    private static final String googleUrlColumn = LoggerColumn.GOOGLE_URL.getColumnName();
    private static final String typeColumn = LoggerColumn.TYPE.getColumnName();
    private static final String favoriteColumn = LoggerColumn.FAVORITE.getColumnName();


    LoggerTable() {
        super("loggers");
    }


    /**
     * Reads the row at the cursor's current position. The caller moves and closes the cursor.
     * favorite is stored as 0/1 and read back through getBoolean.
     */
    private static LoggerEntity toEntity(Cursor cursor) {
        final LoggerEntity.Builder builder = new LoggerEntity.Builder();
        builder.setLoggerId(getString(cursor, idColumn));
        builder.setLink(getString(cursor, linkColumn));
        builder.setRedirectUrl(getString(cursor, redirectUrlColumn));
        builder.setCreated(getLong(cursor, createdColumn));
        builder.setComment(getString(cursor, commentColumn));
        builder.setCounter(getInt(cursor, counterColumn));
        builder.setGoogleUrl(getString(cursor, googleUrlColumn));
        builder.setType(getInt(cursor, typeColumn));
        builder.setFavorite(getBoolean(cursor, favoriteColumn));
        return builder.build();
    }

    /**
     * Always writes type and favorite, so their column defaults (-1 and 0) never apply to rows
     * added here. A row whose id or link already exists is not stored.
     */
    void insert(SQLiteDatabase database, LoggerEntity loggerEntity) {
        final ContentValues values = new ContentValues();
        values.put(idColumn, loggerEntity.getLoggerId());
        values.put(linkColumn, loggerEntity.getLink());
        values.put(redirectUrlColumn, loggerEntity.getRedirectUrl());
        values.put(createdColumn, loggerEntity.getCreated());
        values.put(commentColumn, loggerEntity.getComment());
        values.put(counterColumn, loggerEntity.getCounter());
        values.put(googleUrlColumn, loggerEntity.getGoogleUrl());
        values.put(typeColumn, loggerEntity.getType());
        // Stored as 1/0 so the "favorite = 1" filter in getFavorites matches.
        values.put(favoriteColumn, loggerEntity.isFavorite() ? 1 : 0);

        database.insert(this.tableName, null, values);
    }

    /**
     * Runs in one transaction. If any insert throws before setTransactionSuccessful,
     * endTransaction rolls back the whole batch. An empty list commits nothing.
     */
    void insertAll(SQLiteDatabase database, List<LoggerEntity> loggerEntities) {
        database.beginTransaction();
        try {
            for (LoggerEntity loggerEntity : loggerEntities) {
                insert(database, loggerEntity);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    void defineColumns() {
        // The id is the primary key and link is UNIQUE, so getById and getByLink each find at most
        // one row.
        addColumn(idColumn, ColumnType.TEXT, PRIMARY_KEY, NOT_NULL);
        addColumn(linkColumn, ColumnType.TEXT, UNIQUE, NOT_NULL);
        addColumn(redirectUrlColumn, ColumnType.TEXT);
        addColumn(createdColumn, ColumnType.INTEGER, NOT_NULL);
        addColumn(commentColumn, ColumnType.TEXT);
        addColumn(counterColumn, ColumnType.INTEGER);
        addColumn(googleUrlColumn, ColumnType.TEXT);
        // These defaults must match addTypeColumn and addFavoriteColumn, so fresh and upgraded
        // tables agree.
        addColumn(typeColumn, ColumnType.INTEGER, NOT_NULL, new DefaultConstraint(-1));
        addColumn(favoriteColumn, ColumnType.INTEGER, NOT_NULL, new DefaultConstraint(0));
    }

    /**
     * Every delete runs in one transaction. An id with no row deletes nothing and is not an error.
     */
    void deleteByIds(SQLiteDatabase database, List<String> ids) {
        database.beginTransaction();
        try {
            for (String id : ids) {
                database.delete(tableName, idColumn + " = ?", new String[]{id});
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Row order comes from columnOrder. An empty table gives an empty list, never null.
     */
    List<LoggerEntity> getAll(SQLiteDatabase database, ColumnOrder columnOrder) {
        final List<LoggerEntity> entities = new ArrayList<>();

        final Cursor cursor = database.query(tableName, getColumnNames(), null, null, null, null, columnOrder.toSql());
        try {
            while (cursor.moveToNext()) {
                entities.add(toEntity(cursor));
            }
        } finally {
            cursor.close();
        }

        return entities;
    }

    /**
     * Same as getAll, limited to rows whose favorite is exactly 1.
     */
    List<LoggerEntity> getFavorites(SQLiteDatabase database, ColumnOrder columnOrder) {
        final List<LoggerEntity> entities = new ArrayList<>();

        final Cursor cursor = database.query(tableName, getColumnNames(), favoriteColumn + " = 1", null, null, null, columnOrder.toSql());
        try {
            while (cursor.moveToNext()) {
                entities.add(toEntity(cursor));
            }
        } finally {
            cursor.close();
        }

        return entities;
    }

    /**
     * Returns null when no row has this id.
     */
    LoggerEntity getById(SQLiteDatabase database, String id) {
        final Cursor cursor = database.query(tableName, getColumnNames(), idColumn + " = ?", new String[]{id}, null, null, null);
        try {
            if (cursor.moveToNext()) {
                return toEntity(cursor);
            } else {
                return null;
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns null when no row has this link.
     */
    LoggerEntity getByLink(SQLiteDatabase database, String link) {
        final Cursor cursor = database.query(tableName, getColumnNames(), linkColumn + " = ?", new String[]{link}, null, null, null);
        try {
            if (cursor.moveToNext()) {
                return toEntity(cursor);
            } else {
                return null;
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Changes only the counter. An unknown id updates no row.
     */
    void updateCounter(SQLiteDatabase database, String loggerId, int counter) {
        final ContentValues values = new ContentValues();
        values.put(counterColumn, counter);
        database.update(tableName, values, idColumn + " = ?", new String[]{loggerId});
    }

    /**
     * Matches the row by id and rewrites every column. The id is written with its own value.
     */
    void update(SQLiteDatabase database, LoggerEntity loggerEntity) {
        final ContentValues values = new ContentValues();
        values.put(idColumn, loggerEntity.getLoggerId());
        values.put(linkColumn, loggerEntity.getLink());
        values.put(redirectUrlColumn, loggerEntity.getRedirectUrl());
        values.put(createdColumn, loggerEntity.getCreated());
        values.put(commentColumn, loggerEntity.getComment());
        values.put(counterColumn, loggerEntity.getCounter());
        // An empty short URL leaves the stored one untouched
        if (!TextUtils.isEmpty(loggerEntity.getGoogleUrl())) {
            values.put(googleUrlColumn, loggerEntity.getGoogleUrl());
        }
        values.put(typeColumn, loggerEntity.getType());
        values.put(favoriteColumn, loggerEntity.isFavorite() ? 1 : 0);

        database.update(tableName, values, idColumn + " = ?", new String[]{loggerEntity.getLoggerId()});
    }

    /**
     * Same all-or-nothing transaction as insertAll.
     */
    void updateAll(SQLiteDatabase database, List<LoggerEntity> loggerEntities) {
        database.beginTransaction();
        try {
            for (LoggerEntity loggerEntity : loggerEntities) {
                update(database, loggerEntity);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Adds the column to a table that lacks it. SQLite needs a non-null default to add a NOT NULL
     * column, which the favorite and type helpers supply.
     */
    void addCounterColumn(SQLiteDatabase database) {
        alterAddColumn(database, counterColumn, ColumnType.INTEGER);
    }

    void addFavoriteColumn(SQLiteDatabase database) {
        alterAddColumn(database, favoriteColumn, ColumnType.INTEGER, NOT_NULL, new DefaultConstraint(0));
    }

    void addGoogleUrlColumn(SQLiteDatabase database) {
        alterAddColumn(database, googleUrlColumn, ColumnType.TEXT);
    }

    void addTypeColumn(SQLiteDatabase database) {
        alterAddColumn(database, typeColumn, ColumnType.INTEGER, NOT_NULL, new DefaultConstraint(-1));
    }

}
