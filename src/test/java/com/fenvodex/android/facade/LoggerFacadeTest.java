package com.fenvodex.android.facade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fenvodex.android.App;
import com.fenvodex.android.Result;
import com.fenvodex.android.TestServer;
import com.fenvodex.android.api.request.logger.CreateLoggerRequest;
import com.fenvodex.android.api.request.logger.GetInfoRequest;
import com.fenvodex.android.database.entity.LoggerEntity;
import com.fenvodex.android.network.dto.ApiErrorReason;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoggerFacadeTest {

    @Before
    public void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void createdLoggerComesBackParsedAndIsStored() throws Exception {
        final Result<LoggerEntity> created = new Result<>();
        App.getApi().getLoggerFacade().createLogger(new CreateLoggerRequest.Builder("2")
                .setUrl("http://example.com/cat.png").setComment("first").build(), created);
        created.await();
        assertNull(created.error);

        final Result<LoggerEntity> stored = new Result<>();
        App.getLoggerRepository().readLogger(created.value.getLoggerId(), stored);
        final LoggerEntity logger = stored.await().value;
        assertEquals("http://example.com/cat.png", logger.getRedirectUrl());
        assertEquals("first", logger.getComment());
        assertEquals(2, logger.getType());
        assertEquals(created.value.getLink(), logger.getLink());
    }

    @Test
    public void errorAnswerReachesOnApiError() throws Exception {
        final Result<LoggerInfo> info = new Result<>();
        App.getApi().getLoggerFacade().getInfo(new GetInfoRequest.Builder("unknown").build(), info);
        info.await();
        assertNull(info.value);
        assertArrayEquals(new ApiErrorReason[] {ApiErrorReason.BAD_ID}, info.error.getReasons());
    }
}
