/*
 * Loads and displays native ads from two ad networks into containers the caller supplies, and
 * keeps each network's current ad in a static field so a new load or arrival destroys the previous
 * one. On the Facebook path, loadNativeAd destroys any old NativeAd and starts a new load; on
 * success renderAd and populateAdView inflate a layout into the NativeAdLayout, fill its text and
 * register its clickable views, and then the stored Listener is told. On the AdMob path,
 * loadUnifiedAd builds an AdLoader whose callback swaps unifiedAd, inflates a UnifiedNativeAdView,
 * binds it through populateUnifiedView and places it in the FrameLayout. All state is static and
 * shared by every caller, so a second loadNativeAd call replaces both the ad and the listener of
 * the first.
 */
package app.ads.manager;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;
import java.util.List;

import app.demo.ui.LayoutIds;
import app.ids.ViewIds;
import app.ads.config.AdConfig;

public class NativeAdHelper {
    /**
     * Tag used by every log call in this class, in the callbacks of both networks.
     */
    public static String logTag = "Ads_123";

    /**
     * Set by each loadNativeAd call and read by its callbacks through getListener, so callbacks
     * report to whichever listener the latest call stored.
     */
    public static Listener listener;
    /**
     * The Facebook ad currently being loaded or shown; onAdLoaded compares the callback's ad
     * against it to ignore ads that have since been replaced.
     */
    public static NativeAd nativeAd;
    /**
     * Root of the most recently inflated Facebook layout, overwritten by each populateAdView call.
     */
    public static LinearLayout adContainer;


    // Stepped on each AdMob failure (1, 2, 0, then 1 again) and reset to 1 on load.
    public static int retryCount = 1;
    /**
     * The AdMob ad currently shown; it is destroyed when the next one arrives in
     * onUnifiedNativeAdLoaded.
     */
    public static UnifiedNativeAd unifiedAd;

    /**
     * Callback for the Facebook path: onAdFailed(true) is called on a load error and
     * onAdLoaded(true) after a successful render, and both always pass true.
     */
    public interface Listener {
        void onAdLoaded(Boolean loaded);

        void onAdFailed(Boolean failed);
    }

    public static Listener getListener() {

        return listener;
    }

    public static NativeAd getNativeAd() {
        return nativeAd;
    }


    /**
     * Passes its arguments on to populateAdView unchanged.
     */
    public static void renderAd(NativeAd nativeAd, Context context, NativeAdLayout nativeAdLayout) {
        populateAdView(nativeAd, context, nativeAdLayout);
    }

    /**
     * Requires a non-null, loaded nativeAd and a layout that holds every id looked up below,
     * because each findViewById result is used without a check. Each call adds a new inflated
     * child to nativeAdLayout and does not remove earlier ones.
     */
    public static void populateAdView(NativeAd nativeAd, Context context, NativeAdLayout nativeAdLayout) {
        // Unregister last ad
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the Ad view.
        adContainer = (LinearLayout) inflater.inflate(LayoutIds.layout_facebook_native, nativeAdLayout, false);
        // Inflating with attachToRoot false only takes layout params from nativeAdLayout, so the
        // view has to be attached explicitly here.
        nativeAdLayout.addView(adContainer);
        // Add the AdOptionsView
        LinearLayout adChoicesContainer = adContainer.findViewById(ViewIds.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeAdLayout);
        // Clears any earlier options view, so the container holds exactly one, at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adContainer.findViewById(ViewIds.native_ad_icon);
        TextView nativeAdTitle = adContainer.findViewById(ViewIds.native_ad_title);
        MediaView nativeAdMedia = adContainer.findViewById(ViewIds.native_ad_media);
        TextView nativeAdSocialContext = adContainer.findViewById(ViewIds.native_ad_social_context);
        TextView nativeAdBody = adContainer.findViewById(ViewIds.native_ad_body);
        TextView sponsoredLabel = adContainer.findViewById(ViewIds.native_ad_sponsored_label);
        Button nativeAdCallToAction = adContainer.findViewById(ViewIds.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are made clickable; the media and icon
        // views are passed to registerViewForInteraction separately.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Registration binds the ad to these views for click and impression tracking, so it runs
        // after they are filled; the unregisterView call at the top undoes an earlier registration
        // of the same ad.
        nativeAd.registerViewForInteraction(adContainer, nativeAdMedia, nativeAdIcon, clickableViews);
    }


    /**
     * Does nothing when context is null. The context must be an Activity, because the loaded
     * callback casts it to get its LayoutInflater. Each call issues one request, and a failure
     * only steps retryCount without loading again here.
     */
    public static void loadUnifiedAd(final Context context, final FrameLayout frameLayout) {
        if (context != null) {
            // Unit id index 0 is read on every call, whatever retryCount holds.
            String AD_ID_ADMOB = AdConfig.companion.getInstance().getNativeUnitId(0);
            AdLoader.Builder builder;
            // All three branches build the same builder, so retryCount only changes what gets
            // logged.
            if (retryCount == 1) {
                builder = new AdLoader.Builder(context, AD_ID_ADMOB);
            } else if (retryCount == 2) {
                builder = new AdLoader.Builder(context, AD_ID_ADMOB);
            } else {
                builder = new AdLoader.Builder(context, AD_ID_ADMOB);
            }
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                // OnUnifiedNativeAdLoadedListener implementation.
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                    // The previous ad is destroyed before it is replaced, and the frame is then
                    // cleared so only the new view remains.
                    if (unifiedAd != null) {
                        unifiedAd.destroy();
                    }
                    unifiedAd = unifiedNativeAd;
                    // Inflated without a parent and attached to frameLayout only after binding,
                    // once the old views are removed.
                    UnifiedNativeAdView adView = (UnifiedNativeAdView) ((Activity) context).getLayoutInflater()
                            .inflate(LayoutIds.layout_native_large_demo, null);
                    populateUnifiedView(unifiedNativeAd, adView);
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                }
            });

            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.i(logTag, "on Native AdFailedToLoad: " + retryCount + "  errorCode: " + errorCode);
                    // Any value other than 1 or 2, including 0, falls to the last branch and goes
                    // back to 1.
                    if (retryCount == 1) {
                        retryCount++;
                    } else if (retryCount == 2) {
                        retryCount = 0;

                    } else {
                        retryCount = 1;
                    }
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.i(logTag, "on Native AdLoaded: " + retryCount);
                    retryCount = 1;
                }
            }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }


    /**
     * Returns the new NativeAd at once, before it has loaded; results arrive later through
     * newListener. Any previous ad is destroyed first, so it can no longer be shown.
     */
    public static NativeAd loadNativeAd(Context context, NativeAdLayout nativeAdLayout, Listener newListener) {
        listener = newListener;
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        // Instantiate a NativeAd object.
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");

        // The placement id is read from the shared AdConfig instance on each call.
        String AD_ID = AdConfig.companion.getInstance().getFacebookPlacementId();

        // The static field is assigned before loadAd, so onAdLoaded can recognise this instance as
        // the current ad.
        nativeAd = new NativeAd(context, AD_ID);
        // Load with a config carrying the listener.
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

                // Ad error callback
                NativeAdHelper.getListener().onAdFailed(true);
                Log.e(logTag, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                // Drops callbacks from an ad that has since been replaced, so a stale ad is never
                // rendered.
                if (NativeAdHelper.getNativeAd() == null || NativeAdHelper.getNativeAd() != ad) {
                    return;
                }
                // A render failure is caught and printed. In that case onAdLoaded(true) is not called,
                // and the listener hears neither success nor failure.
                try {//render
                    // Renders into the nativeAdLayout and context captured from this call, even if
                    // a later call has passed other ones.
                    renderAd(NativeAdHelper.getNativeAd(), context, nativeAdLayout);
                    NativeAdHelper.getListener().onAdLoaded(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.d(logTag, "Native ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(logTag, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(logTag, "Native ad impression logged!");
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(logTag, "Native ad finished downloading all assets.");
            }
        }).build());

        return nativeAd;
    }


    /**
     * Requires adView to hold every looked-up id with the cast types: TextView headline and body,
     * Button call to action and ImageView icon. Video content goes to the MediaView and the image
     * is hidden; otherwise the first image, if there is one, goes to the ImageView and the
     * MediaView is hidden. setNativeAd comes last, after all asset views are registered and
     * filled.
     */
    public static void populateUnifiedView(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView adView) {
        com.google.android.gms.ads.formats.MediaView mediaView = adView.findViewById(ViewIds.ad_media);
        ImageView mainImageView = adView.findViewById(ViewIds.ad_image);
        VideoController mVideoController = unifiedNativeAd.getVideoController();
        mVideoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });
        if (mVideoController.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            List<com.google.android.gms.ads.formats.NativeAd.Image> images = unifiedNativeAd.getImages();
            // With an empty image list, the ImageView keeps whatever the layout gave it.
            if (images.size() != 0) {
                mainImageView.setImageDrawable(images.get(0).getDrawable());
            }
        }
        adView.setHeadlineView(adView.findViewById(ViewIds.ad_headline));
        adView.setBodyView(adView.findViewById(ViewIds.ad_body));
        adView.setCallToActionView(adView.findViewById(ViewIds.ad_call_to_action));
        adView.setIconView(adView.findViewById(ViewIds.ad_app_icon));
        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        // A missing icon hides the icon view; a present one sets it VISIBLE again, undoing a GONE
        // left from earlier.
        if (unifiedNativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(unifiedNativeAd);
    }

}
