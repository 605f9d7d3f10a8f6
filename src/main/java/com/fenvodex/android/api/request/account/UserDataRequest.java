package com.fenvodex.android.api.request.account;

import com.fenvodex.android.network.response.account.UserDataResponse;

public class UserDataRequest extends AccountRequest<UserDataResponse> {
    /**
     * The token is sent as is; null becomes "null".
     */
    public UserDataRequest(String token) {
        addParam("token", token);
    }

    @Override
    public Class<UserDataResponse> getResponseClass() {
        return UserDataResponse.class;
    }

    @Override
    protected String getAction() {
        return "userdata";
    }
}
