/*
 * Produces a preview bitmap for a logger entry over HTTP with OkHttp. load() fetches the target
 * URL itself when it looks like an image, judged by its extension or the entry type. Otherwise, or
 * when that fetch returns nothing decodable, it requests a screenshot of the page from a service
 * whose base URL the "screenshot.url" system property can override. Images fetched directly end up
 * at most about 256 px on their longer side.
 */
package com.fenvodex.android.media.preview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fenvodex.android.database.entity.LoggerEntity;
import com.fenvodex.android.logging.Logger;
import com.fenvodex.android.logging.Loggers;
import com.fenvodex.android.util.Utils;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

class PreviewNetworkLoader {

    private final OkHttpClient client;
    private final Logger log;

    PreviewNetworkLoader() {
        this.client = new OkHttpClient();
        this.log = Loggers.getPreviewer();
    }

    // Decodes the image, subsampling it when larger than 256 px on either side
    private static Bitmap decodeScaled(byte[] bytes) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);

        // Dimensions of -1 mean the bytes are not a recognised image, so null is returned and load
        // falls back to the screenshot.
        if (options.outWidth == -1 || options.outHeight == -1)
            return null;

        if (options.outWidth > 256 || options.outHeight > 256) {
            // For example, 1000×600 gives scale max(3.906, 2.344) = 3.906, truncated to a sample
            // size of 3; for images fetched directly, scaleDown finishes the reduction.
            float scale = Math.max(options.outWidth / 256.f, options.outHeight / 256.f);
            options.inJustDecodeBounds = false;
            options.inSampleSize = (int)scale;
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        } else {
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }

    }

    private Bitmap fetchUrl(String url) throws IOException {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new IOException("Wrong url: " + url);
        }

        Request.Builder builder = new Request.Builder();
        builder.url(httpUrl);
        builder.get();

        Response response = null;

        try {
            response = client.newCall(builder.build()).execute();
            log.infof("Preview API response - %d", response.code());
            // A non-200 status yields a blank 16×16 bitmap instead of null, so load returns it and
            // does not fall back to the screenshot.
            return response.code() == 200 ?
                    decodeScaled(response.body().bytes()) :
                    Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        } finally {
            // Closes the response on every path, including exceptions; response stays null if
            // execute threw.
            Utils.closeQuietly(response);
        }
    }

    // True when the URL itself points to an image
    private static boolean shouldPreview(LoggerEntity item) {
        String url = item.getRedirectUrl();

        int lastDotIndex = url.lastIndexOf('.');
        if (lastDotIndex > 0) {
            // The extension is everything after the last dot of the whole URL, so "a.png?x=1"
            // yields "png?x=1" and does not match.
            String extension = url.substring(lastDotIndex + 1).toLowerCase();
            switch (extension) {
                case "png":
                case "jpeg":
                case "jpg":
                case "gif":
                case "bmp":
                    return true;
            }
        }

        return item.getType() == 2;
    }

    private static Bitmap scaleDown(Bitmap input) {

        // Images under 256 px on both sides come back unchanged, such as the 16×16 placeholder.
        if (input.getWidth() < 256 && input.getHeight() < 256) return input;

        // For example, 333×200 gives scale 1.30 and a result of 256×153.
        float scale = Math.max(1f * input.getWidth() / 256, 1f * input.getHeight() / 256);
        return Bitmap.createScaledBitmap(input, (int)(input.getWidth() / scale), (int)(input.getHeight() / scale), true);
    }

    Bitmap load(LoggerEntity item) throws IOException {

        if (shouldPreview(item)) {
            Bitmap bitmap = fetchUrl(item.getRedirectUrl());
            if (bitmap != null) {
                return scaleDown(bitmap);
            }
        }

        // Otherwise fall back to a page screenshot service
        String screenshotUrl = String.format(
                System.getProperty("screenshot.url", "http://mini.s-shot.ru/") + "?%s",
                Utils.urlEncode(item.getRedirectUrl())
        );

        // The target URL is percent-encoded and appended as the query string after the service
        // base.
        return fetchUrl(screenshotUrl);

    }

}
