package com.fenvodex.android.network.dto;

import com.google.gson.annotations.SerializedName;
import com.fenvodex.android.util.Gsonable;

/**
 * Gson fills these fields by reflection. A missing key leaves null or 0.
 */
public class LoggerResponseDto implements Gsonable {

    private String comment;
    private int counter;
    private long created;
    /**
     * Arrives as an integer. Only the value 1 counts as favorite, so 2 or -1 read as false.
     */
    private int favorite;
    /**
     * The JSON keys "googl" and "in_link" map to googleUrl and redirectUrl.
     */
    @SerializedName("googl")
    private String googleUrl;
    private String id;
    private String link;
    @SerializedName("in_link")
    private String redirectUrl;
    private int type;

    public String getComment() {
        return comment;
    }

    public int getCounter() {
        return counter;
    }

    public long getCreated() {
        return created;
    }

    public String getGoogleUrl() {
        return googleUrl;
    }

    public String getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public int getType() {
        return type;
    }

    public boolean isFavorite() {
        return favorite == 1;
    }

}
