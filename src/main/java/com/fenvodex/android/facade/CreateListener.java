package com.fenvodex.android.facade;

import com.fenvodex.android.database.entity.LoggerEntity;
import com.fenvodex.android.database.LoggerRepository.Callback;

class CreateListener implements Callback<LoggerEntity> {

    final CreateCallback createCallback;

    CreateListener(CreateCallback createCallback) {
        this.createCallback = createCallback;
    }

    @Override
    public void onResult(LoggerEntity result) {
        createCallback.callback.onSuccess(result);
    }

}
