package com.fenvodex.android.network.response.whois;

import com.fenvodex.android.network.dto.RedirectDto;
import com.fenvodex.android.network.response.ApiResponse;

import java.util.Collections;
import java.util.List;

public class WhoisInfoResponse extends ApiResponse {

    private List<RedirectDto> data = Collections.emptyList();

    public List<RedirectDto> getData() {
        return data;
    }

}
