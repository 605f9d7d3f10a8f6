package com.fenvodex.android.network.api;

import android.content.Intent;

import com.fenvodex.android.App;
import com.fenvodex.android.UserId;
import com.fenvodex.android.logging.Loggers;
import com.fenvodex.android.network.dto.ApiError;
import com.fenvodex.android.network.dto.ApiErrorReason;
import com.fenvodex.android.api.request.ApiRequest;
import com.fenvodex.android.network.response.ApiResponse;
import com.fenvodex.android.network.response.ResponseParser;
import com.fenvodex.android.util.Utils;

import h.a0;
import h.c0;
import h.d0;
import h.e0;
import h.z;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Осуществляет выполнение запросов к серверу с учетом всех опций, которые нужно в них указывать.
 * Также обрабатывает ошибку неверного токена: отправляет broadcast-сообщение о необходимости
 * повторной авторизации.
 */
public class ApiClient {
    private static final ApiClient INSTANCE = new ApiClient();
    private static final z FORM_CONTENT_TYPE = z.f("application/x-www-form-urlencoded; charset=utf-8");

    private final AccountApi accountApi = new AccountApi(this);
    private final LoggerApi loggerApi = new LoggerApi(this);
    private final WhoisApi whoisApi = new WhoisApi(this);
    private final a0 httpClient = new a0();
    private final Executor executor = Executors.newSingleThreadExecutor();
    private final ResponseParser responseParser = new ResponseParser();
    private final RequestSigner signer = new RequestSigner();

    private ApiClient() {
    }

    private <T extends ApiResponse> c0 buildRequest(ApiRequest<T> request) {
        String body = request.toQueryString();
        String url = request.getBaseUrl();

        c0.a builder = new c0.a();
        builder.i(url);
        builder.g(d0.c(FORM_CONTENT_TYPE, body));
        builder.a("X-Auth-Key", signer.sign(request));
        builder.a("X-Auth-Confirm", UserId.getInstance().getId());
        builder.a("X-Version", "2.1.0");

        if (App.getSession().isAuthorized()) {
            String token = App.getSession().getAuthData().getToken();
            builder.a("X-Auth-Token", token);
            Loggers.getNetwork().infof("Executing POST request '%s' with body '%s' and auth token", url, body);
        } else {
            Loggers.getNetwork().infof("Executing POST request '%s' with body '%s'", url, body);
        }

        return builder.b();
    }

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    private void handleApiError(ApiError error) {
        for (ApiErrorReason reason : error.getReasons()) {
            if (reason == ApiErrorReason.BAD_TOKEN) {
                d.n.a.a.b(App.getContext()).d(new Intent("Api.new_auth_needed"));
                return;
            }
        }
    }

    public AccountApi getAccountApi() {
        return accountApi;
    }

    /**
     * Выполняет запрос и передает полученные данные в обработчики {@link InternalCallback}.
     * Выполнение включает в себя не только сетевое обращение, но и парсинг полученных данных.
     *
     * @param request  запрос, с параметрами которого будет произведено сетевое обращение
     * @param callback объект, обработчики которого будут вызваны в зависимости от результата операции
     * @param <T>      тип результата сетевой операции, наследник {@link ApiResponse}
     */
    <T extends ApiResponse> void execute(final ApiRequest<T> request, final InternalCallback<T> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                e0 response = null;

                try {
                    c0 httpRequest = buildRequest(request);
                    response = httpClient.x(httpRequest).a();

                    if (response.Q() != 200) {
                        Loggers.getNetwork().errorf("Response %d", response.Q());

                        throw new IOException("Server response code " + response.Q());
                    }

                    String responseBody = response.a().X();

                    Loggers.getNetwork().infof("Response 200: %s", responseBody);

                    T parsedResponse = responseParser.fromJson(responseBody, request.getResponseClass());

                    if (parsedResponse.isSuccessful()) {
                        callback.onSuccess(parsedResponse);
                    } else {
                        handleApiError(parsedResponse.getError());

                        callback.onApiError(parsedResponse.getError());
                    }
                } catch (IOException e) {
                    Loggers.getNetwork().error("Fail to execute request", e);

                    callback.onFailure(e);
                } catch (ResponseParser.ParseException2 e) {
                    Loggers.getNetwork().errorf("Fail to parse json");

                    callback.onFailure(new IOException(e));
                } finally {
                    Utils.closeQuietly(response);
                }
            }
        });
    }

    public LoggerApi getLoggerApi() {
        return loggerApi;
    }

    public WhoisApi getWhoisApi() {
        return whoisApi;
    }
}
