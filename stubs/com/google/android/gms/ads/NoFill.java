/* Stand-in for Google Mobile Ads before version 20 (an ad service, not rebuilt): nothing is fetched, every load reports no fill. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Answers a load after about a network round trip, never from inside the load call. */
public final class NoFill {
    public static final int ERROR_CODE_NO_FILL = 3;
    public static final long DELAY_MS = 1000;

    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).postDelayed(answer, DELAY_MS);
    }
}
