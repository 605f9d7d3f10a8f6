package com.fenvodex.android.logging;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import com.fenvodex.android.App;
import com.fenvodex.android.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LoggersTest {

    @Test
    public void linesReachLogcatAndTheLogFile() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Loggers.getMisc().infof("visits: %d", 3);

        assertEquals("visits: 3", ShadowLog.getLogsForTag("MISC").get(0).msg);
        final File file = new File(App.getContext().getExternalFilesDir(null), "logs/logs.txt");
        TestServer.await(() -> file.exists() && readQuietly(file).contains(" I/[MISC] visits: 3\n"));
    }

    private static String readQuietly(final File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()));
        } catch (java.io.IOException e) {
            return "";
        }
    }
}
