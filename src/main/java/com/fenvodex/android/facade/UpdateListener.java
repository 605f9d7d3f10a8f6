package com.fenvodex.android.facade;

import com.fenvodex.android.database.entity.LoggerEntity;
import com.fenvodex.android.database.LoggerRepository.Callback;

class UpdateListener implements Callback<LoggerEntity> {

    final UpdateCallback updateCallback;

    UpdateListener(UpdateCallback updateCallback) {
        this.updateCallback = updateCallback;
    }

    @Override
    public void onResult(LoggerEntity result) {
        updateCallback.callback.onSuccess(result);
    }

}
