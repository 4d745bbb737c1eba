/* Stand-in for PRDownloader (com.mindorks.android:prdownloader): told when a download is cancelled. */
package com.downloader;

public interface OnCancelListener {
    void onCancel();
}
