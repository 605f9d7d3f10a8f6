package com.fenvodex.android.database.entity;

/**
 * Immutable row value, made only through Builder. build() copies the builder's fields, so later
 * setter calls do not change an entity already built.
 */
public class LoggerEntity {

    private final String loggerId;
    private final String link;
    private final String redirectUrl;
    private final long created;
    private final String comment;
    private final int counter;
    private final String googleUrl;
    private final int type;
    private final boolean favorite;

    private LoggerEntity(Builder builder) {
        this.loggerId = builder.loggerId;
        this.link = builder.link;
        this.redirectUrl = builder.redirectUrl;
        this.created = builder.created;
        this.comment = builder.comment;
        this.counter = builder.counter;
        this.googleUrl = builder.googleUrl;
        this.type = builder.type;
        this.favorite = builder.favorite;
    }

    public String getComment() {
        return comment;
    }

    public int getCounter() {
        return counter;
    }

    public long getCreated() {
        return created;
    }

    public String getGoogleUrl() {
        return googleUrl;
    }

    public String getLoggerId() {
        return loggerId;
    }

    public String getLink() {
        return link;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public int getType() {
        return type;
    }

    public boolean isFavorite() {
        return favorite;
    }

    @Override
    public String toString() {
        return "LoggerEntity{" +
                "id='" + loggerId + '\'' +
                ", link='" + link + '\'' +
                ", redirectUrl='" + redirectUrl + '\'' +
                ", created=" + created +
                ", comment='" + comment + '\'' +
                ", counter=" + counter +
                ", googleUrl='" + googleUrl + '\'' +
                ", type=" + type +
                ", favorite=" + favorite +
                '}';
    }


    /**
     * Fields left unset keep Java defaults: null strings, 0 for created, counter and type, and
     * false for favorite. Note that type 0 differs from the column default of -1.
     */
    public static class Builder {

        private String loggerId;
        private String link;
        private String redirectUrl;
        private long created;
        private String comment;
        private int counter;
        private String googleUrl;
        private int type;
        private boolean favorite;

        /**
         * No checks are made here. A null loggerId or link only fails later, at the table's NOT
         * NULL constraint. Each call returns a new snapshot.
         */
        public LoggerEntity build() {
            return new LoggerEntity(this);
        }

        public Builder setComment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder setCounter(int counter) {
            this.counter = counter;
            return this;
        }

        public Builder setCreated(long created) {
            this.created = created;
            return this;
        }

        public Builder setFavorite(boolean favorite) {
            this.favorite = favorite;
            return this;
        }

        public Builder setGoogleUrl(String googleUrl) {
            this.googleUrl = googleUrl;
            return this;
        }

        public Builder setLoggerId(String loggerId) {
            this.loggerId = loggerId;
            return this;
        }

        public Builder setLink(String link) {
            this.link = link;
            return this;
        }

        public Builder setRedirectUrl(String redirectUrl) {
            this.redirectUrl = redirectUrl;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

    }

}
