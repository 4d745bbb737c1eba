/* Stand-in for Facebook Audience Network (an ad service, not rebuilt): nothing is fetched, every load reports no fill. */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends StandInAd<InterstitialAdListener> {
    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    public boolean isAdLoaded() {
        return false;
    }

    /** Shows nothing: an ad that never loaded cannot be shown. */
    public boolean show() {
        return isAdLoaded();
    }
}
