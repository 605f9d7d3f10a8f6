/*
 * Implements the repository's ResultCallback by posting each dispatched value to the main thread
 * and passing it to onResult there, so subclasses implement only onResult.
 */
package com.fenvodex.android.media.callback;

import com.fenvodex.android.database.LoggerRepository;
import com.fenvodex.android.util.ThreadUtils;

public abstract class MainThreadCallback<T> implements LoggerRepository.ResultCallback<T> {

    @Override
    public final void dispatchResult(final T value) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                onResult(value);
            }
        });
    }

    public abstract void onResult(T value);

}
