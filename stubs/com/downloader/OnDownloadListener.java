/* Stand-in for PRDownloader (com.mindorks.android:prdownloader): told when a download ends. */
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();
    void onError(Error error);
}
