package com.veldara.photo.birthday.cake.quotes.frame.editor.activity

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener
import com.google.android.gms.ads.AdListener
import com.veldara.photo.birthday.cake.quotes.frame.editor.NamePhotoOnCakeApplication
import com.veldara.photo.birthday.cake.quotes.frame.editor.NamePhotoOnCakeApplication.ADStat
import com.veldara.photo.birthday.cake.quotes.frame.editor.ads.AdHelper
import com.veldara.photo.birthday.cake.quotes.frame.editor.data.task.DataWorker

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

    /** Fetches the app's content once (a run still pending is kept) and hands each state of that work to [onState]. */
    fun observeWorkState(onState: (WorkInfo.State) -> Unit) = runDataWork(ExistingWorkPolicy.KEEP, onState)

    /** Fetches the app's content again, replacing a pending run, and hands each state of that work to [onState]. */
    fun startWork(onState: (WorkInfo.State) -> Unit) = runDataWork(ExistingWorkPolicy.REPLACE, onState)

    // Enqueue and the state query run in order on WorkManager's serial executor, so a finished earlier run is
    // replaced before the first state is read.
    private fun runDataWork(policy: ExistingWorkPolicy, onState: (WorkInfo.State) -> Unit) {
        enqueueDataWork(this, policy).getWorkInfosForUniqueWorkLiveData(DATA_WORK).observe(this) { infos ->
            infos.lastOrNull()?.let { onState(it.state) }
        }
    }

    companion object {
        val tag: String = "BaseActivity"
        private const val DATA_WORK = "data_work"

        /** Enqueues the content fetch under its one name; the app does so with KEEP when it starts. */
        fun enqueueDataWork(context: Context, policy: ExistingWorkPolicy): WorkManager = WorkManager.getInstance(context)
            .apply { enqueueUniqueWork(DATA_WORK, policy, OneTimeWorkRequest.from(DataWorker::class.java)) }
    }
}
