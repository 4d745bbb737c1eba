/* Stand-in for PRDownloader (com.mindorks.android:prdownloader): bytes downloaded of the total (-1 if unknown). */
package com.downloader;

public class Progress {
    public final long currentBytes;
    public final long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
