/*
 * Single-method wrapper that sends a whois info request through the shared ApiClient with the
 * caller's callback adapted; it returns at once, and the callback runs on the client's worker
 * thread.
 */
package com.fenvodex.android.network.api;

import com.fenvodex.android.network.response.whois.WhoisInfoResponse;
import com.fenvodex.android.api.request.whois.WhoisInfoRequest;

public class WhoisApi {
    private final ApiClient client;

    WhoisApi(ApiClient client) {
        this.client = client;
    }

    public void getWhoisInfo(WhoisInfoRequest request, ApiCallback<WhoisInfoResponse> callback) {
        client.execute(request, new CallbackAdapter<>(callback));
    }
}
