package com.fenvodex.android.api.request.whois;

import com.fenvodex.android.network.response.whois.WhoisInfoResponse;

public class WhoisInfoRequest extends WhoisRequestBase<WhoisInfoResponse> {
    public WhoisInfoRequest(String url) {
        addParam("url", url);
    }

    @Override
    public Class<WhoisInfoResponse> getResponseClass() {
        return WhoisInfoResponse.class;
    }

    @Override
    String getAction() {
        return "getinfo";
    }
}
