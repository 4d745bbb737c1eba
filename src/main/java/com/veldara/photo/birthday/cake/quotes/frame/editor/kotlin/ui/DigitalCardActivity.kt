/*
 * Shows a four-page ViewPager (card, sticker, quote, gif) with a custom bottom menu whose tabs
 * track the current page, and shows ads unless the "subscribed" preference is true. setupViews
 * builds the pager and wires page changes to restyle the menu. For non-subscribers it also loads a
 * Google interstitial and a Facebook native banner. setupListeners binds the back button and the
 * iv_ad_qureka button, which opens SubscriptionActivity with request code 4040. On back press a
 * non-subscriber goes through a Facebook interstitial listener first, then a Google interstitial,
 * and the activity finishes from the ad callbacks. Two lazily built GradientDrawables supply the
 * selected and unselected tab looks for every tab.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.kotlin.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.viewpager.widget.ViewPager

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.InterstitialAd
import com.veldara.photo.birthday.cake.quotes.frame.editor.NamePhotoOnCakeApplication
import com.veldara.photo.birthday.cake.quotes.frame.editor.R
import com.veldara.photo.birthday.cake.quotes.frame.editor.activity.BaseActivity
import com.veldara.photo.birthday.cake.quotes.frame.editor.activity.SubscriptionActivity

import app.nativeads.NativeAdManager
import com.veldara.photo.birthday.cake.quotes.frame.editor.pager.adapter.CardPagerAdapter
import com.veldara.photo.birthday.cake.quotes.frame.editor.prefs.PreferenceHelper.PrefsHelper
import com.veldara.photo.birthday.cake.quotes.frame.editor.ads.AdHelper

import kotlinx.android.synthetic.main.activity_digital_card.*

class DigitalCardActivity : BaseActivity() {

    // Assigned in setupViews; reading it before then throws UninitializedPropertyAccessException.
    private lateinit var pagerAdapter: CardPagerAdapter

    override fun setupViews() {
        // The preference defaults to false, so a user with no stored value is treated as not
        // subscribed and gets ads.
        if (!PrefsHelper.getBoolean(getActivityContext(), "subscribed", false)) {
            loadGoogleInterstitialAd()
            showFacebookBannerAd()
        } else {
            findViewById<ImageView>(R.id.iv_ad_qureka).visibility = View.GONE
        }
        pagerAdapter =
            CardPagerAdapter(supportFragmentManager, arrayOf("card","sticker","quote","gif"))
        viewPager2.adapter = pagerAdapter
        viewPager2.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Every tab is reset before the selected one is highlighted, so exactly one tab
                // looks active. Each tab must be a ViewGroup with an ImageView at child 0 and a
                // TextView at child 1, or the casts throw; children that are not ViewGroups are
                // skipped.
                findViewById<ConstraintLayout>(R.id.bottomMenu).children.forEach { view ->
                    if (view is ViewGroup)
                        view.apply {
                            (getChildAt(0) as ImageView).background = getUnselectedBackground()
                            (getChildAt(0) as ImageView).alpha = 0.5f
                            (getChildAt(0) as ImageView).clearColorFilter()
                            (getChildAt(1) as TextView).setTextColor(Color.BLACK)
                        }
                }
                // position is used as a raw child index. A child of bottomMenu that is not a tab
                // would shift the mapping; a missing child gives null, which fails the ViewGroup
                // check and is ignored.
                findViewById<ConstraintLayout>(R.id.bottomMenu).getChildAt(position).let { child ->
                    if (child is ViewGroup)
                        child.apply {
                            (getChildAt(0) as ImageView).background = getSelectedBackground()
                            (getChildAt(0) as ImageView).alpha = 1f
                            (getChildAt(0) as ImageView).setColorFilter(Color.parseColor("#ff5b47"))
                            (getChildAt(1) as TextView).setTextColor(Color.parseColor("#ff5b47"))
                        }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })


        // Highlights tab 0 to match the pager's starting page; the listener above only restyles
        // tabs when a page is selected.
        setupBottomMenu()

        // With four pages, at most three lie on either side of any page, so a limit of 4 keeps
        // every page's fragment alive while swiping.
        viewPager2.offscreenPageLimit=4;

    }

    override fun setupListeners() {
        bindClickListeners()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // 4040 matches the request sent from the iv_ad_qureka click. Only that button is
            // hidden here when the user has subscribed in the meantime.
            4040 -> {
                if (PrefsHelper.getBoolean(getActivityContext(), "subscribed", false)) {
                    findViewById<ImageView>(R.id.iv_ad_qureka).visibility = View.GONE
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }


    override fun onBackPressed() {

        if (!PrefsHelper.getBoolean(getActivityContext(), "subscribed", false)) {
            // The Facebook interstitial is checked first; the Google one is used only when no
            // Facebook ad is available.
            if (NamePhotoOnCakeApplication.getInstance().isInterstitialAvailable()) {
                val interstitialAd: com.facebook.ads.InterstitialAd? =
                    NamePhotoOnCakeApplication.getInstance().getInterstitialAd()
                if (interstitialAd != null) {
                    AdHelper.setInterstitialListener(interstitialAd,
                        object : InterstitialAdListener {
                            override fun onInterstitialDisplayed(ad: Ad) {
                                // Interstitial displayed callback
                                Log.e("TAG", "--> onInterstitialDisplayed")
                            }

                            // The status is reset and a fresh Facebook ad is requested before
                            // finishing, so a later screen can find one ready.
                            override fun onInterstitialDismissed(ad: Ad) {
                                NamePhotoOnCakeApplication.getInstance()
                                    .setFacebookAdStatus(NamePhotoOnCakeApplication.ADStat.NONE)
                                loadFacebookInterstitialAd()
                                finish()
                                // Interstitial dismissed callback
                            }

                            // On a Facebook error the status becomes FAILED and the Google
                            // interstitial is tried. If no Google ad is available, the activity
                            // finishes at once so back still works.
                            override fun onError(ad: Ad, adError: AdError) {
                                // Ad error callback
                                NamePhotoOnCakeApplication.getInstance()
                                    .setFacebookAdStatus(NamePhotoOnCakeApplication.ADStat.FAILED)
                                if (NamePhotoOnCakeApplication.getInstance().isGoogleAdAvailable()) {
                                    val mInterstitialAd: InterstitialAd? =
                                        NamePhotoOnCakeApplication.getInstance().getGoogleInterstitialAd()
                                    if (mInterstitialAd != null) {
                                        mInterstitialAd.setAdListener(object : AdListener() {

                                            // Unlike the plain Google path below, this fallback
                                            // does not request a new Google interstitial before
                                            // finishing.
                                            override fun onAdClosed() {
                                                super.onAdClosed()
                                                NamePhotoOnCakeApplication.getInstance()
                                                    .setGoogleAdStatus(NamePhotoOnCakeApplication.ADStat.NONE)
                                                finish()
                                            }

                                            override fun onAdFailedToLoad(i: Int) {
                                                super.onAdFailedToLoad(i)
                                            }

                                            override fun onAdLoaded() {
                                                super.onAdLoaded()
                                            }
                                        })
                                        mInterstitialAd.show()
                                    }

                                } else {
                                    finish()
                                }
                            }

                            override fun onAdLoaded(ad: Ad) {
                                // Interstitial ad is loaded and ready to be displayed
                                Log.e("TAG", "--> onAdLoaded")
                                // Records the loaded state under the ADStat value LODED, which
                                // other isInterstitialAvailable checks presumably read through the
                                // application.
                                NamePhotoOnCakeApplication.getInstance().setFacebookAdStatus(
                                    NamePhotoOnCakeApplication.ADStat.LODED
                                )
                            }

                            override fun onAdClicked(ad: Ad) {
                                // Ad clicked callback
                                Log.e("TAG", "--> onAdClicked")
                            }

                            override fun onLoggingImpression(ad: Ad) {
                                // Ad impression logged callback
                                Log.e("TAG", "--> onLoggingImpression")
                            }
                        })
                }
            } else if (NamePhotoOnCakeApplication.getInstance().isGoogleAdAvailable()) {
                val mInterstitialAd: InterstitialAd? =
                    NamePhotoOnCakeApplication.getInstance().getGoogleInterstitialAd()
                if (mInterstitialAd != null) {
                    // The listener is attached before show so that closing the ad resets the
                    // status, requests a replacement and finishes the activity.
                    mInterstitialAd.setAdListener(object : AdListener() {

                        override fun onAdClosed() {
                            super.onAdClosed()
                            loadGoogleInterstitialAd()
                            NamePhotoOnCakeApplication.getInstance()
                                .setGoogleAdStatus(NamePhotoOnCakeApplication.ADStat.NONE)
                            finish()
                        }

                        override fun onAdFailedToLoad(i: Int) {
                            super.onAdFailedToLoad(i)
                        }

                        override fun onAdLoaded() {
                            super.onAdLoaded()
                        }
                    })
                    mInterstitialAd.show()
                }
            } else {
                // With no ad ready, back behaves normally and does not wait for any callback.
                super.onBackPressed()
            }
        } else {
            // Subscribers skip every ad path.
            super.onBackPressed()
        }
    }
    // Created on first use by getSelectedBackground and reused afterwards; unselectedBackground
    // works the same way.
    private var selectedBackground: GradientDrawable? = null

    private var unselectedBackground: GradientDrawable? = null

    private fun bindClickListeners() {
        findViewById<ImageView>(R.id.back_img).setOnClickListener {
            onBackPressed()


        }

        // Opens the subscription screen for a result, so onActivityResult can hide this button
        // after a purchase.
        findViewById<ImageView>(R.id.iv_ad_qureka)?.setOnClickListener {
            startActivityForResult(
                Intent(getActivityContext(), SubscriptionActivity::class.java),
                4040
            )
        }
    }



    // Builds the rounded translucent shape once and returns that same instance on every call, so
    // all highlighted tabs share a single drawable.
    fun getSelectedBackground(): GradientDrawable {


        if (selectedBackground==null) {

            var shape=GradientDrawable()
            shape.shape= GradientDrawable.RECTANGLE
            shape.setColor(Color.parseColor("#33FF5B47"))
            // getDimension returns the radius already converted to pixels for the current screen.
            shape.cornerRadius = resources.getDimension(R.dimen._10sdp)




            selectedBackground=shape;

        }

        return selectedBackground!!

    }








    // Same caching as getSelectedBackground, with a solid grey fill for inactive tabs.
    fun getUnselectedBackground(): GradientDrawable {


        if (unselectedBackground==null) {

            var shape=GradientDrawable()
            shape.shape= GradientDrawable.RECTANGLE
            shape.setColor(Color.parseColor("#DADADA"))
            shape.cornerRadius = resources.getDimension(R.dimen._10sdp)




            unselectedBackground=shape;

        }

        return unselectedBackground!!

    }






    // Gives the first tab the selected look at startup, then makes every tab group switch the
    // pager to its own index.
    private fun setupBottomMenu() {
        findViewById<ConstraintLayout>(R.id.bottomMenu).getChildAt(0).let { child ->
            if (child is ViewGroup)
                child.apply {
                    (getChildAt(0) as ImageView).background = getSelectedBackground()
                    (getChildAt(0) as ImageView).alpha = 1f
                    (getChildAt(0) as ImageView).setColorFilter(Color.parseColor("#ff5b47"))
                    (getChildAt(1) as TextView).setTextColor(Color.parseColor("#ff5b47"))

                }
        }



        findViewById<ConstraintLayout>(R.id.bottomMenu).children.forEachIndexed { index, view ->
            if (view is ViewGroup)
            view.setOnClickListener {
                // indexOf counts all children of bottomMenu, the same way getChildAt does in
                // onPageSelected, so tab clicks and page changes map to the same indexes.
                viewPager2.setCurrentItem(findViewById<ConstraintLayout>(R.id.bottomMenu).children.indexOf(view))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set here, because the synthetic viewPager2 reference and every
        // findViewById call read from this view tree.
        setContentView(R.layout.activity_digital_card)
    }



    private fun showFacebookBannerAd() {
        Log.d("DigitalCardActivity", "showFacebookBannerAd: ")
        // Registers the given id as a Facebook test device before the banner request is made.
        com.facebook.ads.AdSettings.addTestDevice("c93d983a-2307-452a-8b01-700e55e72170")
        val nativeAdLayout: com.facebook.ads.NativeAdLayout =
            findViewById<com.facebook.ads.NativeAdLayout>(R.id.native_ad_container)
        // Loads a Facebook native banner into native_ad_container. The callback ignores the
        // result, so a failed load leaves the container as it is.
        NativeAdManager.loadNativeBannerAd(
            this@DigitalCardActivity,
            nativeAdLayout,
            NativeAdCallback()
        )
    }


    // Both callbacks are empty, so the banner's load result changes nothing in this activity.
    class NativeAdCallback : NativeAdManager.AdLoadCallback {

        override fun onLoaded(isLoaded: Boolean) {

        }

        override fun onFailed(isFailed: Boolean) {

        }

    }
}
