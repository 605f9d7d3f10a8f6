package com.fenvodex.android.util;

import com.fenvodex.android.database.entity.LoggerEntity;
import com.fenvodex.android.network.dto.LoggerResponseDto;

import java.util.ArrayList;
import java.util.List;

public class LoggerMapper {

    public static LoggerEntity toLogger(LoggerResponseDto dto) {
        LoggerEntity.Builder builder = new LoggerEntity.Builder();
        builder.setLoggerId(dto.getId());
        builder.setLink(dto.getLink());
        builder.setRedirectUrl(dto.getRedirectUrl());
        builder.setCreated(dto.getCreated());
        builder.setComment(dto.getComment());
        builder.setCounter(dto.getCounter());
        builder.setGoogleUrl(dto.getGoogleUrl());
        builder.setType(dto.getType());
        builder.setFavorite(dto.isFavorite());
        return builder.build();
    }

    public static List<LoggerEntity> toLoggers(List<LoggerResponseDto> dtos) {
        List<LoggerEntity> result = new ArrayList<>(dtos.size());
        for (LoggerResponseDto dto : dtos) {
            result.add(toLogger(dto));
        }
        return result;
    }
}
