package com.fenvodex.android.api.request.logger;

import com.fenvodex.android.api.request.ApiRequest;
import com.fenvodex.android.network.response.ApiResponse;

/**
 * Base for logger requests; "a" is "logger" and "go" is the subclass action.
 */
abstract class LoggerRequest<TResponse extends ApiResponse> extends ApiRequest<TResponse> {
    LoggerRequest() {
        addParam("a", "logger");
        // Called before the subclass constructor runs, so the action must not depend on subclass
        // fields.
        addParam("go", getAction());
    }

    abstract String getAction();
}
