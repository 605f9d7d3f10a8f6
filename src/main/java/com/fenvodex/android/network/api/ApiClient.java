/*
 * A singleton runs every API request on one background thread: it builds a signed form-encoded
 * POST, executes it with OkHttp, parses the JSON body into the request's response class and
 * reports the outcome to the callback. Non-200 codes and unparsable bodies both end in onFailure.
 * A response whose isSuccessful is false goes to onApiError, after a bad-token reason has
 * triggered a local broadcast asking for re-authentication. The per-area API objects hold a
 * reference to this client and all funnel into execute.
 */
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

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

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
    private static final MediaType FORM_CONTENT_TYPE = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");

    private final AccountApi accountApi = new AccountApi(this);
    private final LoggerApi loggerApi = new LoggerApi(this);
    private final WhoisApi whoisApi = new WhoisApi(this);
    private final OkHttpClient httpClient = new OkHttpClient();
    /**
     * With one thread, requests run one at a time in the order they were submitted, and all
     * callbacks are invoked on it.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    private final ResponseParser responseParser = new ResponseParser();
    private final RequestSigner signer = new RequestSigner();

    private ApiClient() {
    }

    /**
     * Every request carries a signature over its parameters, the user id, a fixed client version
     * and, when an account exists, its token; the log line notes whether the token was attached
     * without printing it.
     */
    private <T extends ApiResponse> Request buildRequest(ApiRequest<T> request) {
        String body = request.toQueryString();
        String url = request.getBaseUrl();

        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.post(RequestBody.create(FORM_CONTENT_TYPE, body));
        // Signature computed by RequestSigner from the request's parameter values.
        builder.addHeader("X-Auth-Key", signer.sign(request));
        builder.addHeader("X-Auth-Confirm", UserId.getInstance().getId());
        builder.addHeader("X-Version", "2.1.0");

        if (App.getAccountManager().hasAccount()) {
            String token = App.getAccountManager().getAccount().getToken();
            builder.addHeader("X-Auth-Token", token);
            Loggers.getNetwork().infof("Executing POST request '%s' %s and auth token", url, request.getClass().getSimpleName());
        } else {
            Loggers.getNetwork().infof("Executing POST request '%s' %s", url, request.getClass().getSimpleName());
        }

        return builder.build();
    }

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    /**
     * Scans the reasons in order and sends the "Api.new_auth_needed" broadcast at most once per
     * error, stopping at the first BAD_TOKEN; other reasons are left to the callback.
     */
    private void handleApiError(ApiError error) {
        for (ApiErrorReason reason : error.getReasons()) {
            if (reason == ApiErrorReason.BAD_TOKEN) {
                LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(new Intent("Api.new_auth_needed"));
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
                // Kept outside the try so finally can close it; it stays null when building or
                // executing the call throws before a response exists.
                Response response = null;

                try {
                    Request httpRequest = buildRequest(request);
                    response = httpClient.newCall(httpRequest).execute();

                    // Any code other than 200, other 2xx codes included, counts as a transport
                    // failure; for example, a 500 reaches onFailure as the IOException "Server
                    // response code 500".
                    if (response.code() != 200) {
                        Loggers.getNetwork().errorf("Response %d", response.code());

                        throw new IOException("Server response code " + response.code());
                    }

                    // string() reads the whole body into memory; only its length is logged, not
                    // its content.
                    String responseBody = response.body().string();

                    Loggers.getNetwork().infof("Response 200: %d chars", responseBody.length());

                    T parsedResponse = responseParser.fromJson(responseBody, request.getResponseClass());

                    if (parsedResponse.isSuccessful()) {
                        callback.onSuccess(parsedResponse);
                    } else {
                        // The broadcast goes out before the caller's onApiError runs.
                        handleApiError(parsedResponse.getError());

                        callback.onApiError(parsedResponse.getError());
                    }
                } catch (IOException e) {
                    Loggers.getNetwork().error("Fail to execute request", e);

                    callback.onFailure(e);
                } catch (ResponseParser.ParseException e) {
                    Loggers.getNetwork().errorf("Fail to parse json");

                    // Wrapping the parse error in an IOException lets callers handle it through
                    // the same onFailure path as network errors.
                    callback.onFailure(new IOException(e));
                } finally {
                    // Closing releases the response in every branch; closeQuietly receives null
                    // when no response was obtained.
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
