package com.fenvodex.android.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

abstract class TableSchema {

    final String tableName;

    private final Map<String, ColumnDefinition> columns = new HashMap<>();
    private String[] cachedColumnNames = null;

    TableSchema(final String tableName) {
        this.tableName = tableName;
    }

    static boolean getBoolean(final Cursor cursor, final String column) {
        return getInt(cursor, column) == 1;
    }

    static int getInt(final Cursor cursor, final String column) {
        final int index = cursor.getColumnIndex(column);
        return cursor.isNull(index) ? 0 : cursor.getInt(index);
    }

    static long getLong(final Cursor cursor, final String column) {
        final int index = cursor.getColumnIndex(column);
        return cursor.isNull(index) ? 0 : cursor.getLong(index);
    }

    static String getString(final Cursor cursor, final String column) {
        return cursor.getString(cursor.getColumnIndex(column));
    }

    private void ensureColumns() {
        if (columns.isEmpty()) {
            defineColumns();
        }
    }

    abstract void defineColumns();

    void addColumn(final String columnName,
            final ColumnType type, final Constraint... constraints) {
        columns.put(columnName, new ColumnDefinition(type, constraints));
        cachedColumnNames = null;
    }

    void alterAddColumn(final SQLiteDatabase db, final String columnName,
            final ColumnType type, final Constraint... constraints) {
        final StringBuilder sb = new StringBuilder();
        sb.append("ALTER TABLE ").append(tableName)
                .append(" ADD COLUMN ").append(columnName)
                .append(" ").append(type);
        for (final Constraint constraint : constraints) {
            sb.append(' ').append(constraint.getSql());
        }
        db.execSQL(sb.toString());
    }

    private String buildCreateSql() {
        final StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ").append(tableName).append("(");
        String separator = "";
        for (final Map.Entry<String, ColumnDefinition> entry : columns.entrySet()) {
            final ColumnDefinition column = entry.getValue();
            builder.append(separator);
            builder.append(entry.getKey()).append(" ").append(column.type);
            if (column.hasConstraints()) {
                for (final Constraint constraint : column.constraints) {
                    builder.append(' ').append(constraint.getSql());
                }
            }
            separator = ", ";
        }
        builder.append(")");
        return builder.toString();
    }

    private String buildDropSql() {
        return "DROP TABLE IF EXISTS " + tableName;
    }

    final void create(SQLiteDatabase db) {
        ensureColumns();
        db.execSQL(buildCreateSql());
    }

    final void drop(SQLiteDatabase db) {
        db.execSQL(buildDropSql());
    }

    String[] getColumnNames() {
        if (cachedColumnNames == null) {
            ensureColumns();
            cachedColumnNames = columns.keySet()
                    .toArray(new String[columns.size()]);
        }
        return cachedColumnNames;
    }

    static final Constraint PRIMARY_KEY
            = new Constraint() {
        @Override
        public String getSql() {
            return "PRIMARY KEY";
        }
    };

    static final Constraint UNIQUE
            = new Constraint() {
        @Override
        public String getSql() {
            return "UNIQUE";
        }
    };

    static final Constraint NOT_NULL
            = new Constraint() {
        @Override
        public String getSql() {
            return "NOT NULL";
        }
    };

    interface Constraint {
        String getSql();
    }

    enum ColumnType {
        INTEGER,
        TEXT,
        REAL
    }

    private static class ColumnDefinition {

        private final ColumnType type;
        private final Constraint[] constraints;

        private ColumnDefinition(final ColumnType type, final Constraint... constraints) {
            this.type = type;
            this.constraints = constraints;
        }

        private boolean hasConstraints() {
            return constraints.length > 0;
        }
    }

    static class DefaultConstraint implements Constraint {

        private final String value;

        DefaultConstraint(final int value) {
            this.value = String.valueOf(value);
        }

        @Override
        public String getSql() {
            return "DEFAULT " + value;
        }
    }
}
