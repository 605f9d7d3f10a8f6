/*
 * Process-wide singleton that puts link previews into ImageViews, trying a 32-entry memory cache
 * first, then the disk cache, then the network. bind() and unbind() run on the main thread and
 * record in a weak map which URL each view wants. Loading and disk cleanup share one background
 * thread, so tasks run in submission order and the cleanup queued at construction runs before any
 * load. Results go back to the main thread and are applied only if the view still wants that URL,
 * which keeps recycled views from showing a stale preview.
 */
package com.fenvodex.android.media.preview;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.fenvodex.android.database.entity.LoggerEntity;
import com.fenvodex.android.logging.Logger;
import com.fenvodex.android.logging.Loggers;
import com.fenvodex.android.util.ThreadUtils;

import androidx.collection.LruCache;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class PreviewLoader {

    private static final PreviewLoader instance = new PreviewLoader();

    /**
     * Weak keys let collected views drop out without an unbind call; the map is read and written
     * only on the main thread.
     */
    private final Map<ImageView, String> pendingViews;
    private final LruCache<String, Bitmap> memoryCache;
    private final Executor executor;
    private final PreviewDiskCache diskCache;
    private final PreviewNetworkLoader networkLoader;
    private final Logger log;

    private PreviewLoader() {
        pendingViews = new WeakHashMap<>();
        // LruCache counts entries by default, so this holds up to 32 bitmaps whatever their size.
        memoryCache = new LruCache<>(32);
        executor = Executors.newSingleThreadExecutor();
        diskCache = new PreviewDiskCache();
        networkLoader = new PreviewNetworkLoader();
        log = Loggers.getPreviewer();

        executor.execute(new CleanupTask());
    }

    public static PreviewLoader getInstance() {
        return instance;
    }

    private void showCached(ImageView view, LoggerEntity item) {

        String url = item.getRedirectUrl();

        Bitmap bitmap = memoryCache.get(url);
        if (bitmap != null) {
            log.infof("Preview for URL '%s' loaded from memory cache", url);
            view.setImageBitmap(bitmap);
        } else {
            // Clears the previous image so a recycled view shows nothing while the background load
            // runs.
            view.setImageDrawable(null);
            executor.execute(new LoadTask(view, item));
        }

    }

    public void bind(ImageView view, LoggerEntity item) {
        ThreadUtils.assertOnMainThread();

        String url = item.getRedirectUrl();
        if (TextUtils.isEmpty(url)) return;

        // Binding the same URL again to a view is ignored, so no second load is queued for it.
        if (url.equals(pendingViews.get(view))) {
            log.infof("URL '%s' already bound to view %x", url, view.hashCode());
            return;
        }

        // The wanted URL is recorded before loading so that showBitmap can later check the result
        // against it.
        pendingViews.put(view, url);
        showCached(view, item);
    }

    public void unbind(ImageView view) {
        ThreadUtils.assertOnMainThread();
        // After unbind, a pending load for this view finds no URL for it and leaves the view
        // unchanged.
        pendingViews.remove(view);
    }

    private class CleanupTask implements Runnable {

        @Override
        public void run() {
            diskCache.clean();
        }

    }

    private class LoadTask implements Runnable {

        private final WeakReference<ImageView> viewRef;
        private final LoggerEntity item;
        private final String url;

        LoadTask(ImageView view, LoggerEntity loggerUrl) {
            // A weak reference lets a queued task run without keeping a discarded view alive.
            this.viewRef = new WeakReference<>(view);
            this.item = loggerUrl;
            this.url = loggerUrl.getRedirectUrl();
        }

        private void fetchFromNetwork() {
            try {
                Bitmap bitmap = networkLoader.load(item);
                if (bitmap != null) {
                    log.infof("Preview for URL '%s' loaded from network", url);
                    // Network results go into both caches. A write that throws is caught below,
                    // and in that case the bitmap is not shown.
                    memoryCache.put(url, bitmap);
                    diskCache.write(url, bitmap);
                    showBitmap(bitmap);
                } else {
                    log.errorf("Fail to load preview");
                }
            } catch (IOException e) {
                log.error("Fail to load preview", e);
            }
        }

        // Sets the bitmap only if the view is still bound to this task's URL
        private void showBitmap(final Bitmap bitmap) {

            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    ImageView view = viewRef.get();
                    if (view != null) {
                        String url = pendingViews.get(view);
                        // pendingViews holds the view's latest wanted URL, so a result for an
                        // older bind is dropped here.
                        if (LoadTask.this.url.equals(url)) {
                            view.setImageBitmap(bitmap);
                            log.infof("URL '%s' bound to view %x", LoadTask.this.url, view.hashCode());
                        } else {
                            log.infof("Another URL is bound for view %x", view.hashCode());
                        }
                    }

                }
            });

        }

        @Override
        public void run() {

            // Disk hits are shown directly and are not added to the memory cache.
            Bitmap bitmap = diskCache.read(url);
            if (bitmap != null) {
                log.infof("Preview for URL '%s' loaded from disk cache", url);
                showBitmap(bitmap);
            } else {
                fetchFromNetwork();
            }

        }

    }

}
