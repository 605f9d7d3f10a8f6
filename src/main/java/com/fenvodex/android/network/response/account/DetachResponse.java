package com.fenvodex.android.network.response.account;

import com.fenvodex.android.network.response.ApiResponse;

import java.util.Collections;
import java.util.List;

public class DetachResponse extends ApiResponse {

    private List<String> detached = Collections.emptyList();
    private List<String> failure = Collections.emptyList();

    public List<String> getDetached() {
        return detached;
    }

}
