package com.fenvodex.android.api.request.logger;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.fenvodex.android.network.response.logger.GetInfoResponse;

public class GetInfoRequest extends LoggerRequest<GetInfoResponse> {
    /**
     * The string value is what is sent in the "sort" parameter.
     */
    public enum SortField {
        DATE("date"),
        IP("ip");

        @NonNull
        private final String value;

        SortField(@NonNull String value) {
            this.value = value;
        }
    }

    /**
     * The string value is what is sent in the "ord" parameter.
     */
    public enum SortOrder {
        ASC("asc"),
        DESC("desc");

        @NonNull
        private final String value;

        SortOrder(@NonNull String value) {
            this.value = value;
        }
    }

    public static class Builder {
        private final String id;
        /**
         * Boxed fields stay null until set, and a null field is not sent at all.
         */
        private Integer page;
        private Integer limit;
        private SortField sort;
        private SortOrder order;
        private String startDate;
        private String endDate;
        private Boolean unique;

        public Builder(String id) {
            this.id = id;
        }

        public GetInfoRequest build() {
            return new GetInfoRequest(this);
        }

        public Builder setPage(int page) {
            this.page = page;
            return this;
        }

        /**
         * No range check; the value is sent as given.
         */
        public Builder setLimit(int limit) {
            this.limit = limit;
            return this;
        }

        @SuppressLint("DefaultLocale")
        public Builder setStartDate(int day, int month, int year) {
            // Day first and not zero-padded: 5, 3, 2024 gives "5/3/2024", sent as "5%2F3%2F2024".
            this.startDate = String.format("%d/%d/%d", day, month, year);
            return this;
        }

        @SuppressLint("DefaultLocale")
        public Builder setEndDate(int day, int month, int year) {
            this.endDate = String.format("%d/%d/%d", day, month, year);
            return this;
        }

        public Builder setUnique(boolean unique) {
            this.unique = unique;
            return this;
        }
    }

    private GetInfoRequest(Builder builder) {
        addParam("id", builder.id);
        if (builder.page != null) {
            addParam("page", builder.page);
        }
        if (builder.limit != null) {
            addParam("limit", builder.limit);
        }
        if (builder.sort != null) {
            addParam("sort", builder.sort.value);
        }
        if (builder.order != null) {
            addParam("ord", builder.order.value);
        }
        if (builder.startDate != null) {
            addParam("sdate", builder.startDate);
        }
        if (builder.endDate != null) {
            addParam("edate", builder.endDate);
        }
        if (builder.unique != null) {
            // Sent as 1 or 0 rather than true or false.
            addParam("unique", builder.unique ? 1 : 0);
        }
    }

    @Override
    public Class<GetInfoResponse> getResponseClass() {
        return GetInfoResponse.class;
    }

    @Override
    protected String getAction() {
        return "getinfo";
    }
}
