package com.veldara.photo.birthday.cake.quotes.frame.editor.activity

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener
import com.google.android.gms.ads.AdListener
import com.veldara.photo.birthday.cake.quotes.frame.editor.NamePhotoOnCakeApplication
import com.veldara.photo.birthday.cake.quotes.frame.editor.NamePhotoOnCakeApplication.ADStat
import com.veldara.photo.birthday.cake.quotes.frame.editor.ads.AdHelper

/**
 * Base of the app's screens. Subclasses call setContentView in onCreate; the hooks below run right after it,
 * so their views exist: first the data/view hooks, then the listener hooks.
 */
abstract class BaseActivity : AppCompatActivity() {
    lateinit var mContext: Context
    lateinit var mActivity: Activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        mActivity = this
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        initLayout()
        setupViews()
        initData()
        checkPermissionsAndSetListeners()
        setupListeners()
        initListeners()
        initActions()
    }

    open fun initLayout() {}
    open fun setupViews() {}
    open fun initData() {}
    open fun checkPermissionsAndSetListeners() {}
    open fun setupListeners() {}
    open fun initListeners() {}
    open fun initActions() {}

    fun getActivityContext(): Context = this

    /** Starts loading the app's Facebook interstitial unless one is loaded or loading. */
    fun loadFacebookInterstitialAd() {
        val app = NamePhotoOnCakeApplication.getApp()
        if (app.adState == ADStat.LODED || app.adState == ADStat.LODIING) return
        app.loadFbInterstitialAd()
        app.adState = ADStat.LODIING
        AdHelper.setListener(app.fbInterstitialAd!!, object : InterstitialAdListener {
            override fun onError(ad: Ad, adError: AdError) {
                app.adState = ADStat.FAILED
            }

            override fun onAdLoaded(ad: Ad) {
                app.adState = ADStat.LODED
            }

            override fun onAdClicked(ad: Ad) {}
            override fun onLoggingImpression(ad: Ad) {}
            override fun onInterstitialDisplayed(ad: Ad) {}
            override fun onInterstitialDismissed(ad: Ad) {}
        })
    }

    /** Starts loading the app's AdMob interstitial unless one is loaded or loading. */
    fun loadGoogleInterstitialAd() {
        val app = NamePhotoOnCakeApplication.getApp()
        if (app.interstitialState == ADStat.LODED || app.interstitialState == ADStat.LODIING) return
        app.loadInterstitialAd()
        app.interstitialState = ADStat.LODIING
        app.interstitialAd!!.adListener = object : AdListener() {
            override fun onAdFailedToLoad(errorCode: Int) {
                app.interstitialState = ADStat.FAILED
            }

            override fun onAdLoaded() {
                app.interstitialState = ADStat.LODED
            }
        }
    }

    companion object {
        val tag: String = "BaseActivity"
    }
}
