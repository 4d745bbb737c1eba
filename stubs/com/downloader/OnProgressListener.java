/* Stand-in for PRDownloader (com.mindorks.android:prdownloader): told the bytes downloaded so far. */
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
