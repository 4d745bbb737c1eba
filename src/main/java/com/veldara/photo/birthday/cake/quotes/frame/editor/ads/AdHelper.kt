package com.veldara.photo.birthday.cake.quotes.frame.editor.ads

import android.content.res.Resources
import app.image.util.ImageUtilsKt
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import java.util.WeakHashMap

/** Ad helpers shared by the screens. */
object AdHelper {
    private val listeners = WeakHashMap<Ad, InterstitialAdListener>()

    /**
     * The listener a Facebook interstitial is loaded with (the SDK takes it only at load time). It hands each
     * callback to the listener a screen set for that ad since, through [setListener] or [showInterstitial].
     */
    val forwarder: InterstitialAdListener = object : InterstitialAdListener {
        override fun onInterstitialDisplayed(ad: Ad) {
            listeners[ad]?.onInterstitialDisplayed(ad)
        }

        override fun onInterstitialDismissed(ad: Ad) {
            listeners[ad]?.onInterstitialDismissed(ad)
        }

        override fun onError(ad: Ad, adError: AdError) {
            listeners[ad]?.onError(ad, adError)
        }

        override fun onAdLoaded(ad: Ad) {
            listeners[ad]?.onAdLoaded(ad)
        }

        override fun onAdClicked(ad: Ad) {
            listeners[ad]?.onAdClicked(ad)
        }

        override fun onLoggingImpression(ad: Ad) {
            listeners[ad]?.onLoggingImpression(ad)
        }
    }

    /** A null listener detaches the screen from the ad. */
    fun setListener(ad: InterstitialAd, listener: InterstitialAdListener?) {
        if (listener == null) listeners.remove(ad) else listeners[ad] = listener
    }

    fun showInterstitial(ad: InterstitialAd, listener: InterstitialAdListener) {
        setListener(ad, listener)
        ad.show()
    }

    fun setInterstitialListener(ad: InterstitialAd, listener: InterstitialAdListener) = showInterstitial(ad, listener)

    fun dp(resources: Resources, dp: Int) = ImageUtilsKt.dpToPx(dp, resources)

    fun dpToPx(resources: Resources, dp: Int) = dp(resources, dp)

    /** Rewarded ads that unlock an item of this many coins: one per started 10 coins, at least one. */
    fun adCountFor(coins: Int) = maxOf(1, (coins + 9) / 10)
}
