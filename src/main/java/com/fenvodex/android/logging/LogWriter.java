/*
 * A background thread takes messages from a bounded queue and appends each one, prefixed with a
 * timestamp, to logs/logs.txt under the app's external files directory. When the file's
 * last-modified day differs from today it is deleted and recreated, so old days' lines are
 * dropped. The writer is opened lazily on the first line and closed after any I/O error, so the
 * next line reopens it and checks the file again.
 */
package com.fenvodex.android.logging;

import android.text.format.DateUtils;

import com.fenvodex.android.App;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import com.fenvodex.android.util.Utils;

class LogWriter extends Thread {
    /**
     * Produces stamps like "03-14 09:05:07.123"; the US locale keeps the digits ASCII whatever the
     * device locale is.
     */
    private final static DateFormat timestampFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US);

    /**
     * Holds at most 128 pending lines; once it is full, enqueue blocks its caller until the thread
     * writes one out.
     */
    private final BlockingQueue<String> queue = new ArrayBlockingQueue<>(128);
    /**
     * Reused for every timestamp instead of allocating a new Date per line.
     */
    private final Date now = new Date();
    private File file;
    private Writer writer;

    private void prepareFile() throws IOException {
        if (!Utils.isExternalStorageMounted()) {
            throw new IOException("External storage is not available");
        }
        if (file == null) {
            File dir = new File(App.getContext().getExternalFilesDir(null), "logs");
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("Fail to create log directory");
            }
            file = new File(dir, "logs.txt");
        }

        // A file whose last-modified day of year differs from today's is deleted and recreated
        // empty.
        if (file.exists()) {
            Calendar currentDate = Calendar.getInstance();
            int currentDay = currentDate.get(Calendar.DAY_OF_YEAR);
            Calendar fileDate = Calendar.getInstance();
            fileDate.setTimeInMillis(file.lastModified());
            int fileDay = fileDate.get(Calendar.DAY_OF_YEAR);
            if (currentDay != fileDay) {
                file.delete();
                if (!createFile(file)) {
                    throw new IOException("Fail to create log file");
                }
            }
        } else {
            if (!createFile(file)) {
                throw new IOException("Fail to create log file");
            }
        }
    }

    private void openWriter() throws IOException {
        if (writer == null) {
            prepareFile();
            writer = new FileWriter(file, true);
        }
    }

    /**
     * Returns false both when the file already exists and when creation throws; the exception is
     * only printed.
     */
    private static boolean createFile(File file) {
        boolean successful = false;
        try {
            successful = file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return successful;
    }

    private void closeWriter() {
        Utils.closeQuietly(writer);
        // Clearing file as well makes prepareFile rebuild the path and recheck the directory on
        // the next open.
        file = null;
        writer = null;
    }

    private void writeLine(String message) throws IOException {
        if (message == null) {
            // queue#take never returns null
            return;
        }

        // Closing here when the file was last written on another day makes openWriter run
        // prepareFile again, which replaces the file at the day boundary.
        if (writer != null && !DateUtils.isToday(file.lastModified())) {
            closeWriter();
        }
        openWriter();
        now.setTime(System.currentTimeMillis());
        writer.write(timestampFormat.format(now));
        writer.write(" ");
        writer.write(message);
        writer.write("\n");
        // Flushing after every line hands each message to the file at once, at the cost of one
        // write per message.
        writer.flush();
    }

    void enqueue(String message) {
        try {
            // put waits for free space; if the calling thread is interrupted, the message is
            // dropped and only the stack trace is printed.
            queue.put(message);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        while (true) {
            try {
                writeLine(queue.take());
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                // Dropping the writer after a failure lets the next message reopen it; the message
                // that failed is lost.
                closeWriter();
                e.printStackTrace();
            }
        }
    }
}
