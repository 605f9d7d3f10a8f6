package com.fenvodex.android.network.dto;

import com.google.gson.annotations.SerializedName;
import com.fenvodex.android.util.DisplayUtils;
import com.fenvodex.android.util.Gsonable;

/**
 * The NamePair order is country then city, the same as LoggerEntryDto.
 */
public class RedirectDto implements DisplayUtils.NamePair, Gsonable {

    private String city;
    private String country;
    @SerializedName("ccode")
    private String countryCode;
    private String host;
    /**
     * The JSON key is "http_code". A missing key leaves 0.
     */
    @SerializedName("http_code")
    private int httpCode;
    private String ip;

    @Override
    public String getFirst() {
        return country;
    }

    @Override
    public String getSecond() {
        return city;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getHost() {
        return host;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public String getIp() {
        return ip;
    }

}
