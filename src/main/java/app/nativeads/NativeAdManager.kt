/*
 * Loads native ads from the Audience Network SDK and the Google Mobile Ads SDK and renders them
 * into containers the caller supplies. loadNativeAd and loadNativeBannerAd destroy the ad already
 * held, create a new one with an ID from AdConfig and start loading it. Their event listeners act
 * only if the loaded ad is still the one held, then inflate a layout into the NativeAdLayout,
 * register clickable views and report through AdLoadCallback. loadUnifiedNativeAd builds an
 * AdLoader: UnifiedLoadListener stores each delivered ad and renders it through
 * populateUnifiedAdView into a FrameLayout, while AdLoadListener rotates loadState. All ad
 * references live in this singleton, so each new load replaces the previous ad of the same kind.
 */
package app.nativeads

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.AdSettings
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeBannerAd
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.veldara.photo.birthday.cake.quotes.frame.editor.R
import app.ads.config.AdConfig

object NativeAdManager {

    /**
     * Tag for every log call in the listener classes below.
     */
    var LOG_TAG = "Ads_123"

    /**
     * Last ad delivered to UnifiedLoadListener. It is destroyed when a newer one arrives and again
     * in destroyAds.
     */
    var unifiedNativeAd: UnifiedNativeAd? = null

    /**
     * Changed only by AdLoadListener. Each failure moves it 1 to 2, 2 to 0 and anything else to 1,
     * and a success resets it to 1.
     */
    var loadState = 1
    /**
     * Current full native ad. NativeAdEventListener compares callbacks against this reference by
     * identity.
     */
    private var nativeAd: NativeAd? = null
    /**
     * Root of the most recently inflated Audience Network layout, shared by the full native and
     * banner renderers.
     */
    private var adView: LinearLayout? = null
    /**
     * Current native banner ad, checked by identity in NativeBannerEventListener.
     */
    private var nativeBannerAd: NativeBannerAd? = null
    /**
     * Last callback passed to a load method. Each event listener also receives its own copy
     * through its constructor.
     */
    private var listener: AdLoadCallback? = null

    /**
     * Both methods are only ever called with true: onLoaded after the ad view has been inflated
     * and registered, and onFailed when the SDK reports an error.
     */
    interface AdLoadCallback {
        fun onLoaded(loaded: Boolean)
        fun onFailed(failed: Boolean)
    }

    /**
     * Runs from NativeAdEventListener.onAdLoaded after the identity check. Inflates the full
     * native layout, fills its text from the ad, and hands the media and icon views to the SDK.
     */
    private fun inflateNativeAd(
        nativeAd: NativeAd, context: Context, nativeAdLayout: NativeAdLayout
    ) {
        // Clears any earlier registration, because registerViewForInteraction at the end registers
        // the new views.
        nativeAd.unregisterView()
        val inflater = LayoutInflater.from(context)
        // Inflated against nativeAdLayout for its layout params but not attached, so it is added
        // exactly once on the next step.
        adView = inflater.inflate(R.layout.layout_facebook_native, nativeAdLayout, false) as LinearLayout

        // Add the ad view to the native ad layout
        nativeAdLayout.addView(adView)

        // Add the AdOptionsView
        val adChoicesContainer =
            adView!!.findViewById<LinearLayout>(R.id.ad_choices_container)
        // AdOptionsView gets the NativeAdLayout as its container.
        val adOptionsView = AdOptionsView(context, nativeAd, nativeAdLayout)
        // Emptying the container first keeps a single options view, and index 0 places it first.
        adChoicesContainer.removeAllViews()
        adChoicesContainer.addView(adOptionsView, 0)

        // Create native UI using the ad metadata.
        val nativeAdIcon: MediaView = adView!!.findViewById(R.id.native_ad_icon)
        val nativeAdTitle = adView!!.findViewById<TextView>(R.id.native_ad_title)
        val nativeAdMedia: MediaView = adView!!.findViewById(R.id.native_ad_media)
        val nativeAdSocialContext =
            adView!!.findViewById<TextView>(R.id.native_ad_social_context)
        val nativeAdBody = adView!!.findViewById<TextView>(R.id.native_ad_body)
        val sponsoredLabel = adView!!.findViewById<TextView>(R.id.native_ad_sponsored_label)
        val nativeAdCallToAction =
            adView!!.findViewById<Button>(R.id.native_ad_call_to_action)

        // Set the Text.
        nativeAdTitle.text = nativeAd.advertiserName
        nativeAdBody.text = nativeAd.adBodyText
        nativeAdSocialContext.text = nativeAd.adSocialContext
        // INVISIBLE keeps the button's space, so the layout does not shift when there is no call
        // to action.
        nativeAdCallToAction.visibility =
            if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        nativeAdCallToAction.text = nativeAd.adCallToAction
        sponsoredLabel.text = nativeAd.sponsoredTranslation

        // Register the Title and CTA button to listen for clicks.
        val clickableViews: MutableList<View?> = ArrayList()
        clickableViews.add(nativeAdTitle)
        clickableViews.add(nativeAdCallToAction)

        // The SDK fills nativeAdMedia and nativeAdIcon itself. Clicks come only from the title and
        // the button, not the whole adView.
        nativeAd.registerViewForInteraction(
            adView, nativeAdMedia, nativeAdIcon, clickableViews
        )
    }

    /**
     * Banner variant of inflateNativeAd. It has no media or body view, and the icon goes into
     * native_icon_view.
     */
    private fun inflateNativeBannerAd(
        nativeBannerAd: NativeBannerAd, context: Context, nativeAdLayout: NativeAdLayout
    ) {
        nativeBannerAd.unregisterView()

        val inflater = LayoutInflater.from(context)
        adView = inflater.inflate(
            R.layout.fackbook_native_banner_layout, nativeAdLayout, false
        ) as LinearLayout

        // Add the ad view to the native ad layout
        nativeAdLayout.addView(adView)

        // Add the AdOptionsView
        val adChoicesContainer =
            adView!!.findViewById<RelativeLayout>(R.id.ad_choices_container)
        val adOptionsView = AdOptionsView(context, nativeBannerAd, nativeAdLayout)
        adChoicesContainer.removeAllViews()
        adChoicesContainer.addView(adOptionsView, 0)

        // Create native UI using the ad metadata.
        val nativeAdTitle = adView!!.findViewById<TextView>(R.id.native_ad_title)
        val nativeAdSocialContext =
            adView!!.findViewById<TextView>(R.id.native_ad_social_context)
        val sponsoredLabel = adView!!.findViewById<TextView>(R.id.native_ad_sponsored_label)
        val nativeAdIconView: MediaView = adView!!.findViewById(R.id.native_icon_view)
        val nativeAdCallToAction =
            adView!!.findViewById<Button>(R.id.native_ad_call_to_action)

        // Set the Text.
        nativeAdCallToAction.text = nativeBannerAd.adCallToAction
        nativeAdCallToAction.visibility =
            if (nativeBannerAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        nativeAdTitle.text = nativeBannerAd.advertiserName
        nativeAdSocialContext.text = nativeBannerAd.adSocialContext
        sponsoredLabel.text = nativeBannerAd.sponsoredTranslation

        // Register the Title and CTA button to listen for clicks.
        val clickableViews: MutableList<View?> = ArrayList()
        clickableViews.add(nativeAdTitle)
        clickableViews.add(nativeAdCallToAction)
        // The banner overload takes only an icon view, with no media view.
        nativeBannerAd.registerViewForInteraction(
            adView, nativeAdIconView, clickableViews
        )
    }


    /**
     * Does nothing when context is null. The load result arrives later on UnifiedLoadListener, and
     * AdLoadListener tracks success and failure for loadState.
     */
    fun loadUnifiedNativeAd(context: Context?, frameLayout: FrameLayout) {
        if (context != null) {
            val adId = AdConfig.instance.get()!!.getUnifiedId(0)
            val builder = when (loadState) {
                1 -> {
                    AdLoader.Builder(context, adId)
                }

                2 -> {
                    AdLoader.Builder(context, adId)
                }
                else -> {
                    AdLoader.Builder(context, adId)
                }
            }

            // Registers the listener that receives the loaded ad and renders it into frameLayout.
            builder.forUnifiedNativeAd(UnifiedLoadListener(context, frameLayout))

            // The same AdListener class is attached for each load. It updates only the shared
            // loadState.
            val adLoader = builder.withAdListener(AdLoadListener()).build()
            val adRequest = AdRequest.Builder().build()
            adLoader.loadAd(adRequest)

        }
    }


    /**
     * Returns the new NativeAd at once, before it has loaded. The view appears later, when
     * NativeAdEventListener.onAdLoaded runs.
     */
    fun loadNativeAd(
        context: Context,
        nativeAdLayout: NativeAdLayout,
        listener: AdLoadCallback?
    ): NativeAd {
        this.listener = listener
        // The replaced ad is destroyed. Any late callback it still sends fails the identity check
        // in onAdLoaded because nativeAd now points elsewhere.
        if (nativeAd != null) {
            nativeAd!!.destroy()
        }

        // Registers the given device hash as a test device with the SDK before each load.
        AdSettings.addTestDevice("c93d983a-2307-452a-8b01-700e55e72170")
        // The !! throws NullPointerException if AdConfig holds no instance.
        val adId = AdConfig.instance.get()!!.getNativeId()
        nativeAd = NativeAd(context, adId)
        val eventListener = NativeAdEventListener(listener, context, nativeAdLayout)
        nativeAd!!.loadAd(nativeAd!!.buildLoadAdConfig()
            .withAdListener(eventListener)
            .build())

        return nativeAd!!
    }

    /**
     * Same flow as loadNativeAd for the banner format, using banner ID index 0, and it returns
     * nothing.
     */
    fun loadNativeBannerAd(
        context: Context,
        nativeAdLayout: NativeAdLayout,
        listener: AdLoadCallback?
    ) {
        this.listener = listener
        if (nativeBannerAd != null) {
            nativeBannerAd!!.destroy()
        }

        AdSettings.addTestDevice("c93d983a-2307-452a-8b01-700e55e72170")
        val adId = AdConfig.instance.get()!!.getBannerId(0)
        nativeBannerAd = NativeBannerAd(context, adId)
        val eventListener = NativeBannerEventListener(listener, context, nativeAdLayout)
        nativeBannerAd!!.loadAd(nativeBannerAd!!.buildLoadAdConfig()
            .withAdListener(eventListener)
            .build())
    }

    /** The name the My Creations screen calls the banner load by. */
    fun showNativeBannerAd(activity: Activity, nativeAdLayout: NativeAdLayout, listener: AdLoadCallback?) =
        loadNativeBannerAd(activity, nativeAdLayout, listener)


    /**
     * Releases the unified ad and the full native ad. The fields keep their references afterwards.
     */
    fun destroyAds() {
        if (unifiedNativeAd != null) {
            unifiedNativeAd!!.destroy()
        }
        if (nativeAd != null) {
            nativeAd!!.destroy()
        }
    }


    /**
     * Destroys the previously held unified ad, keeps the new one, renders it into a fresh view and
     * replaces whatever frameLayout showed.
     */
    private class UnifiedLoadListener(
        private val context: Context?,
        private val frameLayout: FrameLayout
    ) :
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
        override fun onUnifiedNativeAdLoaded(nativeAd: UnifiedNativeAd) {
            if (unifiedNativeAd != null) {
                unifiedNativeAd!!.destroy()
            }
            unifiedNativeAd = nativeAd
            // loadUnifiedNativeAd passes only a non-null context, but this cast still requires an
            // Activity. Any other Context throws ClassCastException.
            val layoutInflater = (context as Activity).layoutInflater
            // Inflated with no parent, so frameLayout gives it default layout params when it is
            // added.
            val adView =
                layoutInflater.inflate(R.layout.layout_native_large_demo, null) as UnifiedNativeAdView
            populateUnifiedAdView(nativeAd, adView)
            // Clearing first means each delivered ad replaces the last instead of stacking.
            frameLayout.removeAllViews()
            frameLayout.addView(adView)
        }
    }

    /**
     * Drives the loadState rotation. Example: three failures in a row starting from 1 give 2, then
     * 0, then 1.
     */
    private class AdLoadListener : AdListener() {
        override fun onAdFailedToLoad(errorCode: Int) {
            Log.i(LOG_TAG, "on Native AdFailedToLoad: $loadState  errorCode: $errorCode")
            if (loadState == 1) {
                loadState++
            } else if (loadState == 2) {
                loadState = 0
            } else {
                loadState = 1
            }
        }

        /**
         * A success always returns the rotation to its starting value.
         */
        override fun onAdLoaded() {
            super.onAdLoaded()
            Log.i(LOG_TAG, "on Native AdLoaded: $loadState")
            loadState = 1
        }
    }


    /**
     * Attached to each unified ad's video controller in populateUnifiedAdView. onVideoEnd adds
     * nothing beyond the base class.
     */
    private class VideoStateListener : VideoController.VideoLifecycleCallbacks() {
        override fun onVideoEnd() {
            super.onVideoEnd()
        }
    }

    /**
     * Bridges Audience Network events for the full native ad to AdLoadCallback and the log.
     */
    private class NativeAdEventListener(
        private val listener: AdLoadCallback?,
        private val context: Context,
        private val nativeAdLayout: NativeAdLayout
    ) : NativeAdListener {

        override fun onError(ad: Ad, adError: AdError) {
            // Native ad failed to load.
            if (listener != null) {
                // The caller is told before the error is logged. There is no retry here.
                listener.onFailed(true)
            }
            Log.e(LOG_TAG, "Native ad failed to load: " + adError.errorMessage)
        }

        /**
         * Example: if loadNativeAd runs twice quickly, the first ad's onAdLoaded finds nativeAd
         * pointing at the second ad and returns without drawing.
         */
        override fun onAdLoaded(ad: Ad) {
            // Native ad is loaded and ready to be displayed.
            if (nativeAd == null || nativeAd !== ad) {
                // Ignore callbacks for an ad that is no longer the current one.
                return
            }
            // Inflate Native Ad into Container
            try {
                // If inflation throws, the stack trace is printed and neither callback method
                // runs, so the caller gets no result.
                inflateNativeAd(nativeAd!!, context, nativeAdLayout)
                if (listener != null) {
                    listener.onLoaded(true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Logged whether or not inflation succeeded.
            Log.d(LOG_TAG, "Native ad is loaded and ready to be displayed!")
        }

        override fun onAdClicked(ad: Ad) {
            // Native ad clicked.
            Log.d(LOG_TAG, "Native ad clicked!")
        }

        override fun onLoggingImpression(ad: Ad) {
            // Native ad impression.
            Log.d(LOG_TAG, "Native ad impression logged!")
        }

        override fun onMediaDownloaded(ad: Ad) {
            // Native ad media downloaded.
            Log.e(LOG_TAG, "Native ad finished downloading all assets.")
        }
    }


    /**
     * Banner counterpart of NativeAdEventListener. It has no logging and no try/catch, so an
     * exception while inflating propagates out of onAdLoaded.
     */
    private class NativeBannerEventListener(
        private val listener: AdLoadCallback?,
        private val context: Context,
        private val nativeAdLayout: NativeAdLayout
    ) : NativeAdListener {

        override fun onError(ad: Ad, adError: AdError) {
            // Native ad failed to load.
            if (listener != null) {
                listener.onFailed(true)
            }
        }

        override fun onAdLoaded(ad: Ad) {
            // Native ad is loaded and ready to be displayed.

            if (nativeBannerAd == null || nativeBannerAd !== ad) {
                // Ignore callbacks for an ad that is no longer the current one.
                return
            }
            // Inflate Native Banner Ad into Container

            inflateNativeBannerAd(nativeBannerAd!!, context, nativeAdLayout)
            // Reached only after inflateNativeBannerAd returns normally.
            if (listener != null) {
                listener.onLoaded(true)
            }
        }

        /**
         * Click, impression and media callbacks do nothing for banners.
         */
        override fun onAdClicked(ad: Ad) {
            // Native ad clicked.
        }

        override fun onLoggingImpression(ad: Ad) {
            // Native ad impression.
        }

        override fun onMediaDownloaded(ad: Ad) {
            // Native ad media downloaded.
        }
    }

    /**
     * Binds a Google unified ad to its view. It picks video or image, assigns each asset view,
     * then calls setNativeAd.
     */
    private fun populateUnifiedAdView(
        nativeAd: UnifiedNativeAd,
        adView: UnifiedNativeAdView
    ) {
        val mediaView: com.google.android.gms.ads.formats.MediaView =
            adView.findViewById(R.id.ad_media)
        val imageAd = adView.findViewById<ImageView>(R.id.ad_image)
        val videoController = nativeAd.videoController
        videoController.setVideoLifecycleCallbacks(VideoStateListener())
        // Exactly one of the two views is registered with adView, and the other is set to GONE.
        if (videoController.hasVideoContent()) {
            adView.mediaView = mediaView
            imageAd.visibility = View.GONE
        } else {
            adView.imageView = imageAd
            mediaView.visibility = View.GONE
            val images = nativeAd.images
            // With no images, imageAd stays registered but shows nothing.
            if (images.isNotEmpty()) {
                imageAd.setImageDrawable(
                    images[0].drawable
                )
            }

        }
        // The asset views must be assigned before setNativeAd at the end so the SDK associates
        // them with the ad.
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        (adView.headlineView as TextView).text = nativeAd.headline
        (adView.bodyView as TextView).text = nativeAd.body
        (adView.callToActionView as Button).text = nativeAd.callToAction
        // A null icon hides the view, and a present one makes it visible again.
        if (nativeAd.icon == null) {
            adView.iconView.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(
                nativeAd.icon.drawable
            )
            adView.iconView.visibility = View.VISIBLE
        }
        // Called last, after all asset views have been set.
        adView.setNativeAd(nativeAd)
    }


}
