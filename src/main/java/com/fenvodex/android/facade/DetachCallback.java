package com.fenvodex.android.facade;

import com.fenvodex.android.App;
import com.fenvodex.android.network.api.ApiCallback;
import com.fenvodex.android.network.dto.ApiError;
import com.fenvodex.android.network.response.account.DetachResponse;

import java.io.IOException;

class DetachCallback implements ApiCallback<DetachResponse> {

    final ApiCallback callback;

    DetachCallback(ApiCallback callback){
        this.callback = callback;
    }

    @Override
    public void onFailure(IOException e) {
        callback.onFailure(e);
    }

    @Override
    public void onApiError(ApiError e) {
        callback.onApiError(e);
    }

    @Override
    public void onSuccess(DetachResponse response) {
        App.getLoggerRepository().deleteLoggersAndSynced(response.getDetached(), new DetachListener(this, response));
    }

}
