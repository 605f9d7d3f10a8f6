package com.fenvodex.android.facade;

import com.fenvodex.android.database.LoggerRepository.Callback;
import com.fenvodex.android.network.response.account.DetachResponse;

import java.util.List;

class DetachListener implements Callback<List<String>> {

    final DetachCallback detachCallback;
    final DetachResponse response;

    DetachListener(DetachCallback detachCallback, DetachResponse response) {
        this.detachCallback = detachCallback;
        this.response = response;
    }

    @Override
    public void onResult(List<String> list) {
        detachCallback.callback.onSuccess(response);
    }

}
