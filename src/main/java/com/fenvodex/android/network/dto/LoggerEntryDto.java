package com.fenvodex.android.network.dto;

import com.google.gson.annotations.SerializedName;
import com.fenvodex.android.util.DisplayUtils;
import com.fenvodex.android.util.Gsonable;

/**
 * As a NamePair, the first item is the country and the second is the city. The JSON key "ccode"
 * fills countryCode.
 */
public class LoggerEntryDto implements DisplayUtils.NamePair, Gsonable {

    private String city;
    private String country;
    @SerializedName("ccode")
    private String countryCode;
    private long date;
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

    public long getDate() {
        return date;
    }

    public String getIp() {
        return ip;
    }

}
