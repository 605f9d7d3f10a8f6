/*
 * The callback type ApiClient.execute reports to; it is limited to response types extending
 * ApiResponse and kept package-private.
 */
package com.fenvodex.android.network.api;

import com.fenvodex.android.network.dto.ApiError;
import com.fenvodex.android.network.response.ApiResponse;

import java.io.IOException;

interface InternalCallback<TResponse extends ApiResponse> {
    void onFailure(IOException cause);

    void onApiError(ApiError error);

    void onSuccess(TResponse result);
}
