/*
 * Reconciles the local logger database with the account's server data in tracked phases. sync
 * fetches user data with the account token. On success it updates the account, reads every local
 * logger, splits the server's loggers into updates and inserts, and passes local-only loggers to
 * diffLoggers, which attaches unsynced ones to the server and deletes synced ones locally. Each
 * step reports to onPhaseFinished, which records results in a shared map and ends the sync once
 * every SyncPhase has a result, or at once if USER_DATA fails. An atomic flag blocks overlapping
 * runs.
 */
package com.fenvodex.android.account;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenvodex.android.App;
import com.fenvodex.android.database.ColumnOrder;
import com.fenvodex.android.database.LoggerRepository;
import com.fenvodex.android.database.entity.LoggerEntity;
import com.fenvodex.android.logging.Logger;
import com.fenvodex.android.logging.Loggers;
import com.fenvodex.android.network.api.ApiCallback;
import com.fenvodex.android.network.dto.ApiError;
import com.fenvodex.android.network.dto.LoggerResponseDto;
import com.fenvodex.android.network.dto.UserDto;
import com.fenvodex.android.api.request.account.AttachLoggerRequest;
import com.fenvodex.android.api.request.account.UserDataRequest;
import com.fenvodex.android.network.response.account.AttachResponse;
import com.fenvodex.android.network.response.account.UserDataResponse;
import com.fenvodex.android.util.LoggerMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class SyncManager {

    private static final SyncManager INSTANCE = new SyncManager();
    /**
     * Keyed by phase, so each phase counts once. It is cleared at start, and the sync ends when it
     * holds all seven phases.
     */
    private final Map<SyncPhase, Boolean> phaseResults = new HashMap<>();
    /**
     * Set by compareAndSet in sync and reset in finishSync, so at most one sync runs at a time.
     */
    private final AtomicBoolean syncing = new AtomicBoolean(false);
    private final Logger logger = Loggers.getSync();

    private SyncManager() {
    }

    /**
     * An empty list reports success without a network call. Otherwise the server returns the IDs
     * it attached, and those are marked synced in the repository before the phase succeeds.
     * Network and API errors mark the phase failed, which still counts toward completion.
     */
    private void attachLoggers(final List<String> loggers) {
        if (loggers.isEmpty()) {
            onPhaseFinished(SyncPhase.ATTACH_LOGGERS, true);
            return;
        }
        final AttachLoggerRequest.Builder builder = new AttachLoggerRequest.Builder();
        for (final String logger : loggers) {
            builder.addLogger(logger);
        }

        final AttachLoggerRequest request = builder.build();

        App.getApiClient().getAccountApi().attach(request, new ApiCallback<AttachResponse>() {
            @Override
            public void onFailure(final IOException exception) {
                logger.error("Attach loggers network error", exception);
                onPhaseFinished(SyncPhase.ATTACH_LOGGERS, false);
            }

            @Override
            public void onApiError(final ApiError apiError) {
                logger.errorf("Attach loggers API error: %s", apiError.toString());
                onPhaseFinished(SyncPhase.ATTACH_LOGGERS, false);
            }

            @Override
            public void onSuccess(final AttachResponse response) {
                // An empty attached list needs no repository write, so the phase succeeds at once.
                if (response.getAttached().isEmpty()) {
                    onPhaseFinished(SyncPhase.ATTACH_LOGGERS, true);
                } else {
                    App.getLoggerRepository().updateSynced(response.getAttached(), new LoggerRepository.Callback<List<String>>() {
                        @Override
                        public void onResult(final List<String> loggers) {
                            onPhaseFinished(SyncPhase.ATTACH_LOGGERS, true);
                        }
                    });
                }
            }
        });
    }

    /**
     * Receives the local loggers absent from the server response. Those recorded as synced are
     * deleted locally, and those never synced are attached to the server. Example: local {a, b}
     * with synced {a} gives delete [a] and attach [b]. With no leftovers, both phases are reported
     * here because neither helper would run.
     */
    private void diffLoggers(final Collection<LoggerEntity> local) {
        if (local.isEmpty()) {
            onPhaseFinished(SyncPhase.ATTACH_LOGGERS, true);
            onPhaseFinished(SyncPhase.DELETE_LOGGERS, true);
            return;
        }

        App.getLoggerRepository().getAllSyncedLoggers(new LoggerRepository.ResultCallback<Set<String>>() {
            @Override
            public void onResult(final Set<String> synced) {
                final List<String> loggersToAttach = new ArrayList<>();
                final List<String> loggersToDelete = new ArrayList<>();

                for (final LoggerEntity logger : local) {
                    final boolean isAttached = synced.contains(logger.getLoggerId());
                    final String loggerId = logger.getLoggerId();
                    if (isAttached) {
                        loggersToDelete.add(loggerId);
                    } else {
                        loggersToAttach.add(loggerId);
                    }
                }

                attachLoggers(loggersToAttach);
                deleteLoggers(loggersToDelete);
            }
        });
    }

    /**
     * Removes the given loggers and their synced records. Success is reported once the repository
     * callback fires.
     */
    private void deleteLoggers(final List<String> loggers) {
        if (loggers.isEmpty()) {
            onPhaseFinished(SyncPhase.DELETE_LOGGERS, true);
            return;
        }
        App.getLoggerRepository().deleteLoggersAndSynced(loggers, new LoggerRepository.Callback<List<String>>() {
            @Override
            public void onResult(final List<String> strings) {
                onPhaseFinished(SyncPhase.DELETE_LOGGERS, true);
            }
        });
    }

    public static SyncManager getInstance() {
        return INSTANCE;
    }

    /**
     * Writes the loggers that are new from the server together with their synced records, then
     * reports the phase.
     */
    private void insertLoggers(final List<LoggerEntity> loggers) {
        if (loggers.isEmpty()) {
            onPhaseFinished(SyncPhase.INSERT_LOGGERS, true);
            return;
        }
        App.getLoggerRepository().writeLoggersAndSynced(loggers, new LoggerRepository.Callback<List<LoggerEntity>>() {
            @Override
            public void onResult(final List<LoggerEntity> loggers) {
                onPhaseFinished(SyncPhase.INSERT_LOGGERS, true);
            }
        });
    }

    /**
     * A failed USER_DATA ends the sync immediately, because no later phase is ever started in that
     * case. Any other result is recorded. A phase reported twice overwrites its entry rather than
     * adding to the count.
     */
    private void onPhaseFinished(final SyncPhase phase, final boolean success) {
        if (phase == SyncPhase.USER_DATA && !success) {
            logger.infof("Phase '%s' failed. Sync cancelled.", phase);
            finishSync();
            return;
        }

        logger.infof("Sync phase '%s' finished. Success: %s", phase, success);
        synchronized (phaseResults) {
            phaseResults.put(phase, success);

            // The map can only reach values().length, which is seven, when every phase has an
            // entry.
            if (phaseResults.size() == SyncPhase.values().length) {
                finishSync();
            }
        }
    }

    /**
     * Success is the AND of all recorded results, and false when none were recorded, as after an
     * early USER_DATA failure, because startSync cleared the map. The result is only logged; the
     * broadcast carries none. isSyncing() already returns false when the broadcast goes out.
     */
    private void finishSync() {
        boolean success = false;
        if (phaseResults.size() > 0) {
            success = true;
            for (final boolean result : phaseResults.values()) {
                success &= result;
            }
        }
        syncing.set(false);
        LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(new Intent("SyncManager.sync_finished"));
        logger.infof("Sync finished. Success: %s", success);
    }

    /**
     * Clears the previous run's results so phase counting starts from zero.
     */
    private void startSync() {
        logger.info("Sync started");
        LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(new Intent("SyncManager.sync_started"));
        synchronized (phaseResults) {
            phaseResults.clear();
        }
    }

    /**
     * Reports READ_LOCAL_LOGGERS as soon as the local rows arrive. Each server logger is removed
     * from the local map by ID: if it was found it becomes an update, otherwise an insert.
     * Whatever remains exists only locally and goes to diffLoggers. Example: local {a, b, c} and
     * server {b, d} give update [b], insert [d] and leftover {a, c}.
     */
    private void syncLocalLoggers(final UserDataResponse response) {
        App.getLoggerRepository().getAllLoggers(ColumnOrder.ID_ASC, new LoggerRepository.ResultCallback<List<LoggerEntity>>() {
            @Override
            public void onResult(final List<LoggerEntity> localLoggers) {
                onPhaseFinished(SyncPhase.READ_LOCAL_LOGGERS, true);
                final Map<String, LoggerEntity> local = new HashMap<>();
                for (final LoggerEntity logger : localLoggers) {
                    local.put(logger.getLoggerId(), logger);
                }

                final List<LoggerEntity> updateLogger = new ArrayList<>();
                final List<LoggerEntity> insertLoggers = new ArrayList<>();

                for (final LoggerResponseDto dto : response.getLoggers()) {
                    final LoggerEntity localLogger = local.remove(dto.getId());
                    final LoggerEntity logger = LoggerMapper.toLogger(dto);
                    if (localLogger != null) {
                        updateLogger.add(logger);
                    } else {
                        insertLoggers.add(logger);
                    }
                }

                updateLoggers(updateLogger);
                insertLoggers(insertLoggers);

                diffLoggers(local.values());
            }
        });
    }

    /**
     * An empty list succeeds without touching the repository; otherwise the phase is reported
     * after the repository callback.
     */
    private void updateLoggers(final List<LoggerEntity> localUpdates) {
        if (localUpdates.isEmpty()) {
            onPhaseFinished(SyncPhase.UPDATE_LOGGERS, true);
            return;
        }

        App.getLoggerRepository().updateLoggersAndSynced(localUpdates, new LoggerRepository.Callback<List<LoggerEntity>>() {
            @Override
            public void onResult(final List<LoggerEntity> loggerEntities) {
                onPhaseFinished(SyncPhase.UPDATE_LOGGERS, true);
            }
        });
    }

    public boolean isSyncing() {
        return syncing.get();
    }

    /**
     * Without an account, sends a no_account_sync broadcast and stops. If another sync holds the
     * flag, it returns quietly. Otherwise every later phase follows from the user-data callback.
     */
    public void sync() {
        if (!App.getAccountManager().hasAccount()) {
            logger.info("No authorized account. Sync skipped.");
            LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(new Intent("SyncManager.no_account_sync"));
            return;
        }
        if (!syncing.compareAndSet(false, true)) {
            logger.info("Sync already started");
            return;
        }
        startSync();

        final UserDataRequest request = new UserDataRequest(App.getAccountManager().getAccount().getToken());
        App.getApiClient().getAccountApi().fetchUserData(request, new ApiCallback<UserDataResponse>() {
            @Override
            public void onFailure(final IOException exception) {
                logger.error("User data network error", exception);
                onPhaseFinished(SyncPhase.USER_DATA, false);
            }

            @Override
            public void onApiError(final ApiError apiError) {
                logger.errorf("User data API error: %s", apiError.toString());
                onPhaseFinished(SyncPhase.USER_DATA, false);
            }

            @Override
            public void onSuccess(final UserDataResponse response) {
                // UPDATE_ACCOUNT is reported as success even when the response has no user and the
                // account is left unchanged.
                onPhaseFinished(SyncPhase.USER_DATA, true);
                // Update account data
                final UserDto user = response.getUser();
                if (user != null) {
                    App.getAccountManager().updateAccount(user.getTimeZone(), user.getJoined());
                }
                onPhaseFinished(SyncPhase.UPDATE_ACCOUNT, true);
                // Sync local loggers
                syncLocalLoggers(response);
            }
        });
    }

    /**
     * The seven phases that must all have recorded results before a sync counts as finished.
     */
    private enum SyncPhase {
        USER_DATA,
        UPDATE_ACCOUNT,
        READ_LOCAL_LOGGERS,
        UPDATE_LOGGERS,
        INSERT_LOGGERS,
        ATTACH_LOGGERS,
        DELETE_LOGGERS
    }
}
