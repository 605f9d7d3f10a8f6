/*
 * Stores preview bitmaps as PNG files in a "previews" folder of the app cache directory, one file
 * per URL named by the URL's MD5 hash. read and write create the folder on demand. clean deletes
 * entries older than three days and must run off the main thread. A missing entry comes back from
 * read as null.
 */
package com.fenvodex.android.media.preview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fenvodex.android.App;
import com.fenvodex.android.logging.Logger;
import com.fenvodex.android.logging.Loggers;
import com.fenvodex.android.util.ThreadUtils;
import com.fenvodex.android.util.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

class PreviewDiskCache {

    private final File cacheDir;
    private final Logger log;

    PreviewDiskCache() {
        cacheDir = new File(App.getContext().getCacheDir(), "previews");
        this.log = Loggers.getPreviewer();
    }

    private void ensureCacheDir() {
        if (!cacheDir.exists()) cacheDir.mkdirs();
    }

    private File fileFor(String url) {
        // Hashing gives a fixed-length name that is valid on the file system whatever characters
        // the URL holds, and the same URL always maps to the same file.
        String filename = Utils.md5(url);
        return new File(cacheDir, filename);
    }

    Bitmap read(String url) {
        ensureCacheDir();
        final File cacheFile = fileFor(url);
        if (cacheFile.exists()) {
            // decodeFile returns null for a file it cannot decode, which callers treat the same as
            // a miss.
            return BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
        }
        return null;
    }

    // Removes previews older than three days
    void clean() {

        ThreadUtils.assertNotOnMainThread();

        ensureCacheDir();

        File[] files = cacheDir.listFiles();

        if (files != null) {

            // Age is judged by last-modified time; e.g. at now = 1,000,000,000 ms the threshold is
            // 1,000,000,000 − 259,200,000 = 740,800,000, and only files modified before that are
            // deleted.
            final long threshold = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3);

            int deleted = 0;
            for (File file : files) {
                if (file.lastModified() < threshold) {
                    if (file.delete()) deleted++;
                }
            }

            log.infof("Deleted %d from %d", deleted, files.length);

        } else {
            log.errorf("Fail to get cache files");
        }

    }

    void write(String url, Bitmap bitmap) throws FileNotFoundException {

        ensureCacheDir();

        final File cacheFile = fileFor(url);

        FileOutputStream fos = new FileOutputStream(cacheFile);
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);

        Utils.closeQuietly(fos);

    }

}
