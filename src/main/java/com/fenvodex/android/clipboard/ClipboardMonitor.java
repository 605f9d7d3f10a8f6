package com.fenvodex.android.clipboard;

import android.text.TextUtils;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.fenvodex.android.App;
import com.fenvodex.android.FragmentHost;
import com.fenvodex.android.LoggingLifecycle;
import com.fenvodex.android.database.entity.LoggerEntity;
import com.fenvodex.android.free.R;
import com.fenvodex.android.media.CreateLoggerCallback;
import com.fenvodex.android.media.callback.MainThreadCallback;
import com.fenvodex.android.api.request.logger.CreateLoggerRequest;
import com.fenvodex.android.ui.fragments.LoggerDetailFragment;
import com.fenvodex.android.util.LoggerUrls;

import java.util.concurrent.TimeUnit;

public final class ClipboardMonitor {

    private static final int SNACKBAR_DURATION
            = (int) TimeUnit.SECONDS.toMillis(5);

    private final View container;
    private final FragmentHost mainRouter;
    private final LoggingLifecycle userInteraction;
    private boolean pendingCheck;
    private String lastClipboardText;

    public ClipboardMonitor(final View container,
            final FragmentHost mainRouter, final LoggingLifecycle userInteraction) {
        this.container = container;
        this.mainRouter = mainRouter;
        this.userInteraction = userInteraction;
    }

    private void createLoggerForUrl(final String url) {
        userInteraction.showProgress();
        // If we have a valid clipboard URL - try to create a logger
        final CreateLoggerRequest request = new CreateLoggerRequest.Builder("2")
                .setUrl(url)
                .build();
        App.getApi().getLoggerFacade().createLogger(request, new CreateLoggerCallback(userInteraction) {
            @Override
            public void handleResult(final LoggerEntity logger) {
                super.handleResult(logger);
                mainRouter.showFragment(LoggerDetailFragment.newInstance(
                        logger.getLoggerId(), LoggerDetailFragment.LoggerTab.INFO), true);
            }
        });
    }

    private void fetchLoggerByLink(final String link) {
        App.getLoggerRepository().readLoggerByLink(link, new MainThreadCallback<LoggerEntity>() {
            @Override
            public void onResult(final LoggerEntity logger) {
                if (logger != null) {
                    showLoggerFoundSnackbar(logger);
                }
            }
        });
    }

    private void showCreateLoggerSnackbar(final String clipboardText) {
        final Snackbar snackbar = Snackbar.make(container,
                R.string.notification_url_title, SNACKBAR_DURATION);
        snackbar.setAction(R.string.notification_create_logger,
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        createLoggerForUrl(clipboardText);
                    }
                });
        snackbar.show();
    }

    private void showLoggerFoundSnackbar(final LoggerEntity logger) {
        final Snackbar snackbar = Snackbar.make(container,
                R.string.snackbar_logger_found_title, SNACKBAR_DURATION);
        snackbar.setAction(R.string.snackbar_logger_found_view,
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        mainRouter.showFragment(LoggerDetailFragment.newInstance(
                                logger.getLoggerId(), LoggerDetailFragment.LoggerTab.INFO), true);
                    }
                });
        snackbar.show();
    }

    public void checkClipboard() {
        // Check if we have pending clipboard check
        if (pendingCheck) {
            return;
        }
        // Check if clipboard monitoring is enabled
        if (!App.getSettings().isClipboardMonitoringEnabled()) {
            return;
        }
        final String clipboardText = Clipboard.fromClipboard();
        if (clipboardText == null) {
            return;
        }
        // If we got the same value here before - do nothing
        if (TextUtils.equals(lastClipboardText, clipboardText)) {
            return;
        }
        // Start processing new clipboard text
        pendingCheck = true;
        lastClipboardText = clipboardText;
        // If text from the clipboard is a valid URL
        if (LoggerUrls.isValidUrl(clipboardText)) {
            // Check if URL belongs to logger
            final String loggerId = LoggerUrls.extractLoggerId(clipboardText);
            if (loggerId != null) {
                fetchLoggerByLink(loggerId);
            } else {
                showCreateLoggerSnackbar(clipboardText);
            }
        }
    }

    public void resetPendingCheck() {
        pendingCheck = false;
    }
}
