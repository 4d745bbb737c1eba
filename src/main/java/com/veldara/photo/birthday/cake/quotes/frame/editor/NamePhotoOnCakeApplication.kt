package com.veldara.photo.birthday.cake.quotes.frame.editor

import android.app.Application
import androidx.work.Configuration
import androidx.work.ExistingWorkPolicy
import app.ads.config.AdConfig
import app.ads.manager.RewardedAdManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.valrero.vision.subscription.AppSubscription
import com.valrero.vision.subscription.billing.BillingClientLifecycle
import com.veldara.photo.birthday.cake.quotes.frame.editor.activity.BaseActivity
import com.veldara.photo.birthday.cake.quotes.frame.editor.ads.AdHelper

/**
 * Holds the app-wide interstitials (one Facebook, one AdMob) and their load states, which every screen reads
 * and writes under its own names. They exist before the first screen opens.
 */
class NamePhotoOnCakeApplication : Application(), AppSubscription, Configuration.Provider {

    enum class ADStat { NONE, LODIING, LODED, FAILED }

    var facebookInterstitial: com.facebook.ads.InterstitialAd? = null
    var fbInterstitialAd by this::facebookInterstitial
    var adState = ADStat.NONE
    var fbInterstitialState by this::adState

    @JvmField
    var interstitialAd: InterstitialAd? = null
    var adMobInterstitial by this::interstitialAd
    var interstitialState = ADStat.NONE
    var interListener: AdListener? = null

    @JvmField
    val appOpenManager = AppOpenManager()

    fun getAppOpenManager() = appOpenManager

    override val billingClientLifecycle by lazy { BillingClientLifecycle(this) }

    fun isFacebookReady() = facebookInterstitial?.isAdLoaded == true

    fun isInterstitialAvailable() = isFacebookReady()

    fun getInterstitialAd() = facebookInterstitial

    fun setFacebookAdStatus(state: ADStat) {
        adState = state
    }

    fun isAdMobReady() = interstitialAd?.isLoaded == true

    fun isGoogleAdAvailable() = isAdMobReady()

    fun getGoogleInterstitialAd() = interstitialAd

    fun setAdMobState(state: ADStat) {
        interstitialState = state
    }

    fun setGoogleAdStatus(state: ADStat) = setAdMobState(state)

    /** A new Facebook interstitial, loading; screens attach their listener through AdHelper. */
    fun loadFbInterstitialAd() {
        val ad = com.facebook.ads.InterstitialAd(this, AdConfig.instance.get()!!.getFacebookInterstitialId())
        facebookInterstitial = ad
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(AdHelper.forwarder).build())
    }

    /** A new AdMob interstitial, loading; screens set its listener. */
    fun loadInterstitialAd() {
        val ad = InterstitialAd(this)
        ad.adUnitId = AdConfig.instance.get()!!.getInterstitialId(0)
        interstitialAd = ad
        ad.loadAd(AdRequest.Builder().build())
    }

    fun loadInterstitial() {
        loadFbInterstitialAd()
        loadInterstitialAd()
    }

    /** WorkManager starts from here at its first use (library manifests, with its own start-up provider, are not merged). */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        app = this
        AdConfig.init(this)
        RewardedAdManager.companion.getInstance()
        loadInterstitial()
        // the content is fetched once at start, so the screens reading Room fill as it lands
        BaseActivity.enqueueDataWork(this, ExistingWorkPolicy.KEEP)
    }

    /**
     * The app-open ad service is not part of this build (no app-open ad is ever shown); this keeps the flag
     * the screens set before sending the user to another app, so that coming back shows no app-open ad.
     */
    class AppOpenManager {
        var isAppOpenEnabled = false

        fun setSkipNextAd(skip: Boolean) {
            isAppOpenEnabled = skip
        }
    }

    companion object {
        private lateinit var app: NamePhotoOnCakeApplication

        fun get() = app

        fun getApp() = app

        fun getInstance() = app
    }
}
