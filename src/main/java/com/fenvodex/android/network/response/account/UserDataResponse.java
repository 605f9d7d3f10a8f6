package com.fenvodex.android.network.response.account;

import com.fenvodex.android.network.dto.LoggerResponseDto;
import com.fenvodex.android.network.dto.UserDto;
import com.fenvodex.android.network.response.ApiResponse;

import java.util.Collections;
import java.util.List;

public class UserDataResponse extends ApiResponse {

    private UserDto user;
    private List<LoggerResponseDto> loggers = Collections.emptyList();

    public List<LoggerResponseDto> getLoggers() {
        return loggers;
    }

    public UserDto getUser() {
        return user;
    }

}
