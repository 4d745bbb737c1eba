/* Stand-in for Google Mobile Ads before version 20 (an ad service, not rebuilt): nothing is fetched, every load reports no fill. */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public interface NativeAd {
    abstract class Image {
        public abstract Drawable getDrawable();
    }
}
