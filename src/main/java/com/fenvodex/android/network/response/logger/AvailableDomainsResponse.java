package com.fenvodex.android.network.response.logger;

import com.fenvodex.android.network.response.ApiResponse;

import java.util.Collections;
import java.util.List;

public class AvailableDomainsResponse extends ApiResponse {
    /**
     * Starts as an immutable empty list, so adding to it throws.
     */
    private List<String> https = Collections.emptyList();

    public List<String> getHttps() {
        return https;
    }
}
