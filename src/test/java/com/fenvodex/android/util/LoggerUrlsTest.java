package com.fenvodex.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.fenvodex.android.App;
import com.fenvodex.android.database.entity.LoggerEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoggerUrlsTest {

    @Test
    public void loggerLinksAreRecognised() {
        assertEquals("Ab3x9", LoggerUrls.extractLoggerId("https://iplogger.org/Ab3x9"));
        assertEquals("Ab3x9", LoggerUrls.extractLoggerId("http://iplogger.com/Ab3x9.png"));
        assertNull(LoggerUrls.extractLoggerId("https://example.org/Ab3x9"));
        assertNull(LoggerUrls.extractLoggerId("https://iplogger.org/Ab3x9/more"));
        assertFalse(LoggerUrls.isValidUrl("iplogger.org/Ab3x9"));
    }

    @Test
    public void loggerUrlTakesTheChosenDomainAndTheTypesExtension() {
        final LoggerEntity.Builder logger = new LoggerEntity.Builder().setLink("Ab3x9");
        App.getSettings().setDefaultDomainIndex(1);
        assertEquals("https://iplogger.com/Ab3x9", LoggerUrls.buildLoggerUrl(logger.setType(5).build()));
        assertEquals("https://iplogger.com/Ab3x9.png", LoggerUrls.buildLoggerUrl(logger.setType(6).build()));
        App.getSettings().resetDomainIndex();
        assertEquals("https://iplogger.org/Ab3x9.png", LoggerUrls.buildLoggerUrl(logger.setType(1).build()));
    }
}
