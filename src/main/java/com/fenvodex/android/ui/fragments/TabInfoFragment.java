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
import com.fenvodex.android.api.callback.ApiCallback;
import com.fenvodex.android.api.request.logger.UpdateLoggerRequest;
import com.fenvodex.android.database.entity.LoggerEntity;
import com.fenvodex.android.database.ResultCallback;
import com.fenvodex.android.free.R;
import com.fenvodex.android.clipboard.Clipboard;
import com.fenvodex.android.media.callback.MainThreadApiCallback;
import com.fenvodex.android.media.callback.MainThreadCallback;
import com.fenvodex.android.network.dto.ApiError;
import com.fenvodex.android.ui.views.ImageViewButton;
import com.fenvodex.android.ui.views.LoggerUrlView;

import java.io.IOException;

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

            if (!TextUtils.isEmpty(logger.getRedirectUrl())) {
                redirectUrl.setText(logger.getRedirectUrl());
                redirectUrlContainer.setVisibility(View.VISIBLE);
            } else {
                redirectUrlContainer.setVisibility(View.GONE);
            }

            comment.setText(logger.getComment());
            url.setLogger(logger);

            setFieldsEnabled(true);
        }
    };

    @BindView
    TextView loggerId;
    @BindView
    EditText redirectUrl;
    @BindView
    EditText comment;
    @BindView
    LoggerUrlView url;
    @BindView
    ViewGroup redirectUrlContainer;
    @BindView
    ImageViewButton copyLoggerId;
    @BindView
    ImageViewButton saveRedirectUrl;
    @BindView
    ImageViewButton saveComment;

    private LoggerEntity logger;

    private static boolean isSameText(String source, String target) {
        return (TextUtils.isEmpty(source) && TextUtils.isEmpty(target)) || (source != null && source.equals(target));
    }

    public static TabInfoFragment newInstance(String loggerId) {
        final Bundle args = new Bundle();
        args.putString("logger_id", loggerId);

        final TabInfoFragment fragment = new TabInfoFragment();
        fragment.m1(args);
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
    public void F0(View view, Bundle savedInstanceState) {
        super.F0(view, savedInstanceState);

        final String loggerIdArg = s().getString("logger_id");
        if (loggerIdArg == null) {
            throw new IllegalArgumentException("logger ID is null");
        }

        loggerId.setText(loggerIdArg);

        updateSaveButtons();
        setFieldsEnabled(false);

        App.getLoggerRepository().readLogger(loggerIdArg, loggerLoaderCallback);
    }

    @OnClick
    void onCopyLoggerIdClick() {
        Clipboard.copyToClipboard(logger.getLoggerId(), true);
    }

    @OnTextChanged
    void onLoggerDataChanged() {
        updateSaveButtons();
    }

    @OnClick
    void updateLogger() {
        hideKeyboard();
        showLoading();

        UpdateLoggerRequest.Builder builder = new UpdateLoggerRequest.Builder(logger.getLoggerId());

        builder.setUrl(redirectUrl.getText().toString());
        builder.setComment(comment.getText().toString());

        UpdateLoggerRequest request = builder.build();
        App.getApi().getLoggerApi().updateLogger(request, loggerCallback);
    }
}
