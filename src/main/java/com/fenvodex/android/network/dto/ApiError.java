package com.fenvodex.android.network.dto;

import com.fenvodex.android.util.Gsonable;

/**
 * Holds one or more reasons returned by the API.
 */
public class ApiError implements Gsonable {

    private final ApiErrorReason[] reasons;

    /**
     * Wraps a single reason in a one-element array.
     */
    public ApiError(ApiErrorReason reason) {
        this(new ApiErrorReason[] {reason});
    }

    public ApiError(ApiErrorReason[] reasons) {
        this.reasons = reasons;
    }

    public ApiErrorReason[] getReasons() {
        return reasons;
    }

    /**
     * Joins reasons with ", ". For example, [BAD_AUTH, NO_ID] becomes "BAD_AUTH, NO_ID", and an
     * empty array becomes "".
     */
    @Override
    public String toString() {
        final StringBuilder stringBuilder = new StringBuilder();
        String separator = "";
        for (ApiErrorReason reason: reasons) {
            stringBuilder.append(separator);
            stringBuilder.append(reason);
            separator = ", ";
        }
        return stringBuilder.toString();
    }

}
