package com.fenvodex.android.api.request;

import com.fenvodex.android.network.response.ApiResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Base for all API requests: each subclass adds its parameters in its constructor and names the
 * response class to parse into.
 */
public abstract class ApiRequest<TResponse extends ApiResponse> {
    /**
     * HashMap gives no fixed parameter order, and adding a key again replaces the earlier value.
     */
    private final Map<String, String> params = new HashMap<>();

    private static String urlEncode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        }
        catch (UnsupportedEncodingException e) {
            // Fallback for a runtime without UTF-8; this overload uses the platform default
            // encoding.
            return URLEncoder.encode(value);
        }
    }

    protected void addParam(String key, Object value) {
        // A null value is sent as the text "null".
        params.put(key, String.valueOf(value));
    }

    /**
     * Builds "key=value" pairs joined by "&", both sides URL-encoded, in map order; with no
     * parameters it gives "".
     */
    public String toQueryString() {
        StringBuilder result = new StringBuilder();
        String separator = "";
        for (Map.Entry<String, String> entry : params.entrySet()) {
            result.append(separator)
                    .append(urlEncode(entry.getKey()))
                    .append("=")
                    .append(urlEncode(entry.getValue()));
            separator = "&";
        }

        return result.toString();
    }

    public abstract Class<TResponse> getResponseClass();

    public String getBaseUrl() {
        // The "api.url" system property overrides the default address.
        return System.getProperty("api.url", "https://api.linktracker.example");
    }
    public Map<String, String> getParams() {
        return Collections.unmodifiableMap(params);
    }
}
