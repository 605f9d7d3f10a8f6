/*
 * Account operations (attach, authenticate, detach, register, user data) are thin wrappers: each
 * hands its request to the shared ApiClient together with the caller's callback wrapped in a
 * CallbackAdapter. The calls return at once; the request runs on ApiClient's single worker thread
 * and the callback is invoked from that thread, not from the caller's.
 */
package com.fenvodex.android.network.api;

import com.fenvodex.android.network.response.account.AttachResponse;
import com.fenvodex.android.network.response.account.AuthResponse;
import com.fenvodex.android.network.response.account.DetachResponse;
import com.fenvodex.android.network.response.account.RegisterResponse;
import com.fenvodex.android.network.response.account.UserDataResponse;
import com.fenvodex.android.api.request.account.AttachLoggerRequest;
import com.fenvodex.android.api.request.account.AuthRequest;
import com.fenvodex.android.api.request.account.DetachLoggerRequest;
import com.fenvodex.android.api.request.account.RegisterRequest;
import com.fenvodex.android.api.request.account.UserDataRequest;

/**
 * Группирует запросы к API, которые связаны с аккаунтом пользователя.
 */
public class AccountApi {
    private final ApiClient client;

    /**
     * Package-private, so only code in this package, such as ApiClient, creates it.
     */
    AccountApi(ApiClient client) {
        this.client = client;
    }

    /**
     * The response type tied to AttachLoggerRequest must match AttachResponse, or the call to
     * execute does not compile.
     */
    public void attach(AttachLoggerRequest request, ApiCallback<AttachResponse> callback) {
        client.execute(request, new CallbackAdapter<>(callback));
    }

    /**
     * Отправляет запрос авторизации пользователя.
     *
     * @param request  параметры запроса, который будет отправлен на сервер
     * @param callback объект, коллбеки которого будут вызваны
     */
    public void authenticate(AuthRequest request, ApiCallback<AuthResponse> callback) {
        client.execute(request, new CallbackAdapter<>(callback));
    }

    public void detach(DetachLoggerRequest request, ApiCallback<DetachResponse> callback) {
        client.execute(request, new CallbackAdapter<>(callback));
    }

    public void register(RegisterRequest request, ApiCallback<RegisterResponse> callback) {
        client.execute(request, new CallbackAdapter<>(callback));
    }

    public void fetchUserData(UserDataRequest request, ApiCallback<UserDataResponse> callback) {
        client.execute(request, new CallbackAdapter<>(callback));
    }
}
