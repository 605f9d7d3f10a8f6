package com.fenvodex.android.api.request.account;

import com.fenvodex.android.api.request.ApiRequest;
import com.fenvodex.android.network.response.ApiResponse;

public abstract class AccountRequest<TResponse extends ApiResponse> extends ApiRequest<TResponse> {
    /**
     * Runs before the subclass constructor, so getAction() must return a constant.
     */
    protected AccountRequest() {
        addParam("a", "account");
        addParam("go", getAction());
    }

    protected abstract String getAction();
}
