package com.fenvodex.android.facade;

import com.fenvodex.android.App;
import com.fenvodex.android.network.api.ApiCallback;
import com.fenvodex.android.database.entity.LoggerEntity;
import com.fenvodex.android.network.dto.ApiError;
import com.fenvodex.android.network.response.account.AttachResponse;
import com.fenvodex.android.util.LoggerMapper;

import java.io.IOException;
import java.util.List;

class AttachCallback implements ApiCallback<AttachResponse> {

    final ApiCallback callback;

    AttachCallback(ApiCallback callback){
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
    public void onSuccess(AttachResponse response) {
        List<LoggerEntity> loggers = LoggerMapper.toLoggers(response.getLoggers());
        if (loggers.isEmpty()) {
            callback.onSuccess(response);
        } else {
            // store the attached loggers before reporting success
            App.getLoggerRepository().writeLoggersAndSynced(loggers, new AttachListener(this, response));
        }
    }

}
