package com.fenvodex.android.network.response;

import com.fenvodex.android.network.dto.ApiError;
import com.fenvodex.android.network.dto.ApiErrorReason;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

public class ResponseParser {

    private static class ApiErrorDeserializer implements JsonDeserializer<ApiError> {

        @Override
        public ApiError deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            if (json.isJsonArray()) {
                JsonArray array = json.getAsJsonArray();
                ApiErrorReason[] reasons = new ApiErrorReason[array.size()];
                for (int i = 0; i < array.size(); i++) {
                    ApiErrorReason reason = ApiErrorReason.UNKNOWN;
                    JsonElement el = array.get(i);
                    if (el.isJsonPrimitive()) {
                        JsonPrimitive primitive = el.getAsJsonPrimitive();
                        if (primitive.isString()) {
                            try {
                                reason = ApiErrorReason.valueOf(primitive.getAsString());
                            } catch (IllegalArgumentException e) {
                                reason = ApiErrorReason.UNKNOWN;
                            }
                        }
                    }
                    reasons[i] = reason;
                }
                return new ApiError(reasons);
            } else {
                return new ApiError(new ApiErrorReason[]{ApiErrorReason.UNKNOWN});
            }
        }
    }

    public static class ParseException extends Exception{
        public ParseException(Exception e){
            super(e);
        }
    }

    private final Gson gson;

    public ResponseParser(){
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(ApiError.class, new ApiErrorDeserializer());
        gson = gsonBuilder.create();
    }

    public <T> T fromJson(String json, Class<T> clazz) throws ParseException {
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e){
            throw new ParseException(e);
        }
    }

}
