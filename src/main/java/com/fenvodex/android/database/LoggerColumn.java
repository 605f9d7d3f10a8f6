package com.fenvodex.android.database;

public enum LoggerColumn {

    ID("id"), LINK("link"),
    REDIRECT_URL("redirect_url"),
    CREATED("created"), COMMENT("comment"),
    COUNTER("counter"), GOOGLE_URL("google_url"),
    TYPE("type"), FAVORITE("favorite");

    private final String name;

    LoggerColumn(String name) {
        this.name = name;
    }

    String getColumnName() {
        return name;
    }
}
