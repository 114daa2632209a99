/* Stand-in for the PRDownloader library (com.downloader), which no registry serves: one download, run over HttpURLConnection on a background thread, with the listeners called on the main thread. */
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs one download: start takes an id from a counter shared by all requests, posts the start
 * callback, then a daemon thread fetches the URL into a .part file, posts progress after each
 * chunk and renames the file into place before posting completion or an error.
 */
public class DownloadRequest {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OnStartOrResumeListener onStartOrResumeListener;
    /**
     * The pause and cancel listeners are kept but never called, as this stub has no way to pause,
     * resume or cancel, unlike PRDownloader, which does these by download id.
     */
    private OnPauseListener onPauseListener;
    private OnCancelListener onCancelListener;
    private OnProgressListener onProgressListener;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        onPauseListener = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    /**
     * Starts the download and returns its id. The file is written under a temporary name and
     * renamed to dirPath/fileName once complete, replacing an earlier copy.
     */
    public int start(final OnDownloadListener listener) {
        final int id = NEXT_ID.getAndIncrement();
        if (onStartOrResumeListener != null) {
            mainHandler.post(onStartOrResumeListener::onStartOrResume);
        }
        Thread thread = new Thread(() -> run(listener), "download-" + id);
        thread.setDaemon(true);
        thread.start();
        return id;
    }

    private void run(final OnDownloadListener listener) {
        HttpURLConnection connection = null;
        File target = new File(dirPath, fileName);
        File temp = new File(dirPath, fileName + ".part");
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                post(() -> listener.onError(new Error(true, "HTTP " + code)));
                return;
            }
            final long total = connection.getContentLengthLong();
            long received = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    received += read;
                    if (onProgressListener != null) {
                        final Progress progress = new Progress(received, total);
                        final OnProgressListener progressListener = onProgressListener;
                        post(() -> progressListener.onProgress(progress));
                    }
                }
            }
            if (target.exists() && !target.delete())
                throw new IOException("cannot replace " + target);
            if (!temp.renameTo(target))
                throw new IOException("cannot write " + target);
            post(listener::onDownloadComplete);
        } catch (Exception e) {
            temp.delete();
            final String message = String.valueOf(e.getMessage());
            post(() -> listener.onError(new Error(false, message)));
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
