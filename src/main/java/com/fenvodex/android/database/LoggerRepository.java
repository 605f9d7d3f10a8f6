package com.fenvodex.android.database;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenvodex.android.App;
import com.fenvodex.android.database.entity.LoggerEntity;
import com.fenvodex.android.logging.Logger;
import com.fenvodex.android.logging.Loggers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class LoggerRepository {

    private static final LoggerRepository INSTANCE = new LoggerRepository();
    private final Logger logger = Loggers.getDb();
    private final DatabaseHelper dbHelper = new DatabaseHelper();
    private final Executor executor = Executors.newSingleThreadExecutor();

    private LoggerRepository() {
        // Cannot instantiate
    }

    public static LoggerRepository getInstance() {
        return INSTANCE;
    }

    private static List<String> extractIds(final List<LoggerEntity> loggers) {
        List<String> ids = new ArrayList<>(loggers.size());
        for (LoggerEntity logger : loggers) {
            ids.add(logger.getLoggerId());
        }
        return ids;
    }

    private static void broadcast(final String action, final String data) {
        final Intent intent = new Intent(action);
        intent.putExtra("extra_data", data);
        LocalBroadcastManager.getInstance(App.getContext())
                .sendBroadcast(intent);
    }

    public void deleteAll() {
        logger.info("deleteAll");
        executor.execute(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                db.beginTransaction();
                try {
                    for (TableSchema table : DatabaseHelper.tables) {
                        table.drop(db);
                        table.create(db);
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                broadcast("Database.loggers_deleted", null);
            }
        });
    }

    public void deleteLogger(final String loggerId,
            final Callback<String> callback) {
        logger.infof("deleteLogger('%s')", loggerId);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final SQLiteDatabase db = dbHelper.getWritableDatabase();
                DatabaseHelper.loggerTable.deleteByIds(db, Collections.singletonList(loggerId));
                logger.infof("deleteLogger '%s' OK", loggerId);
                broadcast("Database.loggers_deleted", null);
                if (callback != null) {
                    callback.dispatchResult(loggerId);
                }
            }
        });
    }

    public void deleteLoggersAndSynced(final List<String> loggerIds,
            final Callback<List<String>> callback) {
        logger.infof("deleteLoggersAndSynced %d", loggerIds.size());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final SQLiteDatabase db = dbHelper.getWritableDatabase();
                db.beginTransaction();
                try {
                    DatabaseHelper.loggerTable.deleteByIds(db, loggerIds);
                    DatabaseHelper.syncedTable.deleteByIds(db, loggerIds);
                    db.setTransactionSuccessful();
                    logger.info("deleteLoggersAndSynced OK");
                    broadcast("Database.loggers_deleted", null);
                    if (callback != null) {
                        callback.dispatchResult(loggerIds);
                    }
                } finally {
                    db.endTransaction();
                }
            }
        });
    }

    public void getAllFavoriteLoggers(final ColumnOrder order,
            final ResultCallback<List<LoggerEntity>> callback) {
        logger.infof("getAllFavoriteLoggers(%s)", order);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                List<LoggerEntity> loggers = DatabaseHelper.loggerTable.getFavorites(
                        dbHelper.getReadableDatabase(), order);
                logger.infof("getAllFavoriteLoggers OK: %d", loggers.size());
                callback.dispatchResult(loggers);
            }
        });
    }

    public void getAllLoggers(final ColumnOrder order,
            final ResultCallback<List<LoggerEntity>> callback) {
        logger.infof("getAllLoggers(%s)", order);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                List<LoggerEntity> loggers = DatabaseHelper.loggerTable.getAll(
                        dbHelper.getReadableDatabase(), order);
                logger.infof("getAllLoggers OK: %d", loggers.size());
                callback.dispatchResult(loggers);
            }
        });
    }

    public void getAllSyncedLoggers(final ResultCallback<Set<String>> callback) {
        logger.info("getAllSyncedLoggers");
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final SQLiteDatabase db = dbHelper.getReadableDatabase();
                final Set<String> syncedLoggerIds = DatabaseHelper.syncedTable.getLoggerIds(db);
                logger.infof("getAllSyncedLoggers OK: %d", syncedLoggerIds.size());
                callback.dispatchResult(syncedLoggerIds);
            }
        });
    }

    public void readLogger(final String loggerId,
            final ResultCallback<LoggerEntity> callback) {
        logger.infof("readLogger '%s'", loggerId);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                LoggerEntity entity = DatabaseHelper.loggerTable.getById(
                        dbHelper.getReadableDatabase(), loggerId);
                logger.infof("readLogger OK: %s", entity);
                callback.dispatchResult(entity);
            }
        });
    }

    public void readLoggerByLink(final String link, final ResultCallback<LoggerEntity> callback) {
        logger.infof("readLoggerByLink '%s'", link);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final LoggerEntity entity = DatabaseHelper.loggerTable.getByLink(
                        dbHelper.getReadableDatabase(), link);
                logger.infof("readLoggerByLink OK: %s", entity);
                callback.dispatchResult(entity);
            }
        });
    }

    public void resetLoggerCounter(final String loggerId) {
        logger.infof("resetLoggerCounter '%s'", loggerId);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                DatabaseHelper.loggerTable.updateCounter(
                        dbHelper.getWritableDatabase(), loggerId, 0);
                logger.info("resetLoggerCounter OK");
                broadcast("Database.logger_updated", loggerId);
            }
        });
    }

    public void updateLogger(final LoggerEntity entity,
            final Callback<LoggerEntity> callback) {
        logger.infof("updateLogger '%s'", entity);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                DatabaseHelper.loggerTable.update(
                        dbHelper.getWritableDatabase(), entity);
                broadcast("Database.logger_updated", entity.getLoggerId());
                logger.info("updateLogger OK");
                if (callback != null) {
                    callback.dispatchResult(entity);
                }
            }
        });
    }

    public void updateLoggersAndSynced(final List<LoggerEntity> loggers,
            final Callback<List<LoggerEntity>> callback) {
        logger.infof("updateLoggersAndSynced %d", loggers.size());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final SQLiteDatabase db = dbHelper.getWritableDatabase();
                db.beginTransaction();
                try {
                    DatabaseHelper.loggerTable.updateAll(db, loggers);
                    DatabaseHelper.syncedTable.insertIds(db, extractIds(loggers));
                    db.setTransactionSuccessful();
                    logger.info("updateLoggersAndSynced OK");
                    if (callback != null) {
                        callback.dispatchResult(loggers);
                    }
                } finally {
                    db.endTransaction();
                }
            }
        });
    }

    public void updateSynced(final List<String> loggerIds,
            final Callback<List<String>> callback) {
        logger.infof("updateSynced %d", loggerIds.size());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                DatabaseHelper.syncedTable.insertIds(dbHelper.getWritableDatabase(), loggerIds);
                logger.info("updateSynced OK");
                if (callback != null) {
                    callback.dispatchResult(loggerIds);
                }
            }
        });
    }

    public void writeLogger(final LoggerEntity entity,
            final Callback<LoggerEntity> callback) {
        logger.infof("writeLogger '%s'", entity);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                DatabaseHelper.loggerTable.insert(
                        dbHelper.getWritableDatabase(), entity);
                broadcast("Database.loggers_added", entity.getLoggerId());
                logger.info("writeLogger OK");
                if (callback != null) {
                    callback.dispatchResult(entity);
                }
            }
        });
    }

    public void writeLoggersAndSynced(final List<LoggerEntity> loggers,
            final Callback<List<LoggerEntity>> callback) {
        logger.infof("writeLoggersAndSynced %d", loggers.size());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final SQLiteDatabase db = dbHelper.getWritableDatabase();
                db.beginTransaction();
                try {
                    DatabaseHelper.loggerTable.insertAll(db, loggers);
                    DatabaseHelper.syncedTable.insertIds(db, extractIds(loggers));
                    db.setTransactionSuccessful();
                    broadcast("Database.loggers_added", null);
                    logger.info("writeLoggersAndSynced OK");
                    if (callback != null) {
                        callback.dispatchResult(loggers);
                    }
                } finally {
                    db.endTransaction();
                }
            }
        });
    }

    @FunctionalInterface
    public interface Callback<T> {
        void onResult(T result);

        default void dispatchResult(T result) {
            onResult(result);
        }
    }

    @FunctionalInterface
    public interface ResultCallback<T> {
        void onResult(T result);

        default void dispatchResult(T result) {
            onResult(result);
        }
    }
}
