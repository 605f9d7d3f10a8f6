package com.fenvodex.android.api.request.account;

import com.fenvodex.android.network.response.account.AttachResponse;

/**
 * Request that attaches loggers to the account; the server takes the ids as one comma-separated
 * "loggers" value.
 */
public class AttachLoggerRequest extends AccountRequest<AttachResponse> {
    public static class Builder {
        private final StringBuilder loggerIds;

        public Builder() {
            loggerIds = new StringBuilder();
        }

        public Builder addLogger(String loggerId) {
            // The comma goes only between ids: "a", then "b" gives "a,b".
            if (loggerIds.length() > 0) {
                loggerIds.append(",");
            }

            loggerIds.append(loggerId);
            return this;
        }

        public AttachLoggerRequest build() {
            // With no loggers added, "loggers" is sent empty.
            return new AttachLoggerRequest(loggerIds.toString());
        }
    }

    private AttachLoggerRequest(String loggerIds) {
        addParam("loggers", loggerIds);
    }

    @Override
    public Class<AttachResponse> getResponseClass() {
        return AttachResponse.class;
    }

    @Override
    protected String getAction() {
        return "attachlogger";
    }
}
