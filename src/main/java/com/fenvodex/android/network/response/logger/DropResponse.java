package com.fenvodex.android.network.response.logger;

import com.fenvodex.android.network.response.ApiResponse;

import com.google.gson.annotations.SerializedName;

public class DropResponse extends ApiResponse {

    @SerializedName("logger")
    private String loggerId;

    public String getLoggerId() {
        return loggerId;
    }

}
