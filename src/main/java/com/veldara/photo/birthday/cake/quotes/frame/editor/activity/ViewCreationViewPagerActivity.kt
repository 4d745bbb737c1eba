/*
 * Shows the saved images from the app's folders on external storage in a swipeable pager, and lets
 * the user share the current one, set it as wallpaper or go home. The flow runs from initData,
 * which preloads interstitial ads for users who are not subscribed and checks the storage read
 * permission. Once the permission is granted, either at once or in the permission callback,
 * initData sets the share text and calls initPager. initPager reads the intent extras, and
 * loadPhotos lists, filters and sorts the files newest first before building the pager. imagePath
 * is the shared state: the page listener keeps it on the visible photo, and every share and
 * wallpaper action reads it. Ad load state lives on the application object and is shared with
 * other screens.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.activity

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager.LayoutParams
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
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
import com.veldara.photo.birthday.cake.quotes.frame.editor.NamePhotoOnCakeApplication
import com.veldara.photo.birthday.cake.quotes.frame.editor.NamePhotoOnCakeApplication.ADStat
import com.veldara.photo.birthday.cake.quotes.frame.editor.R
import app.ids.ViewIds
import com.veldara.photo.birthday.cake.quotes.frame.editor.model.PhotoModel
import app.nativeads.NativeAdManager
import com.veldara.photo.birthday.cake.quotes.frame.editor.session.AdSessionState
import com.veldara.photo.birthday.cake.quotes.frame.editor.prefs.ActivityHelper
import com.veldara.photo.birthday.cake.quotes.frame.editor.prefs.PreferenceHelper
import com.veldara.photo.birthday.cake.quotes.frame.editor.adapter.PhotoPagerAdapter
import com.veldara.photo.birthday.cake.quotes.frame.editor.ads.AdHelper
import java.io.File
import java.io.FileFilter
import java.io.FileInputStream
import java.io.FileNotFoundException

/**
 * This [BaseActivity] shows the saved creations in a [ViewPager]
 * and provides user interaction features such as share.
 *
 */
class ViewCreationViewPagerActivity : BaseActivity() {
    /**
     * Promotional text plus a store link sent as EXTRA_TEXT with each share; it stays null until
     * the read permission is granted.
     */
    private var shareText: String? = null
    /**
     * Path of the photo on the current page; it starts from the "image" extra, then follows the
     * page shown, and stays null while no photo is shown and none was passed.
     */
    private var imagePath: String? = null
    /**
     * Rebuilt from disk by loadPhotos; it holds one PhotoModel per accepted file, in newest-first
     * order.
     */
    private var photoList: ArrayList<PhotoModel> = ArrayList()
    /**
     * Index of the page to open; it comes from the "position" extra or from a matching imagePath,
     * and becomes -1 when no photo is found.
     */
    private var currentPosition = 0
    /**
     * Set on the first AdMob load failure and never reset, so each activity instance retries a
     * failed AdMob load at most once.
     */
    private var adReloaded = false
    /**
     * Wires every button on the screen; each handler reads imagePath when it is tapped, not when
     * it is wired.
     */
    override fun initListeners() {
        setupClickListeners()
    }

    /**
     * Fills photoList from storage and builds the pager only when at least one file was found; an
     * empty result leaves the pager without an adapter.
     */
    private fun loadPhotos() {
        photoList.clear()
        val files: MutableList<File> = ArrayList()
        // Session mode 1 lists only the Card folder; any other mode merges the Cake and Story
        // folders into one list.
        if (AdSessionState.getSessionMode() == 1) {
            val root = Environment.getExternalStorageDirectory().path
            val filePath = root + File.separator + "Photo On Cake/Card"
            val file = File(filePath)

            val fs = file.listFiles(CardImageFileFilter)
            // listFiles returns null when the folder is missing or cannot be read, so that case
            // adds nothing and is not an error.
            if (fs != null) {
                files.addAll(fs)
            }
            // Sorted by last-modified time, newest first, so the latest creation is at index 0.
            files.sortWith(CardNewestFirstComparator)
        } else {
            val root = Environment.getExternalStorageDirectory().path
            val filePath = root + File.separator + "Photo On Cake/Cake"
            val file = File(filePath)
            val cake_files = file.listFiles(CakeImageFileFilter)
            if (cake_files != null) {
                files.addAll(cake_files)
            }

            val root_story = Environment.getExternalStorageDirectory().path
            val filePath_story =
                root_story + File.separator + "Photo On Cake/Story"
            val file_story = File(filePath_story)

            val story_files = file_story.listFiles(StoryImageFileFilter)
            if (story_files != null) {
                files.addAll(story_files)
            }
            // Both folders are sorted as one list, so cake and story images interleave by time
            // rather than by folder.
            files.sortWith(StoryNewestFirstComparator)
        }
        if (files.size > 0) {
            for (i in files.indices) {
                photoList.add(PhotoModel(files[i].absolutePath, "", 0, false, false, null))
                // A file whose path equals the "image" extra wins over the "position" extra; for
                // example, position 3 with that file at index 0 opens page 0.
                if (imagePath == files[i].absolutePath) {
                    currentPosition = i
                }
            }
        }
        // The pager is set up only after currentPosition has been resolved, because setupViewPager
        // jumps straight to it.
        if (photoList.size != 0) {
            files.clear()
            setupViewPager()
        }
    }

    private fun setupClickListeners() {
        //Click listener to change it wallpaper
        val imgChange = findViewById<ImageView>(ViewIds.imgMyCreation)
        imgChange.setOnClickListener { showWallpaperDialog() }

        //Click listener to return back
        val imgbackbutton = findViewById<ImageButton>(ViewIds.imgBtnBack)
        imgbackbutton.setOnClickListener { onBackPressed() }
        val txtOther = findViewById<LinearLayout>(ViewIds.txtOther)
        txtOther.setOnClickListener {
            shareImageChooser()
        }
        val imgHome = findViewById<ImageButton>(ViewIds.imgHome)
        imgHome.setOnClickListener {
            // The home screen is started and this one finished, so going back from home does not
            // return here.
            startActivity(
                Intent(
                    this@ViewCreationViewPagerActivity,
                    HomeActivity::class.java
                )
            )
            finish()
        }

        //Click listener for facebook share
        val txtFacebook = findViewById<LinearLayout>(ViewIds.txtFb)
        txtFacebook.setOnClickListener {
            shareToFacebook()
        }

        //Click listener for WhatsApp share
        val txtWhatsAppShare = findViewById<LinearLayout>(ViewIds.txtWp)
        txtWhatsAppShare.setOnClickListener {
            shareToWhatsapp()
        }

        //Click for Instagram share
        val txtInstagram = findViewById<LinearLayout>(ViewIds.txtInsta)
        txtInstagram.setOnClickListener {
            shareToInstagram()
        }

        //Click listener for Twitter share
        val txtTwitter = findViewById<LinearLayout>(ViewIds.txtTwitter)
        txtTwitter.setOnClickListener {
            shareToTwitter()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_creation_view_pager)
    }

    /**
     * Ad preloading runs even when the permission is missing; the pager is built only once the
     * read permission is held, here or in onRequestPermissionsResult.
     */
    override fun initData() {

        //Preload interstitial ads unless the user is subscribed.
        if (!PreferenceHelper.getBoolean(this, "subscribed", false)) {
            loadAdMobInterstitial()
            loadFacebookInterstitial()
        }
        // The instance is not stored; only the work its constructor does takes effect.
        ActivityHelper(this)

        //Get necessary permission for app for working.
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.READ_EXTERNAL_STORAGE
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            // Request code 508 must match the branch in onRequestPermissionsResult, which finishes
            // the setup this else branch would have done.
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                508
            )
        } else {

            //Text to be shared with any platform.
            shareText = "\nGo with Name Photo On Birthday Cake and Make Someone's day very special....\n\n"
            shareText =
                shareText + "https://play.google.com/store/apps/details?id=com.veldara.photo.birthday.cake.quotes.frame.editor"
            initPager()
        }
    }

    /**
     * Rebuilds the list from scratch and opens the pager on the requested photo; it runs only
     * after the read permission is held.
     */
    private fun initPager() {
        photoList = ArrayList()
        val bundle = intent.extras
        if (bundle != null) {
            imagePath = bundle.getString("image")
            // getInt returns 0 when the extra is absent, so without a position the first page
            // opens unless a path match overrides it.
            currentPosition = bundle.getInt("position")
        }
        loadPhotos()
        // Clamps a stale position to the last page; with an empty list this gives -1, which skips
        // the path lookup below.
        if (currentPosition >= photoList.size) {
            currentPosition = photoList.size - 1
        }
        val viewPager = findViewById<ViewPager>(ViewIds.viewpager)
        viewPager.currentItem = currentPosition
        // The page shown first fires no onPageSelected when it is page 0, so imagePath follows it
        // here.
        if (currentPosition >= 0) imagePath = photoList[currentPosition].path
    }

    /**
     * Finishes directly instead of running the default back handling.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * Shows a dialog that leads the user to the app settings after the storage permission was denied.
     */
    private fun showPermissionDialog() {
        val dialog = Dialog(this@ViewCreationViewPagerActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_permission)

        val window: Window? = dialog.window
        // The window is asserted non-null; the transparent background lets the layout's own shape
        // show at the corners.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val cancelBtn = dialog.findViewById<Button>(R.id.btnCancel)
        cancelBtn.setOnClickListener {
            dialog.dismiss()
            startActivity(
                Intent(
                    this@ViewCreationViewPagerActivity,
                    HomeActivity::class.java
                )
            )
            // Declining the settings route leaves this screen for home, since without the
            // permission there is nothing to show.
            finish()
        }
        val okBtn = dialog.findViewById<Button>(R.id.btnOk)
        okBtn.setOnClickListener {
            // The dialog is dismissed after settings open, but this activity stays, so returning
            // from settings lands here again.
            openAppSettings(this@ViewCreationViewPagerActivity)
            dialog.dismiss()
        }

        window.setGravity(Gravity.CENTER)
        // Width is 90% of the full display width from system metrics; for example, 1080 px gives
        // 972 px.
        val width = (Resources.getSystem().displayMetrics.widthPixels * 0.90).toInt()
        window.setLayout(width, LayoutParams.WRAP_CONTENT)
        dialog.show()
    }

    /**
     * Opens this app's system details page, where the user can grant the storage permission by
     * hand.
     */
    private fun openAppSettings(activity: Activity?) {
        if (activity == null) { //avoid NullPointer
            return
        }
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.data = Uri.parse("package:" + activity.packageName)
        // NEW_TASK opens settings in its own task; NO_HISTORY and EXCLUDE_FROM_RECENTS keep that
        // screen from lingering in back or recents.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        activity.startActivity(intent)
    }

    /**
     * Called when the activity is about to become visible.
     */
    override fun onRestart() {
        super.onRestart()
    }

    // Called when the user confirms the wallpaper dialog: the photo on the current page becomes
    // the wallpaper, and a snackbar tells whether it did.
    private fun onWallpaperAction() {
        try {
            // use closes the stream whether or not setStream succeeds; any failure, such as an
            // unreadable file or no current path, leads to the second message.
            FileInputStream(imagePath).use { WallpaperManager.getInstance(this).setStream(it) }
            showSnackbar("Wallpaper has been set.")
        } catch (e: Exception) {
            e.printStackTrace()
            showSnackbar("Wallpaper could not be set.")
        }
    }

    /**
     * Attaches the adapter and a listener that keeps imagePath on the visible page.
     */
    private fun setupViewPager() {
        val viewPager =
            findViewById<ViewPager>(ViewIds.viewpager)
        viewPager?.currentItem = currentPosition
        viewPager?.adapter = PhotoPagerAdapter(this, photoList)
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Clamps the index to the last item so a position past the list end still maps to
                // a photo.
                val pos = if (position >= photoList.size) photoList.size - 1 else position
                imagePath = photoList[pos].path
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Set again once the adapter and listener are attached, so the pager can move to that page
        // with the listener in place.
        viewPager?.currentItem = currentPosition
    }

    /**
     * Shares the current photo straight to the Facebook app through a FileProvider URI, or shows a
     * snackbar when the app is missing.
     */
    private fun shareToFacebook() {
        try {
            //Facebook package check
            val pm = this.packageManager
            // Counts the app as installed only when it has a launch intent.
            val isAppInstalled =
                pm.getLaunchIntentForPackage("com.facebook.katana") != null
            if (isAppInstalled) {
                // The authority must match the FileProvider declared for this package; a file
                // outside its configured paths throws, and the generic catch below only logs it.
                val uri = FileProvider.getUriForFile(
                    this,
                    "$packageName.provider",
                    File(imagePath)

                )

                // Built as a view intent but switched to ACTION_SEND before launch, so only the
                // send action reaches the target app.
                val share = Intent(Intent.ACTION_VIEW)
                share.type = "image/*"
                share.action = Intent.ACTION_SEND
                share.putExtra(Intent.EXTRA_STREAM, uri)
                share.putExtra(Intent.EXTRA_TEXT, shareText)
                // Restricting the intent to one package means an app that cannot take it throws
                // ActivityNotFoundException, which gives the same snackbar as a missing app.
                share.setPackage("com.facebook.katana")
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivity(share)
                // Set only after startActivity returns without throwing, so a failed launch leaves
                // the flag unchanged.
                NamePhotoOnCakeApplication.getApp()?.appOpenManager?.isAppOpenEnabled = true
                Log.d("ViewCreationImageActivi", "shareFacebook: 1$share")
            } else {
                showSnackbar("Facebook have been not installed.")
            }
        } catch (anfe: ActivityNotFoundException) {
            anfe.printStackTrace()
            showSnackbar("Facebook have been not installed.")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Lets the user pick any app that accepts an image; the grant flag lets the picked app read
     * the FileProvider URI.
     */
    private fun shareImageChooser() {
        try {
            val uri = FileProvider.getUriForFile(
                this,
                "$packageName.provider",
                File(imagePath)
            )
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Happy Birthday...")
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
            shareIntent.type = "image/*"
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(Intent.createChooser(shareIntent, "Share with.."))
            NamePhotoOnCakeApplication.getApp()?.appOpenManager?.isAppOpenEnabled = true
            Log.d(
                "AppOpenManager",
                "shareImage: " + NamePhotoOnCakeApplication.getApp()?.appOpenManager?.isAppOpenEnabled + " "
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shares to Instagram using a MediaStore copy of the image instead of a FileProvider URI.
     */
    private fun shareToInstagram() {
        try {
            val pm = this.packageManager
            val isAppInstalled =
                pm.getLaunchIntentForPackage("com.instagram.android") != null


            //Check if the package is installed.
            if (isAppInstalled) {
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.setPackage("com.instagram.android")
                try {
                    // insertImage copies the file into the device's image store and returns a
                    // content URI string, so each share adds another gallery entry.
                    shareIntent.putExtra(
                        Intent.EXTRA_STREAM, Uri.parse(
                            MediaStore.Images.Media
                                .insertImage(contentResolver, imagePath, "I am Happy", "Share happy !")
                        )
                    )
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
                shareIntent.type = "image/jpeg"
                startActivity(shareIntent)
                NamePhotoOnCakeApplication.getApp()?.appOpenManager?.isAppOpenEnabled = true
            } else {
                showSnackbar("Instagram have been not installed.")
            }
        } catch (anfe: ActivityNotFoundException) {
            anfe.printStackTrace()
            showSnackbar("Instagram have been not installed.")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same flow as the Instagram share, aimed at the Twitter app package.
     */
    private fun shareToTwitter() {
        try {
            val pm = this.packageManager
            val isAppInstalled =
                pm.getLaunchIntentForPackage("com.twitter.android") != null

            //Check if the package is installed.
            if (isAppInstalled) {
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.setPackage("com.twitter.android")
                try {
                    shareIntent.putExtra(
                        Intent.EXTRA_STREAM, Uri.parse(
                            MediaStore.Images.Media
                                .insertImage(contentResolver, imagePath, "I am Happy", "Share happy !")
                        )
                    )
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
                shareIntent.type = "image/jpeg"
                startActivity(shareIntent)
            } else {
                showSnackbar("Twitter have been not installed.")
            }
        } catch (anfe: ActivityNotFoundException) {
            anfe.printStackTrace()
            showSnackbar("Twitter have been not installed.")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same MediaStore flow as the Instagram share, with null checks on the path and the returned
     * URI.
     */
    private fun shareToWhatsapp() {
        try {
            //WhatsApp package check
            val pm = this.packageManager
            val isAppInstalled = (pm.getLaunchIntentForPackage("com.whatsapp")
                    != null)
            if (isAppInstalled) {
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.setPackage("com.whatsapp")
                try {
                    // With no current path or a failed insert, the intent still starts, carrying
                    // only its type and no image or text.
                    if (imagePath != null) {
                        val uri = Uri.parse(
                            MediaStore.Images.Media.insertImage(
                                contentResolver, imagePath, "I am Happy", "Share happy !"
                            )
                        )
                        if (uri != null) {
                            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                shareIntent.type = "image/jpeg"
                startActivity(shareIntent)
                NamePhotoOnCakeApplication.getApp()?.appOpenManager?.isAppOpenEnabled = true
            } else {
                showSnackbar("Whatsapp have been not installed.")
            }
        } catch (anfe: ActivityNotFoundException) {
            anfe.printStackTrace()
            showSnackbar("Whatsapp have been not installed.")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Utility to show a dialog so that the user can choose whether to change the wallpaper or not.
     * If the user agrees, [onWallpaperAction] is called.
     */
    private fun showWallpaperDialog() {
        // The dialog takes 90% of the display width, as the permission dialog does.
        val dialog = Dialog(this@ViewCreationViewPagerActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_wallpaper)

        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setGravity(Gravity.CENTER)
        val width = (Resources.getSystem().displayMetrics.widthPixels * 0.90).toInt()
        window.setLayout(width, LayoutParams.WRAP_CONTENT)
        dialog.show()
        // Buttons are looked up after show; the content view was set earlier, so both are present.
        val btnOk = dialog.findViewById<Button>(R.id.btnWallpaper)
        val btnCancel = dialog.findViewById<Button>(R.id.btnCancel)
        btnOk.setOnClickListener {
            dialog.dismiss()
            // Runs after the dialog is dismissed.
            onWallpaperAction()
        }
        btnCancel.setOnClickListener { dialog.dismiss() }
    }

    /**
     * Hides the share bar for as long as the snackbar shows, so the two do not overlap, and
     * restores it when the snackbar is dismissed.
     */
    private fun showSnackbar(message: String) {
        val share = findViewById<View>(R.id.share)
        share.visibility = View.GONE
        val snackbar: Snackbar = Snackbar.make(
            findViewById(R.id.mainContainer), message,
            Snackbar.LENGTH_SHORT
        )
        val snackbarView = snackbar.view
        // The cast holds only when Snackbar attaches to a CoordinatorLayout found from
        // mainContainer upward.
        val params = snackbarView.layoutParams as CoordinatorLayout.LayoutParams
        params.gravity = Gravity.BOTTOM
        params.width = CoordinatorLayout.LayoutParams.MATCH_PARENT
        snackbarView.layoutParams = params
        snackbarView.setBackgroundColor(Color.WHITE)
        val textView =
            snackbarView.findViewById<TextView>(R.id.snackbar_text)
        textView.setTextColor(Color.BLACK)
        // onShown hides the bar again in case another change made it visible after the first hide.
        snackbar.addCallback(object : Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: Snackbar, event: Int) {
                val share = findViewById<View>(R.id.share)
                share.visibility = View.VISIBLE
            }

            override fun onShown(sb: Snackbar) {
                val share = findViewById<View>(R.id.share)
                share.visibility = View.GONE
            }
        })
        snackbar.show()
    }

    /**
     * Orders files newest first by swapping the operands; for example, file1 at 1000 and file2 at
     * 2000 gives 1, so file1 sorts after file2.
     */
    internal object CardNewestFirstComparator : Comparator<File> {

        override fun compare(file1: File, file2: File): Int {
            var result = 0
            try {
                // Long.compareTo cannot overflow, unlike subtracting the two timestamps and
                // narrowing to Int.
                result = file2.lastModified().compareTo(file1.lastModified())
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return result
        }
    }

    /**
     * Same newest-first ordering as the Card comparator, used for the merged Cake and Story list.
     */
    internal object StoryNewestFirstComparator : Comparator<File> {

        override fun compare(file1: File, file2: File): Int {
            var result = 0
            try {
                result = file2.lastModified().compareTo(file1.lastModified())
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return result
        }
    }

    /**
     * Accepts any path that contains ".jpg", ".jpeg" or ".png" anywhere and in lower case; for
     * example "a.png.tmp" passes and "A.JPG" does not.
     */
    internal object StoryImageFileFilter : FileFilter {
        override fun accept(pathname: File): Boolean {
            return (pathname.path.contains(".jpg") || pathname.path.contains(".jpeg") || pathname.path.contains(
                ".png"
            ))
        }
    }

    /**
     * Same extension test as the Story filter, applied to the Cake folder.
     */
    internal object CakeImageFileFilter : FileFilter {
        override fun accept(pathname: File): Boolean {
            return (pathname.path.contains(".jpg") || pathname.path.contains(".jpeg") || pathname.path.contains(
                ".png"
            ))
        }
    }

    /**
     * Same extension test, applied to the Card folder.
     */
    internal object CardImageFileFilter : FileFilter {
        override fun accept(pathname: File): Boolean {
            return (pathname.path.contains(".jpg") || pathname.path.contains(".jpeg") || pathname.path.contains(
                ".png"
            ))
        }
    }

    /**
     * Releases native ads held by NativeAdManager when this screen goes away.
     */
    override fun onDestroy() {
        super.onDestroy()
        NativeAdManager.destroyAds()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Code 508 is this screen's storage read request; any other code goes to the superclass.
        when (requestCode) {
            508 -> {
                // If request is cancelled, the result arrays are empty
                val isPermissionGranted =
                    grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
                if (isPermissionGranted) {
                    // Sets the same share text as initData's granted branch, then builds the
                    // pager.
                    shareText = "\nGo with Name Photo On Birthday Cake and Make Someone's day very special....\n\n" +
                            "https://play.google.com/store/apps/details?id=com.veldara.photo.birthday.cake.quotes.frame.editor"
                    initPager()
                } else {
                    Log.d("ViewCreationImageActivi", "onRequestPermissionsResult: ")
                    // After a denial, a false rationale result means the system will not show the
                    // prompt again, so only then does the dialog send the user to settings.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                    ) {
                        showPermissionDialog()
                    }
                }
                return
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }


    /**
     * Replaces the app-wide Facebook interstitial with a fresh load unless one is loaded or
     * loading, and keeps the shared state in step through a listener.
     */
    private fun loadFacebookInterstitial() {
        if (NamePhotoOnCakeApplication.getApp().fbInterstitialState !== ADStat.LODED && NamePhotoOnCakeApplication.getApp().fbInterstitialState !== ADStat.LODIING && !NamePhotoOnCakeApplication.getApp().fbInterstitialAd!!
                .isAdLoaded
        ) {
            // The old ad's listener is cleared before the reference is dropped, so its late
            // callbacks cannot overwrite the shared state.
            if (NamePhotoOnCakeApplication.getApp().fbInterstitialAd != null) AdHelper.setListener(
                NamePhotoOnCakeApplication.getApp().fbInterstitialAd!!,
                null
            )
            NamePhotoOnCakeApplication.getApp().fbInterstitialAd = null
            NamePhotoOnCakeApplication.getApp().loadFbInterstitialAd()
            if (NamePhotoOnCakeApplication.getApp().fbInterstitialAd != null) AdHelper.setListener(
                NamePhotoOnCakeApplication.getApp().fbInterstitialAd!!,
                object : InterstitialAdListener {
                    // FAILED passes the guard above, so the next call from any screen starts a new
                    // load.
                    override fun onError(ad: Ad, adError: AdError) {
                        NamePhotoOnCakeApplication.getApp().fbInterstitialState = ADStat.FAILED
                    }

                    override fun onAdLoaded(ad: Ad) {
                        NamePhotoOnCakeApplication.getApp().fbInterstitialState = ADStat.LODED
                    }

                    override fun onAdClicked(ad: Ad) {
                    }

                    override fun onLoggingImpression(ad: Ad) {
                    }

                    override fun onInterstitialDisplayed(ad: Ad) {
                    }

                    // Resetting to NONE before reloading lets the guard pass, so a fresh ad is
                    // fetched after each one is shown.
                    override fun onInterstitialDismissed(ad: Ad) {
                        NamePhotoOnCakeApplication.getApp().fbInterstitialState = ADStat.NONE
                        loadFacebookInterstitial()
                    }
                }
            )
        }
    }

    /**
     * Same pattern for the app-wide AdMob interstitial: skip when loaded or loading, otherwise
     * detach the old listeners, load again and track the result.
     */
    private fun loadAdMobInterstitial() {
        if (NamePhotoOnCakeApplication.getApp().interstitialState !== ADStat.LODED && NamePhotoOnCakeApplication.getApp().interstitialState !== ADStat.LODIING
            && !NamePhotoOnCakeApplication.getApp().interstitialAd!!.isLoaded
        ) {

            if (NamePhotoOnCakeApplication.getApp().interstitialAd != null)
                NamePhotoOnCakeApplication.getApp().interstitialAd!!.adListener = null
            NamePhotoOnCakeApplication.getApp().interstitialAd = null
            // The app's own interstitial listener is cleared too, so only the listener set below
            // reacts to this load.
            NamePhotoOnCakeApplication.getApp().interListener = null
            NamePhotoOnCakeApplication.getApp().loadInterstitialAd()
            NamePhotoOnCakeApplication.getApp().interstitialAd?.adListener =
                object : AdListener() {
                    override fun onAdFailedToLoad(errorCode: Int) {
                        super.onAdFailedToLoad(errorCode)
                        // FAILED passes the guard, so the call below starts a new load after the
                        // first failure; it is made once per screen, so a device offline does not
                        // load in a loop.
                        NamePhotoOnCakeApplication.getApp().interstitialState = ADStat.FAILED
                        if (!adReloaded) {
                            adReloaded = true
                            loadAdMobInterstitial()
                        }
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        // LODED makes both this guard and other screens' guards skip reloading
                        // until the state changes.
                        NamePhotoOnCakeApplication.getApp().interstitialState = ADStat.LODED
                    }

                }
        }
    }
}
