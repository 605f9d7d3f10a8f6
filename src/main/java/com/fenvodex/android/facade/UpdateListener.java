package com.fenvodex.android.facade;

import com.fenvodex.android.database.entity.LoggerEntity;
import com.fenvodex.android.database.LoggerRepository.Callback;

class UpdateListener implements Callback<LoggerEntity> {

    final UpdateCallback outer;

    UpdateListener(UpdateCallback updateCallback) {
        outer = updateCallback;
    }

    @Override
    public void onResult(LoggerEntity result) {
        outer.callback.onSuccess(result);
    }

}
