package com.fenvodex.android.api.request.logger;

import android.text.TextUtils;

import com.fenvodex.android.network.response.logger.UpdateResponse;

public class UpdateLoggerRequest extends LoggerRequest<UpdateResponse> {
    public static class Builder {
        private final String id;
        private String url;
        private String comment;
        private Boolean favorite;

        public Builder(String id) {
            this.id = id;
        }

        public UpdateLoggerRequest build() {
            return new UpdateLoggerRequest(this);
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setComment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder setFavorite(boolean favorite) {
            this.favorite = favorite;
            return this;
        }
    }

    private UpdateLoggerRequest(Builder builder) {
        addParam("id", builder.id);
        if (!TextUtils.isEmpty(builder.url)) {
            addParam("url", builder.url);
        }
        if (!TextUtils.isEmpty(builder.comment)) {
            addParam("comment", builder.comment);
        }
        if (builder.favorite != null) {
            addParam("favorite", builder.favorite ? 1 : 0);
        }
    }

    @Override
    public Class<UpdateResponse> getResponseClass() {
        return UpdateResponse.class;
    }

    @Override
    protected String getAction() {
        return "update";
    }
}
