package com.fenvodex.android.facade;

import android.content.Intent;

import com.fenvodex.android.App;
import com.fenvodex.android.network.api.ApiCallback;
import com.fenvodex.android.api.request.logger.CreateLoggerRequest;
import com.fenvodex.android.api.request.logger.DropLoggerRequest;
import com.fenvodex.android.api.request.logger.GetInfoRequest;
import com.fenvodex.android.api.request.logger.UpdateLoggerRequest;
import com.fenvodex.android.database.entity.LoggerEntity;
import com.fenvodex.android.network.dto.ApiError;
import com.fenvodex.android.network.response.logger.DropResponse;
import com.fenvodex.android.network.response.logger.GetInfoResponse;
import com.fenvodex.android.util.LoggerMapper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.IOException;

public class LoggerFacade {

    private static void broadcast(String what, String data){
        Intent intent = new Intent(what);
        intent.putExtra("LoggerApiFacade.extra_data", data);
        LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(intent);
    }

    LoggerFacade(){}

    /**
     * Creates logger on server side and writes it to local database.
     *
     * @param request logger creation parameters.
     * @param callback receives the stored logger.
     */
    public void createLogger(final CreateLoggerRequest request, final ApiCallback<LoggerEntity> callback) {
        App.getApiClient().getLoggerApi().createLog(request, new CreateCallback(callback));
    }

    public void dropLogger(final DropLoggerRequest request, final ApiCallback<Void> callback) {
        App.getApiClient().getLoggerApi().drop(request, new ApiCallback<DropResponse>() {
            @Override
            public void onFailure(IOException e) {
                callback.onFailure(e);
            }

            @Override
            public void onApiError(ApiError e) {
                callback.onApiError(e);
            }

            @Override
            public void onSuccess(DropResponse response) {
                App.getLoggerRepository().resetLoggerCounter(response.getLoggerId());
                broadcast("Database.statistics_drop", response.getLoggerId());
                callback.onSuccess(null);
            }
        });
    }

    /**
     * Fetches log entries from the server and updates the stored logger.
     */
    public void getInfo(final GetInfoRequest request, final ApiCallback<LoggerInfo> callback) {
        App.getApiClient().getLoggerApi().getInfo(request, new ApiCallback<GetInfoResponse>() {
            @Override
            public void onFailure(IOException e) {
                callback.onFailure(e);
            }

            @Override
            public void onApiError(ApiError e) {
                callback.onApiError(e);
            }

            @Override
            public void onSuccess(GetInfoResponse response) {
                LoggerEntity logger = LoggerMapper.toLogger(response.getLogger());
                App.getLoggerRepository().updateLogger(logger, null);
                callback.onSuccess(new LoggerInfo(response.getEntries(), response.getTotal()));
            }
        });
    }

    public void updateLogger(final UpdateLoggerRequest request, final ApiCallback<LoggerEntity> callback) {
        App.getApiClient().getLoggerApi().update(request, new UpdateCallback(callback));
    }

}
