package com.fenvodex.android.network.dto;

import com.google.gson.annotations.SerializedName;
import com.fenvodex.android.util.Gsonable;

/**
 * A missing key leaves joined at 0 and timeZone null.
 */
public class UserDto implements Gsonable {

    private long joined;
    @SerializedName("timezone")
    private String timeZone;

    public long getJoined() {
        return joined;
    }

    public String getTimeZone() {
        return timeZone;
    }

}
