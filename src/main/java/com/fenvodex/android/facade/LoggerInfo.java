package com.fenvodex.android.facade;

import com.fenvodex.android.network.dto.LoggerEntryDto;

import java.util.List;

public class LoggerInfo {

    private final List<LoggerEntryDto> entries;
    private final int total;

    LoggerInfo(List<LoggerEntryDto> entries, int total){
        this.entries = entries;
        this.total = total;
    }

    public List<LoggerEntryDto> getEntries() {
        return entries;
    }

    public int getTotal() {
        return total;
    }

}
