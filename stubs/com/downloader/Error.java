/* Stand-in for PRDownloader (com.mindorks.android:prdownloader): why a download failed. */
package com.downloader;

public class Error {
    public final boolean serverError;
    public final Exception cause;

    public Error(boolean serverError, Exception cause) {
        this.serverError = serverError;
        this.cause = cause;
    }
}
