package com.fenvodex.android.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvodex.android.App;
import com.fenvodex.android.MainActivity;
import com.fenvodex.android.Result;
import com.fenvodex.android.TestServer;
import com.fenvodex.android.api.request.logger.CreateLoggerRequest;
import com.fenvodex.android.api.request.logger.UpdateLoggerRequest;
import com.fenvodex.android.database.entity.LoggerEntity;
import com.fenvodex.android.free.R;
import com.fenvodex.android.ui.fragments.WhoisFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WhoisTest {

    // a logger on the replacement server that redirects to the given URL
    private static LoggerEntity redirectTo(final String url) throws Exception {
        final Result<LoggerEntity> created = new Result<>();
        App.getApi().getLoggerFacade().createLogger(new CreateLoggerRequest.Builder("3").setUrl(url).build(), created);
        return created.await().value;
    }

    private static String link(final LoggerEntity logger) throws Exception {
        return TestServer.start() + "/" + logger.getLink();
    }

    private static RecyclerView results(final MainActivity activity) {
        return activity.findViewById(R.id.results);
    }

    @Test
    public void searchShowsEachHopOfTheRedirectChain() throws Exception {
        final MainActivity activity = TestServer.launch();
        final String url = link(redirectTo(link(redirectTo(TestServer.start() + "/shot"))));
        activity.findViewById(R.id.navigation_whois).performClick();
        TestServer.await(() -> results(activity) != null);
        final EditText field = activity.findViewById(R.id.url);

        field.setText(url);
        activity.findViewById(R.id.action_search).performClick();
        TestServer.await(() -> results(activity).getChildCount() == 4);
        assertEquals(1, results(activity).getAdapter().getItemViewType(0));
        final View firstHop = results(activity).getChildAt(1);
        assertEquals("localhost", LoggerListTest.text(firstHop, R.id.host));
        assertEquals("302", LoggerListTest.text(firstHop, R.id.http_code));
        assertEquals("200", LoggerListTest.text(results(activity).getChildAt(3), R.id.http_code));

        field.setText(url + "?");
        assertEquals(1, results(activity).getAdapter().getItemCount());
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestServer.await(() -> results(activity).getAdapter().getItemCount() == 4);
    }

    @Test
    public void endlessRedirectsEndWithTheTooManyRedirectsRow() throws Exception {
        final MainActivity activity = TestServer.launch();
        final LoggerEntity first = redirectTo("http://localhost/");
        final LoggerEntity second = redirectTo(link(first));
        final Result<LoggerEntity> loop = new Result<>();
        App.getApi().getLoggerFacade().updateLogger(new UpdateLoggerRequest.Builder(first.getLoggerId()).setUrl(link(second)).build(), loop);
        loop.await();

        activity.showFragment(WhoisFragment.newInstanceWithUrl(link(first)), true);
        TestServer.await(() -> results(activity) != null && results(activity).getAdapter().getItemCount() == 12);
        assertEquals(link(first), ((EditText) activity.findViewById(R.id.url)).getText().toString());
        assertEquals(2, results(activity).getAdapter().getItemViewType(11));
    }
}
