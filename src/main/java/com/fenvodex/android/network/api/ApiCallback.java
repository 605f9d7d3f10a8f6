/*
 * Receives the outcome of an API call: transport failure, server-reported error or parsed result.
 */
package com.fenvodex.android.network.api;

import com.fenvodex.android.network.dto.ApiError;

import java.io.IOException;

public interface ApiCallback<T> {
    void onFailure(IOException cause);

    void onApiError(ApiError error);

    void onSuccess(T result);
}
