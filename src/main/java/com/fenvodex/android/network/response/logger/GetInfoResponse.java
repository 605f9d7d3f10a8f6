package com.fenvodex.android.network.response.logger;

import com.fenvodex.android.network.dto.LoggerEntryDto;
import com.fenvodex.android.network.dto.LoggerResponseDto;
import com.fenvodex.android.network.response.ApiResponse;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class GetInfoResponse extends ApiResponse {

    @SerializedName("data")
    private List<LoggerEntryDto> entries = Collections.emptyList();
    private LoggerResponseDto logger;
    private int total;

    public List<LoggerEntryDto> getEntries() {
        return entries;
    }

    public LoggerResponseDto getLogger() {
        return logger;
    }

    public int getTotal() {
        return total;
    }

}
