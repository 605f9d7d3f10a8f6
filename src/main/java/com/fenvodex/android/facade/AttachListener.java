package com.fenvodex.android.facade;

import com.fenvodex.android.database.entity.LoggerEntity;
import com.fenvodex.android.database.LoggerRepository.Callback;
import com.fenvodex.android.network.response.account.AttachResponse;

import java.util.List;

class AttachListener implements Callback<List<LoggerEntity>> {

    final AttachCallback attachCallback;
    final AttachResponse response;

    AttachListener(AttachCallback attachCallback, AttachResponse response) {
        this.attachCallback = attachCallback;
        this.response = response;
    }

    @Override
    public void onResult(List<LoggerEntity> result) {
        attachCallback.callback.onSuccess(response);
    }

}
