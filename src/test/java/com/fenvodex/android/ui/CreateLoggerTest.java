package com.fenvodex.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvodex.android.App;
import com.fenvodex.android.MainActivity;
import com.fenvodex.android.Result;
import com.fenvodex.android.TestServer;
import com.fenvodex.android.clipboard.Clipboard;
import com.fenvodex.android.database.ColumnOrder;
import com.fenvodex.android.database.entity.LoggerEntity;
import com.fenvodex.android.free.R;
import com.fenvodex.android.ui.fragments.BriefDialogFragment;
import com.fenvodex.android.ui.fragments.CreateLoggerFragment;
import com.fenvodex.android.ui.fragments.LoggerDetailFragment;
import com.fenvodex.android.util.LoggerUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CreateLoggerTest {

    private static Fragment shown(final MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void visualLoggerIsCreatedCopiedAndOpened() throws Exception {
        final MainActivity activity = TestServer.launch();
        activity.findViewById(R.id.fab_add).performClick();
        TestServer.await(() -> shown(activity) instanceof CreateLoggerFragment);
        final View card = activity.findViewById(R.id.visual_logger_card);

        card.findViewById(R.id.card_create).performClick();
        assertEquals("Choose a logger image first", ShadowToast.getTextOfLatestToast());
        TestServer.idle();
        card.findViewById(R.id.card_info).performClick();
        TestServer.idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof BriefDialogFragment));

        final RecyclerView images = card.findViewById(R.id.logger_types);
        TestServer.await(() -> images.getChildCount() > 0);
        images.getChildAt(0).performClick();
        TestServer.idle();
        ((EditText) card.findViewById(R.id.logger_comment)).setText("forum avatar");
        card.findViewById(R.id.card_create).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_progress).getVisibility());

        TestServer.await(() -> shown(activity) instanceof LoggerDetailFragment);
        final Result<List<LoggerEntity>> stored = new Result<>();
        App.getLoggerRepository().getAllLoggers(ColumnOrder.ID_ASC, stored);
        final LoggerEntity logger = stored.await().value.get(0);
        assertEquals("forum avatar", logger.getComment());
        assertEquals(2, logger.getType());
        assertEquals(LoggerUrls.buildLoggerUrl(logger), Clipboard.fromClipboard());
        assertEquals("Logger created, its link is in the clipboard", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.main_progress).getVisibility());
        assertEquals(R.id.navigation_loggers_list, ((com.google.android.material.bottomnavigation.BottomNavigationView) activity.findViewById(R.id.navigation)).getSelectedItemId());
        TestServer.await(() -> activity.findViewById(R.id.logger_id) != null);
        assertEquals(logger.getLoggerId(), LoggerListTest.text(activity.findViewById(R.id.pager), R.id.logger_id));
    }
}
