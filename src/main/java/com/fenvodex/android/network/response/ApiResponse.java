package com.fenvodex.android.network.response;

import com.fenvodex.android.network.dto.ApiError;
import com.fenvodex.android.util.Gsonable;

public abstract class ApiResponse implements Gsonable{

    private ApiError error = null;

    public ApiError getError() {
        return error;
    }

    public final boolean isSuccessful(){
        return error == null;
    }

}
