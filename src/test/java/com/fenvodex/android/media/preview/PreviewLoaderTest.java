package com.fenvodex.android.media.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.fenvodex.android.App;
import com.fenvodex.android.MainActivity;
import com.fenvodex.android.Result;
import com.fenvodex.android.TestServer;
import com.fenvodex.android.api.request.logger.CreateLoggerRequest;
import com.fenvodex.android.database.entity.LoggerEntity;
import com.fenvodex.android.free.R;
import com.fenvodex.android.ui.LoggerListTest;
import com.fenvodex.android.ui.cards.LoggerItemCard;
import com.fenvodex.android.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PreviewLoaderTest {

    private static LoggerEntity createLogger(final String url, final String comment) throws Exception {
        final Result<LoggerEntity> created = new Result<>();
        App.getApi().getLoggerFacade().createLogger(new CreateLoggerRequest.Builder("3").setUrl(url).setComment(comment).build(), created);
        return created.await().value;
    }

    private static Bitmap preview(final ImageView view) {
        return view.getDrawable() == null ? null : ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void cardsShowTheImageOrTheScreenshotOfThePageThenTheRememberedOne() throws Exception {
        final MainActivity activity = TestServer.launch();
        // the link of a logger without a redirect URL answers an image
        final LoggerEntity pixel = LoggerListTest.createLogger("pixel");
        App.getLoggerRepository().deleteLogger(pixel.getLoggerId(), null);
        final LoggerEntity image = createLogger(TestServer.start() + "/" + pixel.getLink() + ".png", "image");
        createLogger("http://example.com/" + UUID.randomUUID(), "page");
        TestServer.await(() -> LoggerListTest.list(activity).getChildCount() == 2);
        final ImageView imagePreview = LoggerListTest.card(activity, "image").findViewById(R.id.preview);
        final ImageView pagePreview = LoggerListTest.card(activity, "page").findViewById(R.id.preview);

        TestServer.await(() -> preview(imagePreview) != null && preview(pagePreview) != null);
        assertEquals(1, preview(imagePreview).getWidth());
        assertEquals(64, preview(pagePreview).getWidth());

        final LoggerItemCard another = new LoggerItemCard(activity);
        another.bind(image);
        assertEquals(1, preview(another.findViewById(R.id.preview)).getWidth());
    }

    @Test
    public void diskCacheKeepsPreviewsForThreeDays() throws Exception {
        final PreviewDiskCache cache = new PreviewDiskCache();
        cache.write("http://example.com/old", Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888));
        cache.write("http://example.com/new", Bitmap.createBitmap(7, 7, Bitmap.Config.ARGB_8888));
        final File old = new File(App.getContext().getCacheDir(), "previews/" + Utils.md5("http://example.com/old"));
        old.setLastModified(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3) - 1000);

        final Thread cleaner = new Thread(cache::clean);
        cleaner.start();
        cleaner.join();
        assertNull(cache.read("http://example.com/old"));
        assertEquals(7, cache.read("http://example.com/new").getWidth());
    }
}
