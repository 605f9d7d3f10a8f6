package com.fenvodex.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvodex.android.App;
import com.fenvodex.android.MainActivity;
import com.fenvodex.android.Result;
import com.fenvodex.android.TestServer;
import com.fenvodex.android.api.request.logger.CreateLoggerRequest;
import com.fenvodex.android.api.request.logger.GetInfoRequest;
import com.fenvodex.android.clipboard.Clipboard;
import com.fenvodex.android.database.ColumnOrder;
import com.fenvodex.android.database.entity.LoggerEntity;
import com.fenvodex.android.facade.LoggerInfo;
import com.fenvodex.android.free.R;
import com.fenvodex.android.ui.fragments.FavoriteLoggerListFragment;
import com.fenvodex.android.util.LoggerUrls;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoggerListTest {

    public static LoggerEntity createLogger(final String comment) throws Exception {
        final Result<LoggerEntity> created = new Result<>();
        App.getApi().getLoggerFacade().createLogger(new CreateLoggerRequest.Builder("5").setComment(comment).build(), created);
        return created.await().value;
    }

    public static RecyclerView list(final MainActivity activity) {
        return activity.findViewById(R.id.rv_loggers);
    }

    public static View card(final MainActivity activity, final String comment) {
        for (int i = 0; i < list(activity).getChildCount(); i++) {
            if (comment.equals(text(list(activity).getChildAt(i), R.id.logger_comment))) {
                return list(activity).getChildAt(i);
            }
        }
        throw new AssertionError("No card " + comment);
    }

    public static String text(final View view, final int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void storedLoggersShowAsCards() throws Exception {
        final MainActivity activity = TestServer.launch();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_loggers).getVisibility());

        final LoggerEntity logger = createLogger("on the blog");
        TestServer.await(() -> list(activity).getChildCount() == 1);
        final View card = list(activity).getChildAt(0);
        assertEquals(LoggerUrls.buildLoggerUrl(logger), text(card, R.id.logger_url));
        assertEquals("Counter", text(card, R.id.logger_type));
        assertEquals("on the blog", text(card, R.id.logger_comment));
        assertEquals("Visits: 0", text(card, R.id.logger_counter));
        assertEquals(View.GONE, activity.findViewById(R.id.empty_loggers).getVisibility());
    }

    @Test
    public void favoriteIsSavedOnTheServerAndListedUnderFavorites() throws Exception {
        final MainActivity activity = TestServer.launch();
        createLogger("plain");
        final LoggerEntity favorite = createLogger("loved");
        TestServer.await(() -> list(activity).getChildCount() == 2);
        card(activity, "loved").findViewById(R.id.favorite).performClick();
        TestServer.await(() -> (favorite.getLoggerId() + " added to favorites").equals(ShadowToast.getTextOfLatestToast()));
        final Result<LoggerInfo> onServer = new Result<>();
        App.getApi().getLoggerFacade().getInfo(new GetInfoRequest.Builder(favorite.getLoggerId()).build(), onServer);
        onServer.await();
        final Result<LoggerEntity> stored = new Result<>();
        App.getLoggerRepository().readLogger(favorite.getLoggerId(), stored);
        assertTrue(stored.await().value.isFavorite());

        activity.findViewById(R.id.navigation_favorite).performClick();
        TestServer.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FavoriteLoggerListFragment
                && list(activity).getChildCount() == 1);
        assertEquals("loved", text(list(activity).getChildAt(0), R.id.logger_comment));
        assertEquals(View.GONE, activity.findViewById(R.id.fab_add).getVisibility());
    }

    @Test
    public void cardCopiesIdAndUrl() throws Exception {
        final MainActivity activity = TestServer.launch();
        final LoggerEntity logger = createLogger("copy me");
        TestServer.await(() -> list(activity).getChildCount() == 1);
        final View card = list(activity).getChildAt(0);

        card.findViewById(R.id.copy_id).performClick();
        assertEquals(logger.getLoggerId(), Clipboard.fromClipboard());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
        card.findViewById(R.id.copy_url).performClick();
        assertEquals(LoggerUrls.buildLoggerUrl(logger), Clipboard.fromClipboard());
    }

    @Test
    public void favoriteRefusedByTheServerIsUndoneOnTheCard() throws Exception {
        final MainActivity activity = TestServer.launch();
        App.getLoggerRepository().writeLogger(new LoggerEntity.Builder().setLoggerId("gone").setLink("gone").build(), null);
        TestServer.await(() -> list(activity).getChildCount() == 1);
        final CheckBox favorite = list(activity).getChildAt(0).findViewById(R.id.favorite);

        favorite.performClick();
        assertTrue(favorite.isChecked());
        TestServer.await(() -> "API error: BAD_ID".equals(ShadowToast.getTextOfLatestToast()) && !favorite.isChecked());
    }

    @Test
    public void deleteAsksFirstThenRemovesTheLogger() throws Exception {
        final MainActivity activity = TestServer.launch();
        createLogger("keep");
        createLogger("drop");
        TestServer.await(() -> list(activity).getChildCount() == 2);

        card(activity, "drop").findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestServer.idle();
        assertEquals(2, list(activity).getChildCount());

        card(activity, "drop").findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await(() -> list(activity).getChildCount() == 1);
        assertEquals("Logger deleted", ShadowToast.getTextOfLatestToast());
        assertEquals("keep", text(list(activity).getChildAt(0), R.id.logger_comment));
        final Result<List<LoggerEntity>> stored = new Result<>();
        App.getLoggerRepository().getAllLoggers(ColumnOrder.ID_ASC, stored);
        assertEquals(1, stored.await().value.size());
    }
}
