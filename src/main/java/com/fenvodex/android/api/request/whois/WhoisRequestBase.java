package com.fenvodex.android.api.request.whois;

import com.fenvodex.android.api.request.ApiRequest;
import com.fenvodex.android.network.response.ApiResponse;

/**
 * Базовый класс для запросов `Whois`.
 *
 */
abstract class WhoisRequestBase<TResponse extends ApiResponse> extends ApiRequest<TResponse> {
    /**
     * Runs before the subclass constructor, so getAction() must return a constant.
     */
    WhoisRequestBase() {
        addParam("a", "whois");
        addParam("go", getAction());
    }

    abstract String getAction();
}
