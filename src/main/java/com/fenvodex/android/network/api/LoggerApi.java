/*
 * Groups the logging-object requests (create, drop, get info, update). Each method passes its
 * request to the shared ApiClient, with a CallbackAdapter wrapped around the caller's callback.
 * ApiClient queues the request on its worker thread, so every method returns before the response
 * arrives, and the callbacks run on that thread.
 */
package com.fenvodex.android.network.api;

import com.fenvodex.android.network.response.logger.CreateResponse;
import com.fenvodex.android.network.response.logger.DropResponse;
import com.fenvodex.android.network.response.logger.GetInfoResponse;
import com.fenvodex.android.network.response.logger.UpdateResponse;
import com.fenvodex.android.api.request.logger.CreateLoggerRequest;
import com.fenvodex.android.api.request.logger.DropLoggerRequest;
import com.fenvodex.android.api.request.logger.GetInfoRequest;
import com.fenvodex.android.api.request.logger.UpdateLoggerRequest;

/**
 * Группирует запросы к API, которые связаны с объектами логгириования.
 */
public class LoggerApi {
    private final ApiClient client;

    /**
     * The constructor is package-private; ApiClient creates the instance that getLoggerApi
     * returns.
     */
    LoggerApi(ApiClient client) {
        this.client = client;
    }

    public void createLog(CreateLoggerRequest request, ApiCallback<CreateResponse> callback) {
        client.execute(request, new CallbackAdapter<>(callback));
    }

    public void drop(DropLoggerRequest request, ApiCallback<DropResponse> callback) {
        client.execute(request, new CallbackAdapter<>(callback));
    }

    public void getInfo(GetInfoRequest request, ApiCallback<GetInfoResponse> callback) {
        client.execute(request, new CallbackAdapter<>(callback));
    }

    public void update(UpdateLoggerRequest request, ApiCallback<UpdateResponse> callback) {
        client.execute(request, new CallbackAdapter<>(callback));
    }
}
