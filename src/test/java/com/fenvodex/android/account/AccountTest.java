package com.fenvodex.android.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenvodex.android.App;
import com.fenvodex.android.MainActivity;
import com.fenvodex.android.Result;
import com.fenvodex.android.TestServer;
import com.fenvodex.android.api.request.account.AuthRequest;
import com.fenvodex.android.api.request.account.RegisterRequest;
import com.fenvodex.android.api.request.account.UserDataRequest;
import com.fenvodex.android.api.request.logger.CreateLoggerRequest;
import com.fenvodex.android.database.ColumnOrder;
import com.fenvodex.android.database.entity.LoggerEntity;
import com.fenvodex.android.free.R;
import com.fenvodex.android.network.dto.ApiErrorReason;
import com.fenvodex.android.network.dto.LoggerResponseDto;
import com.fenvodex.android.network.response.account.UserDataResponse;
import com.fenvodex.android.ui.LoggerListTest;
import com.fenvodex.android.ui.fragments.CreateLoggerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private final String email = UUID.randomUUID() + "@example.com";

    private AccountData register() throws Exception {
        final Result<AccountData> account = new Result<>();
        App.getApi().getAccountFacade().register(new RegisterRequest(email, "secret1", false), account);
        account.await();
        TestServer.await(() -> !App.getSyncManager().isSyncing());
        return account.value;
    }

    private static List<String> serverLoggers() throws Exception {
        final Result<UserDataResponse> data = new Result<>();
        App.getApiClient().getAccountApi().fetchUserData(new UserDataRequest(App.getAccountManager().getAccount().getToken()), data);
        final List<String> ids = new ArrayList<>();
        for (LoggerResponseDto logger : data.await().value.getLoggers()) {
            ids.add(logger.getId());
        }
        return ids;
    }

    private static List<LoggerEntity> localLoggers() throws Exception {
        final Result<List<LoggerEntity>> stored = new Result<>();
        App.getLoggerRepository().getAllLoggers(ColumnOrder.ID_ASC, stored);
        return stored.await().value;
    }

    private static Set<String> synced() throws Exception {
        final Result<Set<String>> synced = new Result<>();
        App.getLoggerRepository().getAllSyncedLoggers(synced);
        return synced.await().value;
    }

    private static void awaitQuietly(final CountDownLatch latch) {
        try {
            latch.await();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void registrationStoresTheTokenAndSyncsTheLocalLoggers() throws Exception {
        TestServer.launch();
        final LoggerEntity local = LoggerListTest.createLogger("before the account");

        final AccountData account = register();
        assertEquals(email, account.getEmail());
        assertFalse(account.getToken().isEmpty());
        assertEquals(account.getToken(), App.getAccountManager().getAccount().getToken());
        assertTrue(App.getAccountManager().getAccount().getJoined() > 0);
        assertEquals(Collections.singletonList(local.getLoggerId()), serverLoggers());
        assertTrue(synced().contains(local.getLoggerId()));
        // neither the password nor the token reaches the log
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("NETWORK")) {
            assertFalse(log.msg, log.msg.contains("secret1") || log.msg.contains(account.getToken()));
        }
    }

    @Test
    public void wrongPasswordAndTakenEmailAreApiErrors() throws Exception {
        TestServer.launch();
        register();
        App.getAccountManager().deleteAccount();

        final Result<AccountData> wrong = new Result<>();
        App.getApi().getAccountFacade().auth(new AuthRequest(email, "secret2"), wrong);
        assertArrayEquals(new ApiErrorReason[] {ApiErrorReason.BAD_AUTH}, wrong.await().error.getReasons());
        final Result<AccountData> taken = new Result<>();
        App.getApi().getAccountFacade().register(new RegisterRequest(email, "secret1", true), taken);
        assertArrayEquals(new ApiErrorReason[] {ApiErrorReason.EMAIL_EXISTS}, taken.await().error.getReasons());
        assertFalse(App.getAccountManager().hasAccount());
        assertThrows(IllegalArgumentException.class, () -> App.getAccountManager().createAccount("", email));
    }

    @Test
    public void refreshSyncsTheAccountsLoggersBothWays() throws Exception {
        final MainActivity activity = TestServer.launch();
        final LoggerEntity onlyOnServer = LoggerListTest.createLogger("server");
        final LoggerEntity stale = LoggerListTest.createLogger("fresh");
        register();
        App.getAccountManager().deleteAccount();
        final Result<AccountData> login = new Result<>();
        App.getApi().getAccountFacade().auth(new AuthRequest(email, "secret1"), login);
        login.await();
        TestServer.await(() -> !App.getSyncManager().isSyncing() && LoggerListTest.list(activity).getChildCount() == 2);

        App.getLoggerRepository().deleteLogger(onlyOnServer.getLoggerId(), null);
        App.getLoggerRepository().updateLoggersAndSynced(Collections.singletonList(new LoggerEntity.Builder()
                .setLoggerId(stale.getLoggerId()).setLink(stale.getLink()).setComment("stale").build()), null);
        final LoggerEntity gone = new LoggerEntity.Builder().setLoggerId("gone").setLink("gone").setComment("gone").build();
        App.getLoggerRepository().writeLoggersAndSynced(Collections.singletonList(gone), null);
        TestServer.await(() -> LoggerListTest.list(activity).getChildCount() == 2);

        // the database waits until the progress bar is seen
        final CountDownLatch seen = new CountDownLatch(1);
        App.getLoggerRepository().readLogger("", result -> awaitQuietly(seen));
        shadowOf(activity).clickMenuItem(R.id.refresh_list);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progress).getVisibility());
        seen.countDown();
        TestServer.await(() -> activity.findViewById(R.id.progress).getVisibility() == View.GONE);
        final List<String> comments = new ArrayList<>();
        for (LoggerEntity logger : localLoggers()) {
            comments.add(logger.getComment());
        }
        Collections.sort(comments);
        assertEquals(List.of("fresh", "server"), comments);
        assertFalse(synced().contains("gone"));
    }

    @Test
    public void refreshWithoutAccountReloadsTheList() throws Exception {
        final MainActivity activity = TestServer.launch();
        final LoggerEntity logger = LoggerListTest.createLogger("old");
        TestServer.await(() -> LoggerListTest.list(activity).getChildCount() == 1);
        App.getLoggerRepository().updateLoggersAndSynced(Collections.singletonList(new LoggerEntity.Builder()
                .setLoggerId(logger.getLoggerId()).setLink(logger.getLink()).setComment("new").build()), null);

        shadowOf(activity).clickMenuItem(R.id.refresh_list);
        TestServer.await(() -> "new".equals(LoggerListTest.text(LoggerListTest.list(activity).getChildAt(0), R.id.logger_comment)));
    }

    @Test
    public void deletedAccountTakesItsLoggersAndSettingsButNotTheDisclaimerAnswer() throws Exception {
        TestServer.launch();
        register();
        LoggerListTest.createLogger("mine");
        App.getSettings().setClipboardMonitoringEnabled(false);

        App.getAccountManager().deleteAccount();
        assertFalse(App.getAccountManager().hasAccount());
        assertTrue(localLoggers().isEmpty());
        assertTrue(App.getSettings().isClipboardMonitoringEnabled());
        assertEquals(2, App.getSettings().getDisclaimerVersion());
    }

    @Test
    public void staleTokenAsksForANewLogin() throws Exception {
        TestServer.launch();
        final List<String> actions = new ArrayList<>();
        final IntentFilter filter = new IntentFilter("Api.new_auth_needed");
        filter.addAction("SyncManager.sync_finished");
        LocalBroadcastManager.getInstance(App.getContext()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                actions.add(intent.getAction());
            }
        }, filter);
        App.getAccountManager().createAccount("stale-token", email);

        App.getSyncManager().sync();
        TestServer.await(() -> actions.size() == 2);
        assertEquals(List.of("Api.new_auth_needed", "SyncManager.sync_finished"), actions);
        assertFalse(App.getSyncManager().isSyncing());
    }

    @Test
    public void syncFinishesWhenTheUserDataHoldsNoUser() throws Exception {
        TestServer.launch();
        final HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            final byte[] body = "{\"loggers\": []}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        final String api = System.getProperty("api.url");
        System.setProperty("api.url", "http://localhost:" + server.getAddress().getPort());
        try {
            App.getAccountManager().createAccount("token", email);
            App.getSyncManager().sync();
            TestServer.await(() -> !App.getSyncManager().isSyncing());
        } finally {
            System.setProperty("api.url", api);
            server.stop(0);
        }
    }

    @Test
    public void attachCardAttachesALoggerToTheAccount() throws Exception {
        final MainActivity activity = TestServer.launch();
        final LoggerEntity logger = LoggerListTest.createLogger("found elsewhere");
        App.getLoggerRepository().deleteLogger(logger.getLoggerId(), null);
        register();
        activity.findViewById(R.id.fab_add).performClick();
        TestServer.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CreateLoggerFragment);
        final View card = activity.findViewById(R.id.attach_logger_card);
        assertEquals(View.VISIBLE, card.getVisibility());

        ((EditText) card.findViewById(R.id.attach_logger_id)).setText(logger.getLoggerId());
        card.findViewById(R.id.card_create).performClick();
        TestServer.await(() -> LoggerListTest.list(activity) != null && LoggerListTest.list(activity).getChildCount() == 1);
        assertEquals(List.of(logger.getLoggerId()), serverLoggers());
        assertTrue(synced().contains(logger.getLoggerId()));
    }

    @Test
    public void deletingAnAccountsLoggerDetachesItOnTheServer() throws Exception {
        final MainActivity activity = TestServer.launch();
        register();
        final LoggerEntity logger = LoggerListTest.createLogger("detach me");
        assertEquals(List.of(logger.getLoggerId()), serverLoggers());
        TestServer.await(() -> LoggerListTest.list(activity).getChildCount() == 1);

        LoggerListTest.list(activity).getChildAt(0).findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await(() -> LoggerListTest.list(activity).getChildCount() == 0);
        assertTrue(serverLoggers().isEmpty());
        assertTrue(localLoggers().isEmpty());
    }
}
