/*
 * Reacts on the main thread to the outcome of a logger-creation request. Every outcome first hides
 * the progress indicator. Failures then show an error message, and success copies the logger's URL
 * to the clipboard and shows a confirmation message.
 */
package com.fenvodex.android.media;

import com.fenvodex.android.LoggingLifecycle;
import com.fenvodex.android.database.entity.LoggerEntity;
import com.fenvodex.android.free.R;
import com.fenvodex.android.clipboard.Clipboard;
import com.fenvodex.android.media.callback.MainThreadApiCallback;
import com.fenvodex.android.network.dto.ApiError;
import com.fenvodex.android.util.LoggerUrls;

import java.io.IOException;

public class CreateLoggerCallback extends MainThreadApiCallback<LoggerEntity> {

    private final LoggingLifecycle listener;

    public CreateLoggerCallback(LoggingLifecycle listener) {
        this.listener = listener;
    }

    @Override
    public void handleApiError(ApiError error) {
        listener.hideProgress();
        // The API error's text goes along with the message resource, while the network case below
        // shows only the fixed string.
        listener.showError(R.string.error_api_error, error.toString());
    }

    @Override
    public void handleIoError(IOException e) {
        listener.hideProgress();
        listener.showError(R.string.error_network_error);
    }

    @Override
    public void handleResult(LoggerEntity result) {
        listener.hideProgress();
        Clipboard.copyToClipboard(LoggerUrls.buildLoggerUrl(result), false);
        listener.showMessage(R.string.toast_logger_created);
    }

}
