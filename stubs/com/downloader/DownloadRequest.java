/* Stand-in for PRDownloader (com.mindorks.android:prdownloader): one download of a URL into a file. */
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadRequest {
    private static int lastId;
    private final String url, dirPath, fileName;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnStartOrResumeListener startListener;
    private OnProgressListener progressListener;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        startListener = listener;
        return this;
    }

    /** Kept for the callers; this downloader never pauses. */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        return this;
    }

    /** Kept for the callers; this downloader has no cancel. */
    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        progressListener = listener;
        return this;
    }

    public int start(final OnDownloadListener listener) {
        if (startListener != null) startListener.onStartOrResume();
        new Thread(() -> {
            File tmp = new File(dirPath, fileName + ".part");
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                int code = connection.getResponseCode();
                if (code / 100 != 2) {
                    connection.disconnect();
                    main.post(() -> listener.onError(new Error(true, null)));
                    return;
                }
                long total = connection.getContentLengthLong(), done = 0;
                tmp.getParentFile().mkdirs();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        final Progress progress = new Progress(done, total);
                        if (progressListener != null) main.post(() -> progressListener.onProgress(progress));
                    }
                }
                connection.disconnect();
                File target = new File(dirPath, fileName);
                target.delete();
                if (!tmp.renameTo(target)) throw new java.io.IOException("cannot write " + target);
                main.post(listener::onDownloadComplete);
            } catch (Exception e) {
                tmp.delete();
                main.post(() -> listener.onError(new Error(false, e)));
            }
        }).start();
        // Ids count up from 1 in each process, unlike PRDownloader, whose id is derived from url,
        // folder and file name, so a repeated request gets a new id here.
        return ++lastId;
    }
}
