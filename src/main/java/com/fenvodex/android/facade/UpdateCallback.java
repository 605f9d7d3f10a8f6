package com.fenvodex.android.facade;

import com.fenvodex.android.App;
import com.fenvodex.android.network.api.ApiCallback;
import com.fenvodex.android.database.entity.LoggerEntity;
import com.fenvodex.android.network.dto.ApiError;
import com.fenvodex.android.network.response.logger.UpdateResponse;
import com.fenvodex.android.util.LoggerMapper;

import java.io.IOException;

class UpdateCallback implements ApiCallback<UpdateResponse> {

    final ApiCallback callback;

    UpdateCallback(ApiCallback callback){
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
    public void onSuccess(UpdateResponse response) {
        LoggerEntity logger = LoggerMapper.toLogger(response.getLogger());
        App.getLoggerRepository().updateLogger(logger, new UpdateListener(this));
    }

}
