package com.fenvodex.android.ui.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvodex.android.free.R;

/**
 * Extends the toolbar binding, so the superclass binds the base fragment's views first.
 */
public class WhoisFragment_ViewBinding extends BaseToolbarFragment_ViewBinding {
    private View urlView;
    private TextWatcher urlWatcher;
    private View searchView;

    public WhoisFragment_ViewBinding(final WhoisFragment target, View source) {
        super(target, source);

        View view;
        view = Utils.findRequiredView(source, R.id.url, "field 'url', method 'onActionSearch', and method 'onUrlChanged'");
        target.url = Utils.castView(view, R.id.url, "field 'url'", EditText.class);
        urlView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Returning the handler's result tells the field whether the action was consumed.
                return target.onActionSearch(actionId);
            }
        });
        urlWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on setText too, so a URL set from the arguments clears the list just
                // before its search runs.
                target.onUrlChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(urlWatcher);
        target.results = Utils.findRequiredViewAsType(source, R.id.results, "field 'results'", RecyclerView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.action_search, "method 'onSearchClick'");
        searchView = view;
        // Debounced so a quick double tap starts one search, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSearchClick();
            }
        });
    }
}
