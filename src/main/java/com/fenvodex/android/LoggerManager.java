package com.fenvodex.android;

import com.fenvodex.android.api.request.account.DetachLoggerRequest;
import com.fenvodex.android.free.R;
import com.fenvodex.android.media.callback.MainThreadApiCallback;
import com.fenvodex.android.media.callback.MainThreadResultCallback;
import com.fenvodex.android.network.dto.ApiError;
import com.fenvodex.android.network.response.account.DetachResponse;
import com.fenvodex.android.ui.fragments.BaseFragment;

import java.io.IOException;

/**
 * Deletes loggers: an account's loggers are detached on the server first.
 */
public class LoggerManager {

    private final BaseFragment fragment;

    public LoggerManager(final BaseFragment fragment) {
        this.fragment = fragment;
    }

    public void deleteLogger(final String loggerId, final Runnable onDone) {
        if (!App.getAccountManager().hasAccount()) {
            App.getLoggerRepository().deleteLogger(loggerId, new MainThreadResultCallback<String>() {
                @Override
                public void onResult(final String value) {
                    onDone.run();
                }
            });
            return;
        }
        final DetachLoggerRequest request = new DetachLoggerRequest.Builder().addLogger(loggerId).build();
        App.getApi().getAccountFacade().detach(request, new MainThreadApiCallback<DetachResponse>() {
            @Override
            public void handleIoError(final IOException e) {
                fragment.showError(R.string.error_network_error);
            }

            @Override
            public void handleApiError(final ApiError e) {
                fragment.showError(R.string.error_api_error, e.toString());
            }

            @Override
            public void handleResult(final DetachResponse result) {
                onDone.run();
            }
        });
    }
}
