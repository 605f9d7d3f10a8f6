/*
 * Holds flag drawables keyed by upper-cased country code, decoded from the "countries" asset
 * folder. preload() starts the decoding once on a single background thread and keeps its Future.
 * getFlag() blocks on that Future the first time it needs flags and copies the result into the
 * local map. Calling getFlag() with a non-empty code before preload() throws
 * IllegalStateException, so callers must preload first.
 */
package com.fenvodex.android.media;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import com.fenvodex.android.App;
import com.fenvodex.android.util.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class FlagCache {

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Map<String, Drawable> flags = new HashMap<>();
    private Future<Map<String, Drawable>> flagsFuture;

    /**
     * While flags is still empty, including after a failed load or one that found no assets, each
     * call asks the Future again and gets its already computed result. Interruption or a load
     * failure is only printed, so lookups then return null.
     */
    private void ensureLoaded() {

        if (flagsFuture == null)
            throw new IllegalStateException(FlagCache.class.getSimpleName() + " not initialized");

        if (flags.isEmpty()) {
            try {
                flags.putAll(flagsFuture.get());
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The code is the part before the first dot, upper-cased with Locale.US so the result does not
     * depend on the device locale, e.g. "de.png" gives "DE".
     */
    private static String countryCodeOf(String filename) {
        return filename.substring(0, filename.indexOf('.')).toUpperCase(Locale.US);
    }

    private Map<String, Drawable> loadFlags() {

        String[] filenames;
        try {
            filenames = App.getContext().getAssets().list("countries");
        } catch (IOException e) {
            // An unreadable asset folder yields an empty map, so every lookup returns null.
            return Collections.emptyMap();
        }

        Map<String, Drawable> result = new HashMap<>();

        Drawable drawable;

        Resources resources = App.getContext().getResources();
        // Flag assets are drawn for 480 dpi and scaled to the device density
        BitmapFactory.Options options = new BitmapFactory.Options();
        // For example, on a 240 dpi screen a 96 px wide asset decodes to 48 px.
        options.inDensity = 480;
        options.inTargetDensity = resources.getDisplayMetrics().densityDpi;
        options.inScaled = true;
        Bitmap bitmap;

        for (String filename: filenames) {

            InputStream is = null;
            try {
                is = App.getContext().getAssets().open("countries/" + filename);
                bitmap = BitmapFactory.decodeStream(is, null, options);
                drawable = new BitmapDrawable(resources, bitmap);
                // Bounds are set to the decoded pixel size so the drawable has a size before any
                // view assigns one.
                drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());

                result.put(countryCodeOf(filename), drawable);
            } catch (IOException e) {
                // A file that cannot be opened is skipped and the remaining files still load.
                continue;
            } finally {
                Utils.closeQuietly(is);
            }

        }

        return result;
    }

    public Drawable getFlag(String countryCode) {
        // Null or empty codes return null without waiting on the load; lookup is case-sensitive,
        // so codes must be upper-case to match the keys.
        if (TextUtils.isEmpty(countryCode)) return null;
        ensureLoaded();
        return flags.get(countryCode);
    }

    public void preload() {
        // Repeated calls keep the first Future, so the decoding runs once.
        if (flagsFuture != null) return;
        flagsFuture = executor.submit(new Callable<Map<String, Drawable>>() {
            @Override
            public Map<String, Drawable> call() {
                Map<String, Drawable> res = loadFlags();
                Log.d("FlagCache", "res size " + res.size());
                return res;
            }
        });
    }

}
