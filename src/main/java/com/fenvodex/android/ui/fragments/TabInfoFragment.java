package com.fenvodex.android.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.fenvodex.android.App;
import com.fenvodex.android.network.api.ApiCallback;
import com.fenvodex.android.api.request.logger.UpdateLoggerRequest;
import com.fenvodex.android.database.entity.LoggerEntity;
import com.fenvodex.android.database.LoggerRepository.ResultCallback;
import com.fenvodex.android.free.R;
import com.fenvodex.android.clipboard.Clipboard;
import com.fenvodex.android.media.callback.MainThreadApiCallback;
import com.fenvodex.android.media.callback.MainThreadCallback;
import com.fenvodex.android.network.dto.ApiError;
import com.fenvodex.android.ui.views.ImageViewButton;
import com.fenvodex.android.ui.views.LoggerUrlView;

import java.io.IOException;

/**
 * Shows one logger's ID, redirect URL and comment, and saves edits to either field with a single
 * update request.
 */
public class TabInfoFragment extends BaseFragment {
    private final ApiCallback<LoggerEntity> loggerCallback = new MainThreadApiCallback<LoggerEntity>() {
        @Override
        public void handleApiError(ApiError error) {
            hideProgress();
            showError(R.string.error_api_error, error.toString());
        }

        @Override
        public void handleIoError(IOException exception) {
            hideProgress();
            showError(R.string.error_network_error);
        }

        @Override
        public void handleResult(LoggerEntity updated) {
            // Storing the server's copy makes it the new baseline, so updateSaveButtons disables
            // both save buttons until the text differs again.
            logger = updated;
            url.setLogger(updated);
            updateSaveButtons();
            showToast(R.string.toast_update_success);
            hideProgress();
        }
    };
    private final ResultCallback<LoggerEntity> loggerLoaderCallback = new MainThreadCallback<LoggerEntity>() {
        @Override
        public void onResult(LoggerEntity logger) {
            TabInfoFragment.this.logger = logger;

            // A null or empty redirect URL hides the whole container rather than showing a blank
            // field.
            if (!TextUtils.isEmpty(logger.getRedirectUrl())) {
                redirectUrl.setText(logger.getRedirectUrl());
                redirectUrlContainer.setVisibility(View.VISIBLE);
            } else {
                redirectUrlContainer.setVisibility(View.GONE);
            }

            comment.setText(logger.getComment());
            url.setLogger(logger);

            // The fields stay disabled from onViewCreated until this load arrives, so nothing can
            // be edited before a baseline exists.
            setFieldsEnabled(true);
        }
    };

    @BindView(R.id.logger_id)
    TextView loggerId;
    @BindView(R.id.redirect_url)
    EditText redirectUrl;
    @BindView(R.id.logger_comment)
    EditText comment;
    @BindView(R.id.logger_url)
    LoggerUrlView url;
    @BindView(R.id.redirect_url_container)
    ViewGroup redirectUrlContainer;
    @BindView(R.id.copy_logger_id)
    ImageViewButton copyLoggerId;
    @BindView(R.id.save_redirect_url)
    ImageViewButton saveRedirectUrl;
    @BindView(R.id.save_comment)
    ImageViewButton saveComment;

    private LoggerEntity logger;

    /**
     * Null and "" count as equal, so a field cleared to empty matches a missing server value;
     * otherwise it is plain equals, e.g. "a" and "a " differ.
     */
    private static boolean isSameText(String source, String target) {
        return (TextUtils.isEmpty(source) && TextUtils.isEmpty(target)) || (source != null && source.equals(target));
    }

    public static TabInfoFragment newInstance(String loggerId) {
        final Bundle args = new Bundle();
        args.putString("logger_id", loggerId);

        final TabInfoFragment fragment = new TabInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void hideProgress() {
        hideLoading();
    }

    private void setFieldsEnabled(boolean enabled) {
        redirectUrl.setEnabled(enabled);
        comment.setEnabled(enabled);
        url.setEnabled(enabled);
        copyLoggerId.setEnabled(enabled);
    }

    /**
     * A save button is enabled only when its field differs from the loaded logger; with no logger
     * yet, both stay off.
     */
    private void updateSaveButtons() {
        if (logger != null) {
            String redirectUrlText = redirectUrl.getText().toString();
            saveRedirectUrl.setEnabled(!isSameText(redirectUrlText, logger.getRedirectUrl()));

            String commentText = comment.getText().toString();
            saveComment.setEnabled(!isSameText(commentText, logger.getComment()));
        } else {
            saveComment.setEnabled(false);
            saveRedirectUrl.setEnabled(false);
        }
    }

    @Override
    int getLayoutRes() {
        return R.layout.fragment_logger_info;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The ID argument is required here; newInstance sets it.
        final String loggerIdArg = getArguments().getString("logger_id");
        if (loggerIdArg == null) {
            throw new IllegalArgumentException("logger ID is null");
        }

        loggerId.setText(loggerIdArg);

        // Runs before the load, while logger is still null, so both save buttons start disabled.
        updateSaveButtons();
        setFieldsEnabled(false);

        App.getLoggerRepository().readLogger(loggerIdArg, loggerLoaderCallback);
    }

    @OnClick(R.id.copy_logger_id)
    void onCopyLoggerIdClick() {
        Clipboard.copyToClipboard(logger.getLoggerId(), true);
    }

    @OnTextChanged({R.id.redirect_url, R.id.logger_comment})
    void onLoggerDataChanged() {
        updateSaveButtons();
    }

    /**
     * Both save buttons share this handler. The request always carries both the URL and the
     * comment text, so saving one also sends the other field's current edit.
     */
    @OnClick({R.id.save_redirect_url, R.id.save_comment})
    void updateLogger() {
        hideKeyboard();
        showLoading();

        UpdateLoggerRequest.Builder builder = new UpdateLoggerRequest.Builder(logger.getLoggerId());

        builder.setUrl(redirectUrl.getText().toString());
        builder.setComment(comment.getText().toString());

        UpdateLoggerRequest request = builder.build();
        App.getApi().getLoggerFacade().updateLogger(request, loggerCallback);
    }
}
