package com.fenvodex.android.network.response.logger;

import com.fenvodex.android.network.dto.LoggerResponseDto;
import com.fenvodex.android.network.response.ApiResponse;

import java.util.Collections;
import java.util.List;

public class ListResponse extends ApiResponse {

    private List<LoggerResponseDto> loggers = Collections.emptyList();

}
