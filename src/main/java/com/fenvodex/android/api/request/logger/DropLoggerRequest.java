package com.fenvodex.android.api.request.logger;

import com.fenvodex.android.network.response.logger.DropResponse;

public class DropLoggerRequest extends LoggerRequest<DropResponse> {
    /**
     * The logger with this id is deleted.
     */
    public DropLoggerRequest(String id) {
        addParam("id", id);
    }

    @Override
    public Class<DropResponse> getResponseClass() {
        return DropResponse.class;
    }

    @Override
    protected String getAction() {
        return "drop";
    }
}
