package com.fenvodex.android.network.response.account;

import com.fenvodex.android.network.dto.LoggerResponseDto;
import com.fenvodex.android.network.response.ApiResponse;

import java.util.Collections;
import java.util.List;

public class AttachResponse extends ApiResponse {

    private List<String> attached = Collections.emptyList();
    private List<String> failure = Collections.emptyList();
    private List<LoggerResponseDto> loggers = Collections.emptyList();

    public List<String> getAttached() {
        return attached;
    }

    public List<LoggerResponseDto> getLoggers() {
        return loggers;
    }

}
