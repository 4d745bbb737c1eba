/*
 * Stand-in for PRDownloader (com.mindorks.android:prdownloader), written from its callers: download(url, dir, name)
 * builds a request that fetches the URL into dir/name over HttpURLConnection on a background thread and reports to
 * its listeners on the main thread.
 */
package com.downloader;

import android.content.Context;

public final class PRDownloader {
    private PRDownloader() {
    }

    public static void initialize(Context context) {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
