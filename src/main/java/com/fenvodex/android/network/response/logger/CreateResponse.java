package com.fenvodex.android.network.response.logger;

import com.fenvodex.android.network.dto.LoggerResponseDto;
import com.fenvodex.android.network.response.ApiResponse;

public class CreateResponse extends ApiResponse {

    private LoggerResponseDto logger;

    public LoggerResponseDto getLogger() {
        return logger;
    }

}
