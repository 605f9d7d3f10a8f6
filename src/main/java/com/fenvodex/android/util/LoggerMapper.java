package com.fenvodex.android.util;

import com.fenvodex.android.database.entity.LoggerEntity;
import com.fenvodex.android.network.dto.LoggerResponseDto;

import java.util.ArrayList;
import java.util.List;

public class LoggerMapper {

    public static LoggerEntity toLogger(LoggerResponseDto dto) {
        LoggerEntity.Builder builder = new LoggerEntity.Builder();
        builder.setLoggerId(dto.getLoggerId());
        builder.setLink(dto.getLink());
        builder.setName(dto.getName());
        builder.setUniqueClicks(dto.getUniqueClicks());
        builder.setCreated(dto.getCreated());
        builder.setClicks(dto.getClicks());
        builder.setLastClick(dto.getLastClick());
        builder.setType(dto.getType());
        builder.setDescription(dto.getDescription());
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
