/*
 * Bridges the public ApiCallback to the package-internal InternalCallback that ApiClient.execute
 * requires, passing each of the three outcomes unchanged to the wrapped callback on whichever
 * thread calls it.
 */
package com.fenvodex.android.network.api;

import com.fenvodex.android.network.dto.ApiError;
import com.fenvodex.android.network.response.ApiResponse;

import java.io.IOException;

class CallbackAdapter<TResponse extends ApiResponse> implements InternalCallback<TResponse> {
    private final ApiCallback<TResponse> callback;

    CallbackAdapter(ApiCallback<TResponse> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(IOException cause) {
        callback.onFailure(cause);
    }

    @Override
    public void onApiError(ApiError error) {
        callback.onApiError(error);
    }

    @Override
    public void onSuccess(TResponse result) {
        callback.onSuccess(result);
    }
}
