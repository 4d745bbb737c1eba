/*
 * Keeps two rewarded ads, primary and secondary, in static fields behind a lazily created shared
 * instance. Each load method returns early if its slot already holds a loaded ad; otherwise it
 * replaces the slot with a new RewardedAd and requests it. On failure the callback calls the same
 * method again, so loading repeats until one attempt succeeds. getLoadedRewardedAd hands out the
 * primary ad if it is loaded, else the secondary, else starts both loads and returns null.
 */
package app.ads.manager;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.ads.config.AdConfig;

public final class RewardedAdManager {
    public static RewardedAd primaryRewardedAd;

    public static RewardedAd secondaryRewardedAd;
    public static RewardedAdManager instance;
    public static final Companion companion = new Companion();

    public static final RewardedAdManager getInstance() {
        return instance;
    }

    public static final void setInstance(RewardedAdManager instance) {
        RewardedAdManager.instance = instance;
    }

    public final void loadPrimaryRewardedAd(final Context context) {
        if (primaryRewardedAd != null) {
            if (primaryRewardedAd.isLoaded()) {
                return;
            }
        }

        // Both slots read unit id index 0, so they request the same unit.
        String unitId = AdConfig.companion.getInstance().getRewardedUnitId(0);
        // The slot is replaced before loading, so an earlier ad in this slot that never finished
        // loading is dropped.
        primaryRewardedAd = new RewardedAd(context, unitId);
        RewardedAdLoadCallback callback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {

            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                // Ad failed to load.

                loadPrimaryRewardedAd(context);
            }
        };
        primaryRewardedAd.loadAd(new AdRequest.Builder().build(), callback);
    }

    public final void loadSecondaryRewardedAd(final Context context) {
        if (secondaryRewardedAd != null) {
            if (secondaryRewardedAd.isLoaded()) {
                return;
            }
        }

        String unitId = AdConfig.companion.getInstance().getRewardedUnitId(0);
        secondaryRewardedAd = new RewardedAd(context, unitId);
        RewardedAdLoadCallback callback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {

            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                // Ad failed to load.

                loadSecondaryRewardedAd(context);
            }
        };
        secondaryRewardedAd.loadAd(new AdRequest.Builder().build(), callback);

    }

    /**
     * Returns null when neither ad is ready, so callers must handle null and ask again after the
     * loads finish. Both loads are started, and each one skips itself if its slot has become
     * loaded.
     */
    public final RewardedAd getLoadedRewardedAd(final Context context) {
        if (primaryRewardedAd != null) {
            if (primaryRewardedAd.isLoaded()) {
                return primaryRewardedAd;
            }
        }
        if (secondaryRewardedAd != null) {
            if (secondaryRewardedAd.isLoaded()) {
                return secondaryRewardedAd;
            }
        }
        loadPrimaryRewardedAd(context);
        loadSecondaryRewardedAd(context);
        return null;
    }

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static final class Companion {

        public final RewardedAdManager getInstance() {

            if (RewardedAdManager.getInstance() == null) {
                setInstance(new RewardedAdManager());
            }
            return RewardedAdManager.getInstance();
        }
    }
}
