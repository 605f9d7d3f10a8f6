package com.fenvodex.android.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.fenvodex.android.App;
import com.fenvodex.android.network.api.ApiCallback;
import com.fenvodex.android.api.request.whois.WhoisInfoRequest;
import com.fenvodex.android.free.R;
import com.fenvodex.android.media.callback.MainThreadApiCallback;
import com.fenvodex.android.network.dto.ApiError;
import com.fenvodex.android.network.response.whois.WhoisInfoResponse;
import com.fenvodex.android.ui.adapters.RedirectAdapter;

import java.io.IOException;

/**
 * Looks up a URL and lists the redirects returned. A search starts from the search button, the
 * keyboard search action or a URL argument.
 */
public class WhoisFragment extends BaseToolbarFragment {
    private final RedirectAdapter adapter = new RedirectAdapter();
    @BindView(R.id.results)
    RecyclerView results;
    @BindView(R.id.url)
    EditText url;
    @BindView(R.id.progress)
    ProgressBar progress;
    private final ApiCallback<WhoisInfoResponse> whoisCallback = new MainThreadApiCallback<WhoisInfoResponse>() {
        @Override
        public void handleApiError(ApiError error) {
            hideLoading();
            showError(R.string.error_api_error, error.toString());
        }

        @Override
        public void handleIoError(IOException exception) {
            hideLoading();
            showError(R.string.error_network_error);
        }

        @Override
        public void handleResult(WhoisInfoResponse response) {
            hideLoading();
            adapter.setRedirects(response.getData());
        }
    };

    public static WhoisFragment newInstance() {
        return new WhoisFragment();
    }

    public static WhoisFragment newInstanceWithUrl(String url) {
        final Bundle arguments = new Bundle(1);
        arguments.putString("url", url);

        final WhoisFragment fragment = new WhoisFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private void search() {
        // Old results are cleared even when the field is empty, so an empty search just empties
        // the list.
        adapter.clearRedirects();

        final String url = this.url.getText().toString();
        if (!TextUtils.isEmpty(url)) {
            hideKeyboard();
            showLoading();

            App.getApiClient().getWhoisApi().getWhoisInfo(new WhoisInfoRequest(url), whoisCallback);
        }
    }

    @Override
    int getLayoutRes() {
        return R.layout.fragment_whois;
    }

    @Override
    int getTitleResId() {
        return R.string.navigation_whois;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        results.setLayoutManager(new LinearLayoutManager(getContext()));
        results.setAdapter(adapter);

        // There are no arguments when the fragment is created with newInstance. When a URL is
        // given, the search starts immediately.
        if (getArguments() != null) {
            final String url = getArguments().getString("url");
            if (url != null) {
                this.url.setText(url);

                search();
            }
        }
    }

    @Override
    public void showLoading() {
        // Uses the inline progress bar. INVISIBLE keeps its space in the layout so the list
        // doesn't shift.
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progress.setVisibility(View.INVISIBLE);
    }

    @OnEditorAction(R.id.url)
    boolean onActionSearch(int action) {
        // Other IME actions return false so their default handling still applies.
        if (action == EditorInfo.IME_ACTION_SEARCH) {
            search();
            return true;
        }
        return false;
    }

    @OnClick(R.id.action_search)
    void onSearchClick() {
        search();
    }

    @OnTextChanged(R.id.url)
    void onUrlChanged() {
        // Editing the URL drops the results that belonged to the previous text.
        adapter.clearRedirects();
    }
}
