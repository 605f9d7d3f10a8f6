package com.fenvodex.android.ui.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvodex.android.free.R;
import com.fenvodex.android.ui.views.ImageViewButton;
import com.fenvodex.android.ui.views.LoggerUrlView;

/**
 * Binds TabInfoFragment's views by ID and routes their events to its methods. A missing view or a
 * wrong type fails here, naming the field quoted in the message.
 */
public class TabInfoFragment_ViewBinding implements Unbinder {
    private TabInfoFragment target;

    private View redirectUrlView;
    private TextWatcher redirectUrlWatcher;
    private View commentView;
    private TextWatcher commentWatcher;
    private View copyLoggerIdView;
    private View saveRedirectUrlView;
    private View saveCommentView;

    public TabInfoFragment_ViewBinding(final TabInfoFragment target, View source) {
        this.target = target;

        View view;
        target.loggerId = Utils.findRequiredViewAsType(source, R.id.logger_id, "field 'loggerId'", TextView.class);
        // The redirect URL and comment fields each get their own watcher, kept in a field so
        // unbind can remove that exact instance.
        view = Utils.findRequiredView(source, R.id.redirect_url, "field 'redirectUrl' and method 'onLoggerDataChanged'");
        target.redirectUrl = Utils.castView(view, R.id.redirect_url, "field 'redirectUrl'", EditText.class);
        redirectUrlView = view;
        redirectUrlWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every change, including setText from the loader callback, so the save
                // buttons are recomputed right after loading.
                target.onLoggerDataChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(redirectUrlWatcher);
        view = Utils.findRequiredView(source, R.id.logger_comment, "field 'comment' and method 'onLoggerDataChanged'");
        target.comment = Utils.castView(view, R.id.logger_comment, "field 'comment'", EditText.class);
        commentView = view;
        commentWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onLoggerDataChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(commentWatcher);
        target.redirectUrlContainer = Utils.findRequiredViewAsType(source, R.id.redirect_url_container, "field 'redirectUrlContainer'", ViewGroup.class);
        target.url = Utils.findRequiredViewAsType(source, R.id.logger_url, "field 'url'", LoggerUrlView.class);
        view = Utils.findRequiredView(source, R.id.copy_logger_id, "field 'copyLoggerId' and method 'onCopyLoggerIdClick'");
        target.copyLoggerId = Utils.castView(view, R.id.copy_logger_id, "field 'copyLoggerId'", ImageViewButton.class);
        copyLoggerIdView = view;
        // DebouncingOnClickListener drops clicks that arrive right after one is handled, which
        // limits double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCopyLoggerIdClick();
            }
        });
        // The save buttons for the URL and the comment both call updateLogger.
        view = Utils.findRequiredView(source, R.id.save_redirect_url, "field 'saveRedirectUrl' and method 'updateLogger'");
        target.saveRedirectUrl = Utils.castView(view, R.id.save_redirect_url, "field 'saveRedirectUrl'", ImageViewButton.class);
        saveRedirectUrlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.updateLogger();
            }
        });
        view = Utils.findRequiredView(source, R.id.save_comment, "field 'saveComment' and method 'updateLogger'");
        target.saveComment = Utils.castView(view, R.id.save_comment, "field 'saveComment'", ImageViewButton.class);
        saveCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.updateLogger();
            }
        });
    }

    @Override
    public void unbind() {
        final TabInfoFragment target = this.target;
        // Unbinding twice throws. Target is cleared first, so a second call is detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding views it no longer shows. The
        // listeners are detached below so the views no longer call back into it.
        target.loggerId = null;
        target.redirectUrl = null;
        target.comment = null;
        target.redirectUrlContainer = null;
        target.url = null;
        target.copyLoggerId = null;
        target.saveRedirectUrl = null;
        target.saveComment = null;

        ((TextView) redirectUrlView).removeTextChangedListener(redirectUrlWatcher);
        redirectUrlWatcher = null;
        redirectUrlView = null;
        ((TextView) commentView).removeTextChangedListener(commentWatcher);
        commentWatcher = null;
        commentView = null;
        copyLoggerIdView.setOnClickListener(null);
        copyLoggerIdView = null;
        saveRedirectUrlView.setOnClickListener(null);
        saveRedirectUrlView = null;
        saveCommentView.setOnClickListener(null);
        saveCommentView = null;
    }
}
