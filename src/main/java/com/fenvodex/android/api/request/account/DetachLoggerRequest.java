package com.fenvodex.android.api.request.account;

import com.fenvodex.android.network.response.account.DetachResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Request that detaches loggers from the account.
 */
public class DetachLoggerRequest extends AccountRequest<DetachResponse> {
    public static class Builder {
        private final List<String> loggerIds;

        public Builder() {
            loggerIds = new ArrayList<>(1);
        }

        public Builder addLogger(String loggerId) {
            loggerIds.add(loggerId);
            return this;
        }

        public DetachLoggerRequest build() {
            // The list is joined in the constructor, so ids added to the builder after build() do
            // not reach that request.
            return new DetachLoggerRequest(loggerIds);
        }
    }

    private DetachLoggerRequest(List<String> loggerIds) {
        StringBuilder loggers = new StringBuilder();
        for (String each : loggerIds) {
            // The comma goes only between ids: ["a", "b"] gives "a,b"; an empty list gives "".
            if (loggers.length() > 0) {
                loggers.append(",");
            }

            loggers.append(each);
        }

        addParam("loggers", loggers.toString());
    }

    @Override
    public Class<DetachResponse> getResponseClass() {
        return DetachResponse.class;
    }

    @Override
    protected String getAction() {
        return "detachlogger";
    }
}
