package com.fenvodex.android.facade;

import com.fenvodex.android.database.entity.LoggerEntity;
import com.fenvodex.android.database.LoggerRepository.Callback;

class CreateListener implements Callback<LoggerEntity> {

    final CreateCallback outer;

    CreateListener(CreateCallback createCallback) {
        outer = createCallback;
    }

    @Override
    public void onResult(LoggerEntity result) {
        outer.callback.onSuccess(result);
    }

}
