/*
 * Immutable snapshot of an account (email, join time, time zone and token) that can only be built
 * through its package-private builder, which rejects a missing token. toBuilder copies every
 * field, so a caller can change some of them and build a new instance instead of changing this
 * one.
 */
package com.fenvodex.android.account;

import android.text.TextUtils;

public class AccountData {

    private final String email;
    private final long joined;
    private final String timeZone;
    private final String token;

    private AccountData(final AccountDataBuilder builder) {
        this.email = builder.email;
        this.joined = builder.joined;
        this.timeZone = builder.timeZone;
        this.token = builder.token;
    }

    AccountDataBuilder toBuilder() {
        final AccountDataBuilder builder = new AccountDataBuilder(this.token);
        builder.setEmail(this.email);
        builder.setJoined(this.joined);
        builder.setTimeZone(this.timeZone);
        return builder;
    }

    public String getEmail() {
        return email;
    }

    public long getJoined() {
        return joined;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getToken() {
        return token;
    }

    /**
     * Only the token is required. Email and timeZone stay null and joined stays 0 unless they are
     * set.
     */
    static class AccountDataBuilder {

        private String email;
        private long joined;
        private String timeZone;
        private final String token;

        AccountDataBuilder(final String token) {
            // TextUtils.isEmpty is true for both null and "", so an empty token is rejected as
            // well.
            if (TextUtils.isEmpty(token)) {
                throw new IllegalArgumentException("Token cannot be null");
            }
            this.token = token;
        }

        AccountData build() {
            return new AccountData(this);
        }

        AccountDataBuilder setEmail(final String email) {
            this.email = email;
            return this;
        }

        AccountDataBuilder setJoined(final long joined) {
            this.joined = joined;
            return this;
        }

        AccountDataBuilder setTimeZone(final String timeZone) {
            this.timeZone = timeZone;
            return this;
        }
    }
}
