/* Stand-in for Facebook Audience Network (an ad service, not rebuilt): nothing is fetched, every load reports no fill. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** What the stand-in ads share: the load config the SDK takes listeners through, and the no-fill answer. */
public abstract class StandInAd<L extends AdListener> implements Ad {
    /** A load answers after about a network round trip, never from inside the load call. */
    public static final long NO_FILL_DELAY_MS = 1000;

    private final String placementId;
    private boolean destroyed;

    StandInAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public void destroy() {
        destroyed = true;
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadConfig config) {
        L listener = config.listener;
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!destroyed) listener.onError(this, AdError.NO_FILL);
        }, NO_FILL_DELAY_MS);
    }

    public final class LoadConfigBuilder {
        private L listener;

        public LoadConfigBuilder withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return new LoadConfig(listener);
        }
    }

    public final class LoadConfig {
        final L listener;

        LoadConfig(L listener) {
            this.listener = listener;
        }
    }
}
