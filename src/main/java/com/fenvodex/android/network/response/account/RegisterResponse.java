package com.fenvodex.android.network.response.account;

import com.fenvodex.android.network.response.ApiResponse;

public class RegisterResponse extends ApiResponse {

    private String token;

    public String getToken() {
        return token;
    }

}
