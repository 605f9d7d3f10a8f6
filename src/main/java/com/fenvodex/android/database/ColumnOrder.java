package com.fenvodex.android.database;

public class ColumnOrder {

    private final LoggerColumn column;
    private final boolean ascending;

    /**
     * Predefined order: {@code id ASC}
     */
    public static final ColumnOrder ID_ASC = ascendingOf(LoggerColumn.ID);

    private ColumnOrder(final LoggerColumn column, final boolean ascending) {
        this.column = column;
        this.ascending = ascending;
    }

    public static ColumnOrder ascendingOf(final LoggerColumn column) {
        return new ColumnOrder(column, true);
    }

    public static ColumnOrder descendingOf(final LoggerColumn column) {
        return new ColumnOrder(column, false);
    }

    String toSql() {
        return column.getColumnName() + " " + (ascending ? "ASC" : "DESC");
    }
}
