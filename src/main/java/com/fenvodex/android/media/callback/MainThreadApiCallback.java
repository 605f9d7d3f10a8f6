/*
 * Adapts ApiCallback so every outcome is posted to the main thread through ThreadUtils before it
 * reaches the subclass. onFailure, onApiError and onSuccess are final and forward to
 * handleIoError, handleApiError and handleResult respectively. Subclasses can therefore update UI
 * in their handlers whichever thread the request finishes on.
 */
package com.fenvodex.android.media.callback;

import com.fenvodex.android.network.api.ApiCallback;
import com.fenvodex.android.network.dto.ApiError;
import com.fenvodex.android.util.ThreadUtils;

import java.io.IOException;

public abstract class MainThreadApiCallback<T> implements ApiCallback<T> {

    @Override
    public final void onFailure(final IOException e) {

        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                handleIoError(e);
            }
        });

    }

    public abstract void handleIoError(IOException e);

    @Override
    public final void onApiError(final ApiError apiError) {

        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                handleApiError(apiError);
            }
        });

    }

    public abstract void handleApiError(ApiError e);

    @Override
    public final void onSuccess(final T result) {

        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                handleResult(result);
            }
        });

    }

    public abstract void handleResult(T result);

}
