package com.fenvodex.android.network.response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.fenvodex.android.network.dto.ApiErrorReason;
import com.fenvodex.android.network.response.logger.DropResponse;

import org.junit.Test;

public class ResponseParserTest {
    private final ResponseParser parser = new ResponseParser();

    @Test
    public void unknownErrorReasonsBecomeUnknown() throws Exception {
        assertArrayEquals(new ApiErrorReason[] {ApiErrorReason.BAD_ID, ApiErrorReason.UNKNOWN, ApiErrorReason.UNKNOWN},
                parser.fromJson("{\"error\": [\"BAD_ID\", \"SERVER_ON_FIRE\", 7]}", DropResponse.class).getError().getReasons());
        assertArrayEquals(new ApiErrorReason[] {ApiErrorReason.UNKNOWN},
                parser.fromJson("{\"error\": \"down\"}", DropResponse.class).getError().getReasons());
        assertTrue(parser.fromJson("{\"logger\": \"L1\"}", DropResponse.class).isSuccessful());
    }

    @Test(expected = ResponseParser.ParseException.class)
    public void brokenJsonIsAParseException() throws Exception {
        parser.fromJson("<html>", DropResponse.class);
    }
}
