package com.fenvodex.android.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.fenvodex.android.App;
import com.fenvodex.android.database.entity.LoggerEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    // the database as versions 1 to 4 of the app left it, with one logger
    private static void createOldDatabase(final int version) {
        final File file = App.getContext().getDatabasePath("fenvodex");
        file.getParentFile().mkdirs();
        file.delete();
        final SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE loggers(id TEXT PRIMARY KEY NOT NULL, link TEXT UNIQUE NOT NULL, redirect_url TEXT, created INTEGER NOT NULL, comment TEXT"
                + (version >= 2 ? ", counter INTEGER" : "") + (version >= 4 ? ", google_url TEXT" : "") + ")");
        if (version >= 3) {
            db.execSQL("CREATE TABLE synced_loggers(logger_id TEXT PRIMARY KEY NOT NULL)");
        }
        db.execSQL("INSERT INTO loggers(id, link, redirect_url, created, comment) VALUES ('L" + version + "', 'k', 'http://example.com/', 1500000000, 'old')");
        db.setVersion(version);
        db.close();
    }

    @Test
    public void everyOlderVersionIsUpgradedWithItsLoggersKept() {
        for (int version = 1; version <= 4; version++) {
            createOldDatabase(version);
            final DatabaseHelper helper = new DatabaseHelper();
            final SQLiteDatabase db = helper.getWritableDatabase();
            assertEquals(5, db.getVersion());

            final List<LoggerEntity> loggers = DatabaseHelper.loggerTable.getAll(db, ColumnOrder.ID_ASC);
            assertEquals(1, loggers.size());
            final LoggerEntity logger = loggers.get(0);
            assertEquals("L" + version, logger.getLoggerId());
            assertEquals("old", logger.getComment());
            assertEquals(1500000000, logger.getCreated());
            assertEquals(-1, logger.getType());
            assertFalse(logger.isFavorite());
            DatabaseHelper.syncedTable.insertIds(db, Collections.singletonList(logger.getLoggerId()));
            assertTrue(DatabaseHelper.syncedTable.getLoggerIds(db).contains("L" + version));
            helper.close();
        }
    }
}
