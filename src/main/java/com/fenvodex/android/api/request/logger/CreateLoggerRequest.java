package com.fenvodex.android.api.request.logger;

import android.text.TextUtils;

import com.fenvodex.android.network.response.logger.CreateResponse;

/**
 * Request that creates a logger of the given type.
 */
public class CreateLoggerRequest extends LoggerRequest<CreateResponse> {
    public static class Builder {
        private final String type;
        private String url;
        private String comment;

        public Builder(String type) {
            this.type = type;
        }

        public CreateLoggerRequest build() {
            return new CreateLoggerRequest(this);
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setComment(String comment) {
            this.comment = comment;
            return this;
        }
    }

    private CreateLoggerRequest(Builder builder) {
        // The type is always sent, even when it is null.
        addParam("type", builder.type);

        // A null or empty URL or comment is left out of the request, so the server never gets an
        // empty value.
        if (!TextUtils.isEmpty(builder.url)) {
            addParam("url", builder.url);
        }
        if (!TextUtils.isEmpty(builder.comment)) {
            addParam("comment", builder.comment);
        }
    }

    @Override
    public Class<CreateResponse> getResponseClass() {
        return CreateResponse.class;
    }

    @Override
    protected String getAction() {
        return "create";
    }
}
