package com.fenvodex.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvodex.android.App;
import com.fenvodex.android.MainActivity;
import com.fenvodex.android.Result;
import com.fenvodex.android.TestServer;
import com.fenvodex.android.api.request.logger.CreateLoggerRequest;
import com.fenvodex.android.api.request.logger.DropLoggerRequest;
import com.fenvodex.android.api.request.logger.GetInfoRequest;
import com.fenvodex.android.clipboard.Clipboard;
import com.fenvodex.android.database.entity.LoggerEntity;
import com.fenvodex.android.facade.LoggerInfo;
import com.fenvodex.android.free.R;
import com.fenvodex.android.network.api.ApiCallback;
import com.fenvodex.android.network.dto.ApiError;
import com.fenvodex.android.ui.fragments.LoggerDetailFragment;
import com.fenvodex.android.util.LoggerUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Calendar;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class LoggerDetailTest {

    private static LoggerEntity createLogger(final String url, final int visits) throws Exception {
        final Result<LoggerEntity> created = new Result<>();
        App.getApi().getLoggerFacade().createLogger(new CreateLoggerRequest.Builder("3").setUrl(url).setComment("shop").build(), created);
        final LoggerEntity logger = created.await().value;
        for (int i = 0; i < visits; i++) {
            TestServer.visit(logger.getLink());
        }
        return logger;
    }

    private static LoggerEntity stored(final String loggerId) throws Exception {
        final Result<LoggerEntity> stored = new Result<>();
        App.getLoggerRepository().readLogger(loggerId, stored);
        return stored.await().value;
    }

    private static RecyclerView openStatistics(final MainActivity activity) throws Exception {
        TestServer.await(() -> LoggerListTest.list(activity).getChildCount() == 1);
        LoggerListTest.list(activity).getChildAt(0).performClick();
        TestServer.await(() -> activity.findViewById(R.id.entry_list) != null);
        return activity.findViewById(R.id.entry_list);
    }

    // the visits shown: all rows but the header and the loading row
    private static int shownVisits(final RecyclerView entries) {
        return entries.getAdapter().getItemCount() - 1 - (entries.getAdapter().getItemViewType(entries.getAdapter().getItemCount() - 1) == 1 ? 1 : 0);
    }

    @Test
    public void infoShowsTheLoggerAndSavesEdits() throws Exception {
        final MainActivity activity = TestServer.launch();
        final LoggerEntity logger = createLogger("http://example.com/sale", 0);
        activity.showFragment(LoggerDetailFragment.newInstance(logger.getLoggerId(), LoggerDetailFragment.LoggerTab.INFO), true);
        TestServer.await(() -> activity.findViewById(R.id.pager) != null
                && activity.findViewById(R.id.pager).findViewById(R.id.logger_comment).isEnabled());
        final View info = activity.findViewById(R.id.pager);
        final EditText comment = info.findViewById(R.id.logger_comment);
        final View saveComment = info.findViewById(R.id.save_comment);

        assertEquals(logger.getLoggerId(), LoggerListTest.text(info, R.id.logger_id));
        assertEquals(LoggerUrls.buildLoggerUrl(logger), LoggerListTest.text(info, R.id.logger_url));
        assertEquals("http://example.com/sale", LoggerListTest.text(info, R.id.redirect_url));
        assertEquals(View.VISIBLE, info.findViewById(R.id.redirect_url_container).getVisibility());
        assertEquals("shop", comment.getText().toString());
        assertFalse(saveComment.isEnabled());

        comment.setText("shoe shop");
        assertTrue(saveComment.isEnabled());
        assertFalse(info.findViewById(R.id.save_redirect_url).isEnabled());
        comment.setText("shop");
        assertFalse(saveComment.isEnabled());

        comment.setText("shoe shop");
        saveComment.performClick();
        TestServer.await(() -> "Logger updated".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(saveComment.isEnabled());
        assertEquals("shoe shop", stored(logger.getLoggerId()).getComment());
        final Result<LoggerInfo> fromServer = new Result<>();
        App.getApi().getLoggerFacade().getInfo(new GetInfoRequest.Builder(logger.getLoggerId()).build(), fromServer);
        fromServer.await();
        // getInfo stores the server's copy of the logger
        assertEquals("shoe shop", stored(logger.getLoggerId()).getComment());

        TestServer.idle();
        info.findViewById(R.id.copy_logger_id).performClick();
        assertEquals(logger.getLoggerId(), Clipboard.fromClipboard());
        TestServer.idle(); // ButterKnife takes clicks again once the main looper has run
    }

    @Test
    public void redirectUrlIsHiddenWhenNotSet() throws Exception {
        final MainActivity activity = TestServer.launch();
        final LoggerEntity logger = LoggerListTest.createLogger("no redirect");
        activity.showFragment(LoggerDetailFragment.newInstance(logger.getLoggerId(), LoggerDetailFragment.LoggerTab.INFO), true);
        TestServer.await(() -> activity.findViewById(R.id.redirect_url_container) != null
                && activity.findViewById(R.id.redirect_url_container).getVisibility() == View.GONE);
    }

    @Test
    public void statisticsShowTheVisitsTwentyFiveAPage() throws Exception {
        final MainActivity activity = TestServer.launch();
        createLogger("http://example.com/", 30);
        final RecyclerView entries = openStatistics(activity);
        TestServer.await(() -> shownVisits(entries) == 25);
        assertEquals(27, entries.getAdapter().getItemCount());

        entries.scrollToPosition(26);
        TestServer.await(() -> shownVisits(entries) == 30);
        assertEquals(31, entries.getAdapter().getItemCount());

        activity.findViewById(R.id.fab_refresh).performClick();
        TestServer.await(() -> shownVisits(entries) == 25);
    }

    @Test
    public void statisticsFiltersReachTheServer() throws Exception {
        final MainActivity activity = TestServer.launch();
        createLogger("http://example.com/", 3);
        final RecyclerView entries = openStatistics(activity);
        TestServer.await(() -> shownVisits(entries) == 3);

        activity.findViewById(R.id.filter_toggle).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.filter_container).getVisibility());
        activity.findViewById(R.id.unique).performClick();
        TestServer.await(() -> shownVisits(entries) == 1);

        TestServer.idle();
        activity.findViewById(R.id.start_date).performClick();
        final DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        final Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        picker.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await(() -> entries.getAdapter().getItemCount() == 1);
    }

    @Test
    public void filterChangedWhileAPageLoadsShowsOnlyTheNewFilter() throws Exception {
        final MainActivity activity = TestServer.launch();
        final LoggerEntity logger = createLogger("http://example.com/", 3);
        // the API's one thread waits until the filter has changed, so the first page is still on its way
        final CountDownLatch changed = new CountDownLatch(1);
        App.getApi().getLoggerFacade().getInfo(new GetInfoRequest.Builder(logger.getLoggerId()).build(), new ApiCallback<LoggerInfo>() {
            @Override
            public void onFailure(final IOException cause) {
            }

            @Override
            public void onApiError(final ApiError error) {
            }

            @Override
            public void onSuccess(final LoggerInfo result) {
                try {
                    changed.await();
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        });
        final RecyclerView entries = openStatistics(activity);
        activity.findViewById(R.id.unique).performClick();
        changed.countDown();
        TestServer.await(() -> shownVisits(entries) == 1);
    }

    @Test
    public void droppedStatisticsAreClearedEverywhere() throws Exception {
        final MainActivity activity = TestServer.launch();
        final LoggerEntity logger = createLogger("http://example.com/", 2);
        final RecyclerView entries = openStatistics(activity);
        TestServer.await(() -> shownVisits(entries) == 2);
        assertEquals(2, stored(logger.getLoggerId()).getCounter());

        final Result<Void> dropped = new Result<>();
        App.getApi().getLoggerFacade().dropLogger(new DropLoggerRequest(logger.getLoggerId()), dropped);
        dropped.await();
        TestServer.await(() -> entries.getAdapter().getItemCount() == 1);
        assertEquals(0, stored(logger.getLoggerId()).getCounter());
        final Result<LoggerInfo> onServer = new Result<>();
        App.getApi().getLoggerFacade().getInfo(new GetInfoRequest.Builder(logger.getLoggerId()).build(), onServer);
        assertEquals(0, onServer.await().value.getTotal());
    }
}
