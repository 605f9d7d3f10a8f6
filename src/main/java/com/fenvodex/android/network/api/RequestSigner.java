/*
 * Builds the X-Auth-Key value: the request's parameters are sorted by key and their values are
 * appended in that order to a fixed secret string, which is then digested with Utils.md5. The keys
 * are not part of the signed text; for example, params {b=2, a=1} sign secret + "12".
 */
package com.fenvodex.android.network.api;

import com.fenvodex.android.api.request.ApiRequest;
import com.fenvodex.android.util.Utils;

import java.util.Comparator;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Высчитывает подпись для исходящих запросов к API.
 */
class RequestSigner {
    private static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String key1, String key2) {
            return key1.compareTo(key2);
        }
    };

    String sign(ApiRequest<?> request) {
        SortedMap<String, String> sortedParams = new TreeMap<>(KEY_ORDER);
        sortedParams.putAll(request.getParams());
        StringBuilder str = new StringBuilder("YOUR_API_SECRET");

        for (Map.Entry<String, String> param : sortedParams.entrySet()) {
            str.append(param.getValue());
        }

        return Utils.md5(str.toString());
    }
}
