package com.fenvodex.android.facade;

import com.fenvodex.android.App;
import com.fenvodex.android.account.AccountData;
import com.fenvodex.android.network.api.ApiCallback;
import com.fenvodex.android.api.request.account.AttachLoggerRequest;
import com.fenvodex.android.api.request.account.AuthRequest;
import com.fenvodex.android.api.request.account.DetachLoggerRequest;
import com.fenvodex.android.api.request.account.RegisterRequest;
import com.fenvodex.android.network.dto.ApiError;
import com.fenvodex.android.network.response.account.AttachResponse;
import com.fenvodex.android.network.response.account.AuthResponse;
import com.fenvodex.android.network.response.account.DetachResponse;
import com.fenvodex.android.network.response.account.RegisterResponse;

import java.io.IOException;

public class AccountFacade {

    AccountFacade(){}

    public void attach(final AttachLoggerRequest request, final ApiCallback<AttachResponse> callback) {
        App.getApiClient().getAccountApi().attach(request, new AttachCallback(callback));
    }

    /**
     * Authenticates the user and stores the received token.
     */
    public void auth(final AuthRequest request, final ApiCallback<AccountData> callback) {
        App.getApiClient().getAccountApi().authenticate(request, new ApiCallback<AuthResponse>() {
            @Override
            public void onSuccess(AuthResponse response) {
                App.getAccountManager().createAccount(response.getToken(), request.getEmail());
                App.getLoginObserver().onLogin();
                callback.onSuccess(App.getAccountManager().getAccount());
            }

            @Override
            public void onFailure(IOException e) {
                callback.onFailure(e);
            }

            @Override
            public void onApiError(ApiError e) {
                callback.onApiError(e);
            }
        });
    }

    public void detach(final DetachLoggerRequest request, final ApiCallback<DetachResponse> callback) {
        App.getApiClient().getAccountApi().detach(request, new DetachCallback(callback));
    }

    public void register(final RegisterRequest request, final ApiCallback<AccountData> callback) {
        App.getApiClient().getAccountApi().register(request, new ApiCallback<RegisterResponse>() {
            @Override
            public void onSuccess(RegisterResponse response) {
                App.getAccountManager().createAccount(response.getToken(), request.getEmail());
                App.getLoginObserver().onLogin();
                callback.onSuccess(App.getAccountManager().getAccount());
            }

            @Override
            public void onFailure(IOException e) {
                callback.onFailure(e);
            }

            @Override
            public void onApiError(ApiError e) {
                callback.onApiError(e);
            }
        });
    }

}
