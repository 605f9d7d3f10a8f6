package com.fenvodex.android;

import com.fenvodex.android.database.LoggerRepository;
import com.fenvodex.android.network.api.ApiCallback;
import com.fenvodex.android.network.dto.ApiError;

import java.io.IOException;

/**
 * Catches what the app hands to an API or repository callback.
 */
public final class Result<T> implements ApiCallback<T>, LoggerRepository.ResultCallback<T> {
    private volatile boolean done;
    public T value;
    public ApiError error;
    public IOException failure;

    @Override
    public void onSuccess(final T result) {
        onResult(result);
    }

    @Override
    public void onResult(final T result) {
        value = result;
        done = true;
    }

    @Override
    public void onApiError(final ApiError apiError) {
        error = apiError;
        done = true;
    }

    @Override
    public void onFailure(final IOException cause) {
        failure = cause;
        done = true;
    }

    public Result<T> await() throws InterruptedException {
        TestServer.await(() -> done);
        return this;
    }
}
