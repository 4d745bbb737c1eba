/*
 * Shows saved creations in a swipeable pager and lets the user share the shown file, rate the app,
 * or leave through an interstitial ad. Once storage read permission is held, loadMediaFromIntent
 * fills photoList with either the single "image" file or, when "from" is "creation", every
 * matching file of one storage folder, and setupPager binds a PhotoPagerAdapter to the ViewPager.
 * currentPosition and filePath follow the selected page and feed the share, pause and controller
 * code. Ad state lives on the application object: preloadAd refreshes it, and the home and back
 * handlers show an ad only with a "showAd" extra and no "subscribed" preference.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.activity

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import android.content.res.Resources

import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.viewpager.widget.ViewPager

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener
import com.google.android.gms.ads.AdListener
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.Task
import com.veldara.photo.birthday.cake.quotes.frame.editor.NamePhotoOnCakeApplication
import com.veldara.photo.birthday.cake.quotes.frame.editor.R
import com.veldara.photo.birthday.cake.quotes.frame.editor.model.PhotoModel
import com.willy.ratingbar.BaseRatingBar
import com.willy.ratingbar.ScaleRatingBar

import java.io.File
import java.util.ArrayList

import com.veldara.photo.birthday.cake.quotes.frame.editor.adapter.PhotoPagerAdapter
import com.veldara.photo.birthday.cake.quotes.frame.editor.ads.AdHelper
import com.veldara.photo.birthday.cake.quotes.frame.editor.prefs.ActivityHelper
import com.veldara.photo.birthday.cake.quotes.frame.editor.prefs.PreferenceHelper
import app.nativeads.NativeAdManager
import com.veldara.photo.birthday.cake.quotes.frame.editor.session.AdSessionState

class ViewCreationVideoPagerActivity : BaseActivity() {

    /**
     * Created in initData; the launch counter, the loaded flag, the adView check and every reset()
     * call go through it, so it must exist before loadMediaFromIntent or any rating path runs.
     */
    var prefsHelper: ActivityHelper? = null
    /**
     * Files shown by the pager, created empty on each loadMediaFromIntent call and handed to
     * PhotoPagerAdapter; list order is page order.
     */
    private var photoList: ArrayList<PhotoModel>? = null


    private var pagerAdapter: PhotoPagerAdapter? = null
    /**
     * Index of the selected page: set from the "position" extra, clamped to the last index, then
     * updated by onPageSelected. It indexes the adapter's videoViews and mediaControllers when
     * pausing or showing controls.
     */
    private var currentPosition = 0
    /**
     * Path of the file the share methods send; starts as the "image" extra and then follows the
     * page the user selects.
     */
    private var filePath: String? = null
    /**
     * Text attached as EXTRA_TEXT when sharing; it stays null until storage permission is held and
     * the media loads.
     */
    private var shareText: String? = null
    private var reviewInfo: ReviewInfo? = null
    /**
     * Lets preloadAd retry at most once per activity instance after an AdMob load failure.
     */
    private var adReloaded = false


    /**
     * Fills photoList from one storage folder, newest first, and builds the pager if anything was
     * found. A sessionCount of 0, 1 or 2 maps to the Cake, Card or Story subfolder and any other
     * value to Birthday Video. Must run after loadMediaFromIntent has created photoList.
     */
    private fun loadMyCreations() {
        photoList!!.clear()
        val folder: File
        // Folder of the selected creation category
        when (AdSessionState.session.sessionCount) {
            2 -> {
                folder = File(
                    Environment.getExternalStorageDirectory().path +
                            File.separator + "Photo On Cake/Story"
                )
            }
            1 -> {
                folder = File(
                    Environment.getExternalStorageDirectory().path +
                            File.separator + "Photo On Cake/Card"
                )
            }
            0 -> {
                folder = File(
                    Environment.getExternalStorageDirectory().path +
                            File.separator + "Photo On Cake/Cake"
                )
            }
            else -> {
                folder = File(
                    Environment.getExternalStorageDirectory().path +
                            File.separator + "Photo On Cake/Birthday Video"
                )
            }
        }
        // A missing folder or a path that is not a directory leaves photoList empty; listFiles can
        // also return null, hence the null check.
        if (folder.isDirectory) {
            val photoes = folder.listFiles(MediaFileFilter)
            if (photoes != null && photoes.isNotEmpty()) {
                // Newest files first
                for (i in photoes.indices) {
                    // Exchange sort by descending lastModified: each outer pass moves the newest
                    // remaining file to index i. Example with times 10, 30, 20: i=0 gives
                    // 30,10,20; i=1 gives 30,20,10.
                    for (j in i + 1 until photoes.size) {
                        if (photoes[i].lastModified() < photoes[j].lastModified()) {
                            val temp = photoes[i]
                            photoes[i] = photoes[j]
                            photoes[j] = temp
                        }
                    }
                }

                Log.d(TAG, "getPhotoes: " + photoes.size)
                for (i in photoes.indices) {
                    Log.d(TAG, "getPhotoes: $i  ${photoes.size}")
                    // Each entry carries only the absolute path; the other PhotoModel arguments
                    // are fixed values.
                    photoList!!.add(PhotoModel(photoes[i].absolutePath, "", 0, false, false, null))
                }
            }
        }
        // With no files the pager gets no adapter and pagerAdapter stays null; the uses of it
        // elsewhere in this class sit in try blocks that log the resulting exception.
        if (photoList!!.size != 0) {
            setupPager()
        }

    }

    /**
     * Wires the top-bar and share buttons. The home button pauses the current video, then goes to
     * HomeActivity either at once or after a Facebook interstitial, depending on the showAd extra,
     * the subscription preference and ad readiness.
     */
    private fun setupClickListeners() {
        findViewById<ImageView>(R.id.imgMyCreation).setOnClickListener { v: View? -> showWallpaperDialog() }
        findViewById<ImageButton>(R.id.imgBtnBack).setOnClickListener { v: View? -> onBackPressed() }
        findViewById<LinearLayout>(R.id.txtOther).setOnClickListener { shareVideo() }
        findViewById<ImageButton>(R.id.imgHome)
            .setOnClickListener(View.OnClickListener {
                try {
                    // Pausing throws when the pager was never set up; the exception is only logged
                    // so navigation still happens.
                    pagerAdapter!!.videoViews[currentPosition]!!.pause()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The ad is skipped when the screen was opened without a "showAd" extra or the
                // "subscribed" preference is true.
                if (!intent.hasExtra("showAd") || PreferenceHelper.PrefsHelper.getBoolean(
                        this,
                        "subscribed",
                        false
                    )
                ) {
                    startActivity(
                        Intent(
                            this@ViewCreationVideoPagerActivity,
                            HomeActivity::class.java
                        ).addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        )
                    )
                    finish()
                    return@OnClickListener
                }
                val adManager = NamePhotoOnCakeApplication.get()
                // Only the Facebook interstitial is tried here; when it is not ready the user goes
                // home without an ad.
                if (adManager.isFacebookReady()) {
                    val facebookAd = adManager.facebookInterstitial
                    if (facebookAd != null) {
                        AdHelper.showInterstitial(facebookAd, object : InterstitialAdListener {
                            override fun onInterstitialDisplayed(ad: Ad) {
                                Log.e("TAG", "--> onInterstitialDisplayed")
                            }

                            // Resets the shared ad state to NONE, which lets a later preloadAd
                            // start a new load, then navigates home.
                            override fun onInterstitialDismissed(ad: Ad) {
                                NamePhotoOnCakeApplication.get().adState = NamePhotoOnCakeApplication.ADStat.NONE
                                // Posts the navigation as a later message on this thread's looper
                                // instead of starting it inside the ad callback.
                                Handler().post(object : Runnable {
                                    override fun run() {
                                        startActivity(
                                            Intent(
                                                this@ViewCreationVideoPagerActivity,
                                                HomeActivity::class.java
                                            ).addFlags(
                                                Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                        or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                            )
                                        )
                                        finish()
                                    }
                                })
                            }

                            // An ad error records FAILED and still takes the user home, so the
                            // error does not keep them on this screen.
                            override fun onError(ad: Ad, adError: AdError) {
                                NamePhotoOnCakeApplication.get().adState = NamePhotoOnCakeApplication.ADStat.FAILED
                                startActivity(
                                    Intent(
                                        this@ViewCreationVideoPagerActivity,
                                        HomeActivity::class.java
                                    ).addFlags(
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    )
                                )
                                finish()
                            }

                            override fun onAdLoaded(ad: Ad) {
                                NamePhotoOnCakeApplication.get().adState = NamePhotoOnCakeApplication.ADStat.LODED
                                Log.e("TAG", "--> onAdLoaded")
                            }

                            override fun onAdClicked(ad: Ad) {
                                Log.e("TAG", "--> onAdClicked")
                            }

                            override fun onLoggingImpression(ad: Ad) {
                                Log.e("TAG", "--> onLoggingImpression")
                            }
                        })
                    }
                } else {
                    startActivity(
                        Intent(this@ViewCreationVideoPagerActivity, HomeActivity::class.java)
                            .addFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            )
                    )
                    finish()
                }
            })
        val txtFacebook = findViewById<LinearLayout>(R.id.txtFb)
        txtFacebook.setOnClickListener { shareFacebook() }
        val txtWhatsApp = findViewById<LinearLayout>(R.id.txtWp)
        txtWhatsApp.setOnClickListener { shareWhatsapp() }
        val txtInstagram = findViewById<LinearLayout>(R.id.txtInsta)
        txtInstagram.setOnClickListener { shareInstagram() }
        val txtTwitter = findViewById<LinearLayout>(R.id.txtTwitter)
        txtTwitter.setOnClickListener { shareTwitter() }
    }


    /**
     * Reads the launching intent and fills the pager. With "from" equal to "creation" in any case
     * it loads the folder listing at the given "position"; otherwise it shows the single "image"
     * file, marks prefsHelper as loaded and may schedule a review prompt. It is only called once
     * storage permission is held.
     */
    private fun loadMediaFromIntent() {

        // A fresh list on each call, so loadMyCreations and setupPager see it non-null.
        photoList = ArrayList()

        val bundle = intent.extras

        if (bundle != null) {
            // filePath keeps this extra until onPageSelected replaces it, also in creation mode
            // where the list itself comes from the folder.
            filePath = bundle.getString("image")
            val from = bundle.getString("from")
            if (from != null && from.equals("creation", ignoreCase = true)) {
                currentPosition = bundle.getInt("position")
                loadMyCreations()
            } else {
                prefsHelper!!.loaded = true
                photoList!!.add(PhotoModel(filePath, "", 0, false, false, null))
                setupPager()
                // Below 5 the counter is raised by one; from 5 on, if adView is null, a review
                // prompt is scheduled 2 s later and the count is not raised. Example: a stored 4
                // becomes 5, and the next visit, reading 5, schedules the prompt.
                val launchCount = prefsHelper!!.launchCount
                if (launchCount >= 5 && prefsHelper!!.adView == null) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        // The delayed task checks isFinishing so no prompt opens on a closing
                        // activity. API 21 and up use the in-app review flow, older versions the
                        // custom rating dialog.
                        if (!isFinishing) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) showInAppReview() else showRateAppDialog()
                        }
                    }, 2000)
                } else {
                    prefsHelper!!.launchCount = launchCount + 1
                }
            }
        }
        // Clamps a too-large "position" to the last index, e.g. 7 with 3 files gives 2; an empty
        // list gives -1. setupPager has already used the unclamped value, so the pager's item is
        // set again below.
        if (currentPosition >= photoList!!.size) {
            currentPosition = photoList!!.size - 1
        }
        val viewPager = findViewById<ViewPager>(R.id.viewpager)
        viewPager.currentItem = currentPosition
    }

    /**
     * Starts a fresh interstitial load unless the application's adState is loaded or loading, or
     * the AdMob interstitial reports isLoaded. The old listener is detached and both old ad
     * references dropped before loadInterstitial, and the new listener is attached afterwards so
     * it lands on whatever adMobInterstitial holds after the load call.
     */
    private fun preloadAd() {
        val adMgr = NamePhotoOnCakeApplication.get()
        if (adMgr.adState != NamePhotoOnCakeApplication.ADStat.LODED && adMgr.adState != NamePhotoOnCakeApplication.ADStat.LODIING && !adMgr.adMobInterstitial!!.isLoaded()) {
            adMgr.adMobInterstitial?.setAdListener(null)
            adMgr.adMobInterstitial = null
            adMgr.facebookInterstitial = null
            adMgr.loadInterstitial()
            adMgr.adMobInterstitial?.setAdListener(object : AdListener() {
                override fun onAdFailedToLoad(errorCode: Int) {
                    super.onAdFailedToLoad(errorCode)
                    NamePhotoOnCakeApplication.get().setAdMobState(NamePhotoOnCakeApplication.ADStat.FAILED)
                    // A failed load records FAILED and calls preloadAd again once per screen, so
                    // a device offline does not load in a loop.
                    if (!adReloaded) {
                        adReloaded = true
                        preloadAd()
                    }
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    NamePhotoOnCakeApplication.get().setAdMobState(NamePhotoOnCakeApplication.ADStat.LODED)
                }
            })
        }
    }


    /**
     * Shown from onRequestPermissionsResult after a denial. Cancel goes to HomeActivity and closes
     * this screen; OK opens this app's settings page so access can be granted there.
     */
    private fun showPermissionDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_permission)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val btnCancel = dialog.findViewById<Button>(R.id.btnCancel)
        val btnOk = dialog.findViewById<Button>(R.id.btnOk)
        btnCancel.setOnClickListener {
            dialog.dismiss()
            startActivity(Intent(this@ViewCreationVideoPagerActivity, HomeActivity::class.java))
            finish()
        }
        btnOk.setOnClickListener {
            openAppSettings(this@ViewCreationVideoPagerActivity)
            dialog.dismiss()
        }
        window.setGravity(Gravity.CENTER)
        // Width is 90% of the screen width in pixels, e.g. 1080 px gives 972 px; height wraps the
        // content.
        window.setLayout(
            (Resources.getSystem().displayMetrics.widthPixels * 0.9).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.show()
    }

    /**
     * Resets prefsHelper, then opens an email chooser addressed to the app's feedback address with
     * a fixed subject. The second type assignment, message/rfc822, is the one the intent carries.
     * If no activity handles it, a toast is shown instead.
     */
    private fun sendFeedbackEmail() {
        prefsHelper!!.reset()
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        val appEmail = arrayOf("feedback@mail.example")
        intent.putExtra(
            Intent.EXTRA_EMAIL,
            appEmail
        )
        intent.putExtra(
            Intent.EXTRA_SUBJECT,
            "Share your valuable feedback with us to improve app quality and add more features in Name Photo On Birthday Cake"
        )
        intent.type = "message/rfc822"
        try {
            startActivity(Intent.createChooser(intent, "Send email using..."))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, "Email have not been installed.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Resets prefsHelper, then opens the store's market: page for this package; if nothing handles
     * that scheme, the store's web page for the same package is opened instead.
     */
    private fun rateOnPlayStore() {
        prefsHelper!!.reset()
        try {
            val rateintent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            startActivity(rateintent)
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            )
            )
        }
    }

    /**
     * Binds a new PhotoPagerAdapter over photoList to the ViewPager and tracks page changes. It is
     * only called when photoList is non-empty.
     */
    private fun setupPager() {
        pagerAdapter = PhotoPagerAdapter(this, photoList!!)
        findViewById<ViewPager>(R.id.viewpager).adapter = pagerAdapter
        findViewById<ViewPager>(R.id.viewpager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // Clamps the position to the last index; filePath and currentPosition then
                    // name the selected file for sharing, pausing and showing controls.
                    val newPos = if (position >= photoList!!.size) photoList!!.size - 1 else position
                    filePath = photoList!![newPos].path
                    currentPosition = newPos
                }
            })
        // Selects the starting page; in creation mode this is the raw "position" extra, which
        // loadMediaFromIntent clamps and applies again afterwards.
        findViewById<ViewPager>(R.id.viewpager).currentItem = currentPosition
        try {
            // After 1 s, shows the controller of the video at currentPosition. Any exception, such as no
            // controller at that index yet, is logged and ignored.
            Handler(Looper.getMainLooper()).postDelayed({
                Log.d(
                    TAG,
                    "run: "
                )
                try {
                    pagerAdapter!!.mediaControllers[currentPosition]!!.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, 1000)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Shares filePath to the Facebook app through this app's FileProvider. The app counts as
     * installed when the package manager returns a launch intent for it; otherwise a snackbar says
     * so. The read-URI grant lets the receiving app open the content URI. A null filePath, or a
     * path the provider cannot map, throws and is only logged.
     */
    fun shareFacebook() {
        try {
            if (packageManager.getLaunchIntentForPackage("com.facebook.katana") != null) {
                val uri = FileProvider.getUriForFile(
                    this, "$packageName.provider", File(filePath)
                )
                // Created as ACTION_VIEW but switched to ACTION_SEND below, so it goes out as a
                // share.
                val shareIntent = Intent(Intent.ACTION_VIEW)


                shareIntent.type = "video/mp4"
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri)

                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
                shareIntent.setPackage("com.facebook.katana")
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                startActivity(shareIntent)
                // After the share activity starts, setSkipNextAd(true) is set on the result of
                // getAppOpenManager(); the ?. calls skip this when either call returns null.
                NamePhotoOnCakeApplication.get()?.getAppOpenManager()
                    ?.setSkipNextAd(true)
                Log.d(TAG, "shareFacebook: 1$shareIntent")
            } else {
                showSnackbar("Facebook have been not installed.")
            }
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            showSnackbar("Facebook have been not installed.")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Shares filePath through the system chooser to any app that accepts the intent, with a fixed
     * subject and shareText, then sets setSkipNextAd(true) like the other share methods.
     */
    private fun shareVideo() {
        // filePath is null until the media loads (storage permission granted); nothing is shared
        // then. It must be inside the provider's paths; no try here catches a failure.
        val uri = FileProvider.getUriForFile(this, "$packageName.provider", File(filePath ?: return))
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Happy Birthday...")
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
        shareIntent.type = "video/mp4"
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(shareIntent, "Share with.."))
        NamePhotoOnCakeApplication.get()?.getAppOpenManager()
            ?.setSkipNextAd(true)

    }

    /**
     * Same flow as shareFacebook but for the Instagram app, except that a failure to build the URI
     * is caught inside: it is logged and the intent is still sent, without stream or text.
     */
    fun shareInstagram() {
        try {
            if (packageManager.getLaunchIntentForPackage("com.instagram.android") != null) {
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.setPackage("com.instagram.android")

                try {
                    val uri = FileProvider.getUriForFile(
                        this, "$packageName.provider", File(filePath)
                    )
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                shareIntent.type = "video/mp4"
                // If the target cannot take the send, startActivity throws
                // ActivityNotFoundException and the outer catch shows the same not-installed
                // snackbar.
                startActivity(shareIntent)
                NamePhotoOnCakeApplication.get()?.getAppOpenManager()
                    ?.setSkipNextAd(true)
            } else {
                showSnackbar("Instagram have been not installed.")
            }
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            showSnackbar("Instagram have been not installed.")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Shares filePath to the Twitter app with the same steps as shareInstagram, including the
     * inner catch that still sends the intent when the URI cannot be built.
     */
    private fun shareTwitter() {
        try {
            if (packageManager.getLaunchIntentForPackage("com.twitter.android") != null) {
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.setPackage("com.twitter.android")

                try {
                    val uri = FileProvider.getUriForFile(
                        this, "$packageName.provider", File(filePath)
                    )
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                shareIntent.type = "video/mp4"
                startActivity(shareIntent)
                NamePhotoOnCakeApplication.get()?.getAppOpenManager()
                    ?.setSkipNextAd(true)
            } else {
                showSnackbar("Twitter have been not installed.")
            }
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            showSnackbar("Twitter have been not installed.")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Shares filePath to the WhatsApp app, following the same steps and fallbacks as
     * shareInstagram and shareTwitter.
     */
    fun shareWhatsapp() {
        try {
            if (packageManager.getLaunchIntentForPackage("com.whatsapp") != null) {
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.setPackage("com.whatsapp")

                try {
                    val uri = FileProvider.getUriForFile(
                        this, "$packageName.provider", File(filePath)
                    )
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                shareIntent.type = "video/mp4"
                startActivity(shareIntent)
                NamePhotoOnCakeApplication.get()?.getAppOpenManager()
                    ?.setSkipNextAd(true)
            } else {
                showSnackbar("Whatsapp have been not installed.")
            }
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            showSnackbar("Whatsapp have been not installed.")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Shows a centered dialog at 90% of the screen width whose two buttons, wallpaper and cancel,
     * both only dismiss it.
     */
    private fun showWallpaperDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_wallpaper)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        window.setGravity(Gravity.CENTER)
        window.setLayout(
            (Resources.getSystem().displayMetrics.widthPixels * 0.9).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.show()
        val btnWallpaper = dialog.findViewById<Button>(R.id.btnWallpaper)
        val btnCancel = dialog.findViewById<Button>(R.id.btnCancel)
        btnWallpaper.setOnClickListener(DialogDismissListener(dialog))
        btnCancel.setOnClickListener(DialogCancelListener(dialog))
    }


    /**
     * Requests a ReviewInfo from the Play in-app review API and, if the request succeeds, launches
     * the review flow over mActivity; a failed request ends with nothing shown. prefsHelper is
     * reset only when the launched flow completes successfully.
     */
    private fun showInAppReview() {
        Log.d(TAG, "showInAppReview: ")
        val manager = ReviewManagerFactory.create(mContext)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task: Task<ReviewInfo> ->
            reviewInfo = if (task.isSuccessful) task.result else null
            if (reviewInfo != null) {
                val flow = manager.launchReviewFlow(mActivity, reviewInfo!!)
                flow.addOnCompleteListener { flowTask: Task<Void?> ->
                    if (flowTask.isSuccessful) {
                        Log.d(TAG, "showInAppReview: ")
                        prefsHelper!!.reset()
                    }
                }
            }
        }
    }


    /**
     * Shows the custom rating dialog inflated from dialog_rate_app_new with a transparent window
     * background. Cancelling, the close icon and the next-time button each just dismiss it.
     * Nothing is shown if the activity is finishing.
     */
    private fun showRateAppDialog() {
        val viewGroup = findViewById<ViewGroup>(android.R.id.content)
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_rate_app_new, viewGroup, false)
        val builder = AlertDialog.Builder(this)
        builder.setView(dialogView)
        val dialog: AlertDialog? = builder.create()
        if (dialog != null && dialog.window != null) {
            dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        }
        dialog!!.setOnCancelListener(AlertCancelListener(dialog))
        dialogView.findViewById<ImageView>(R.id.btnClose).setOnClickListener(AlertCloseListener(dialog))
        val ratingBar = dialogView.findViewById<ScaleRatingBar>(R.id.ratingBar)
        // Any rating change picks a path: above 3 goes to the store and 3 or less to the feedback
        // email, e.g. 4 opens the store while 3 opens email. Both paths reset prefsHelper and
        // close the dialog 1 s later.
        ratingBar.setOnRatingChangeListener { baseRatingBar: BaseRatingBar?, rating: Float, fromUser: Boolean ->
            if (rating > 3) {
                rateOnPlayStore()
                Handler().postDelayed({ dialog.dismiss() }, 1000)
            } else {
                sendFeedbackEmail()
                Handler().postDelayed({ dialog.dismiss() }, 1000)
            }
        }
        dialogView.findViewById<View>(R.id.btnNextTime).setOnClickListener(AlertNextTimeListener(dialog))
        if (!isFinishing) {
            dialog.show()
        }
    }

    /**
     * Shows a white, full-width snackbar with black text at the bottom of mainContainer and hides
     * the share view while it is visible, restoring it on dismissal. The layout-params cast
     * expects the snackbar to sit inside a CoordinatorLayout.
     */
    private fun showSnackbar(message: String) {
        findViewById<View>(R.id.share).visibility = View.GONE
        val snackbar = Snackbar.make(findViewById(R.id.mainContainer), message, Snackbar.LENGTH_SHORT)
        val snackBarView = snackbar.view

        val params = snackBarView.layoutParams as CoordinatorLayout.LayoutParams
        params.gravity = Gravity.BOTTOM
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        snackBarView.layoutParams = params

        snackBarView.setBackgroundColor(Color.WHITE)

        val textView = snackBarView.findViewById<TextView>(R.id.snackbar_text)
        textView.setTextColor(Color.BLACK)

        snackbar.addCallback(object : Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: Snackbar, event: Int) {
                findViewById<View>(R.id.share).visibility = View.VISIBLE
            }

            override fun onShown(sb: Snackbar) {
                findViewById<View>(R.id.share).visibility = View.GONE
            }
        })

        snackbar.show()
    }

    /**
     * Opens the system app-details screen for the given activity's package, where permissions can
     * be granted; a null activity does nothing. The no-history and exclude-from-recents flags keep
     * that settings screen out of the back stack and the recent-apps list.
     */
    fun openAppSettings(activity: Activity?) {
        if (activity == null) {
            return
        }
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.data = Uri.parse("package:" + activity.packageName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        activity.startActivity(intent)
    }

    /**
     * Prepares the screen: creates prefsHelper, writes false for isShow in the save_dialog
     * preferences, preloads an ad for non-subscribers, then either requests storage read
     * permission or, if it is already held, builds shareText and loads the media.
     */
    override fun initData() {

        prefsHelper = ActivityHelper(this)

        try {
            val prefs = getSharedPreferences("save_dialog", Context.MODE_PRIVATE)
            prefs.edit().putBoolean("isShow", false).apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }


        if (!PreferenceHelper.PrefsHelper.getBoolean(this@ViewCreationVideoPagerActivity, "subscribed", false)) {
            preloadAd()
        }

        // When permission is missing, loading waits for onRequestPermissionsResult, which repeats
        // the shareText and load steps on a grant.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                REQUEST_CODE_READ_STORAGE_PERMISSION
            )
        } else {
            shareText = "\nGo with Name Photo On Birthday Cake and Make Someone's day very special....\n\n"

                    shareText += "https://play.google.com/store/apps/details?id=com.veldara.photo.birthday.cake.quotes.frame.editor"

            loadMediaFromIntent()
        }

    }

    override fun initActions() {
        setupClickListeners()
    }

    /**
     * Pauses the current video, then decides how to leave. With a "showAd" extra and no
     * subscription it shows a ready Facebook interstitial, or else a ready AdMob one, finishing
     * from the ad's callbacks; with neither ready it finishes at once. In every other case the
     * default back behavior runs.
     */
    override fun onBackPressed() {
        try {
            pagerAdapter!!.videoViews[currentPosition]!!.pause()

        } catch (e: Exception) {
            e.printStackTrace()
        }
        val extras = intent.extras
        if (extras != null && extras.containsKey("showAd")) {
            if (!PreferenceHelper.PrefsHelper.getBoolean(this, "subscribed", false)) {
                val adManager = NamePhotoOnCakeApplication.get()
                if (adManager.isFacebookReady()) {
                    val facebookAd = adManager.facebookInterstitial
                    if (facebookAd != null) {
                        AdHelper.showInterstitial(facebookAd, object : InterstitialAdListener {
                            override fun onInterstitialDisplayed(ad: Ad) {
                                Log.e("TAG", "--> onInterstitialDisplayed")
                            }

                            override fun onInterstitialDismissed(ad: Ad) {
                                NamePhotoOnCakeApplication.get().adState = NamePhotoOnCakeApplication.ADStat.NONE
                                finish()
                            }

                            override fun onError(ad: Ad, adError: AdError) {
                                NamePhotoOnCakeApplication.get().adState = NamePhotoOnCakeApplication.ADStat.FAILED
                                finish()
                            }

                            override fun onAdLoaded(ad: Ad) {
                                Log.e("TAG", "--> onAdLoaded")
                                NamePhotoOnCakeApplication.get().adState = NamePhotoOnCakeApplication.ADStat.LODED
                            }

                            override fun onAdClicked(ad: Ad) {
                                Log.e("TAG", "--> onAdClicked")
                            }

                            override fun onLoggingImpression(ad: Ad) {
                                Log.e("TAG", "--> onLoggingImpression")
                            }
                        })
                    }
                } else {
                    if (adManager.isAdMobReady()) {
                        // Assigning adListener replaces the listener preloadAd attached, so
                        // preloadAd's one-time retry no longer applies to this object.
                        val adMobAd = adManager.adMobInterstitial
                        if (adMobAd != null) {
                            // The ad is shown; finish() runs from onAdClosed, the load callbacks
                            // just record state.
                            adMobAd.adListener = object : AdListener() {
                                override fun onAdClosed() {
                                    super.onAdClosed()
                                    NamePhotoOnCakeApplication.get().setAdMobState(NamePhotoOnCakeApplication.ADStat.NONE)
                                    finish()
                                }

                                override fun onAdFailedToLoad(errorCode: Int) {
                                    super.onAdFailedToLoad(errorCode)
                                    NamePhotoOnCakeApplication.get().setAdMobState(NamePhotoOnCakeApplication.ADStat.FAILED)
                                }

                                override fun onAdLoaded() {
                                    super.onAdLoaded()
                                    NamePhotoOnCakeApplication.get().setAdMobState(NamePhotoOnCakeApplication.ADStat.LODED)
                                }
                            }
                            adMobAd.show()
                        }
                    } else {
                        finish()
                    }
                }
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }

    }

    /**
     * Only sets the layout; the pager and listeners are set up in initData and initActions.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_creation_video_pager)

    }

    /**
     * Frees the adapter's media through releaseAll, logging the exception when no pager was built,
     * then destroys native ads through NativeAdManager.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            pagerAdapter!!.releaseAll()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        NativeAdManager.destroyAds()
    }


    /**
     * Handles the storage request made in initData. A grant builds shareText and loads the media.
     * A denial for which the platform says no rationale is needed, as happens once further
     * requests would not prompt the user, opens the dialog pointing to settings; a denial that
     * still allows a rationale leaves the screen without media.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            REQUEST_CODE_READ_STORAGE_PERMISSION -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                shareText = "\nGo with Name Photo On Birthday Cake and Make Someone's day very special....\n\n" +
                        "https://play.google.com/store/apps/details?id=com.veldara.photo.birthday.cake.quotes.frame.editor"
                loadMediaFromIntent()
            } else {
                Log.d(TAG, "onRequestPermissionsResult: ")
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        this, Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                ) {
                    showPermissionDialog()
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onRestart() {
        super.onRestart()

    }


    override fun onStart() {
        super.onStart()
        // On every start, shows the controller of the video at currentPosition after 300 ms. Before the
        // pager exists this throws, and the exception is logged.
        Handler(Looper.getMainLooper()).postDelayed({
            Log.d(
                TAG,
                "run: "
            )
            try {
                pagerAdapter!!.mediaControllers[currentPosition]!!.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, 300)
    }

    companion object {
        private const val TAG = "ViewCreationImageActivi"
        /**
         * Request code that onRequestPermissionsResult matches to recognise the storage request.
         */
        private const val REQUEST_CODE_READ_STORAGE_PERMISSION = 508
    }

}
