/*
 * Lets the user type a caption and choose its font, publishing the trimmed text as the title and
 * the chosen font path as the caption in EditorState. The font list starts with the asset fonts
 * under fonts_neon and a "null" placeholder tile. Once .otf/.ttf files exist in an external
 * folder, that tile is swapped for them, and a FontGridAdapter shows every entry in a four-column
 * grid. FontCache tracks which paths are free; locked fonts need the "subscribed" preference or a
 * watched rewarded ad. onCreate reads the arguments, then onViewCreated wires the views and calls
 * loadFonts, which ends in setupFontAdapter; tapping the placeholder runs loadStorageFonts,
 * downloadFonts, unzip and setupFontAdapter again.
 */
package com.example.birthday.video.kotlin.fragment

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.demo.ui.DrawableRes
import app.demo.ui.LayoutIds
import app.demo.ui.StringRes
import app.ids.ViewIds
import k.app.main.ui.kit.adapter.FontGridAdapter
import app.ads.manager.RewardedAdManager
import app.storage.path.GridSpacingDecoration
import k.app.main.ui.kit.fonts.FontCache
import app.editor.state.EditorState
import app.prefs.AppCenterPreferences
import app.prefs.MyPrefs
import com.downloader.Progress
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdCallback
import androidx.recyclerview.widget.DefaultItemAnimator
import com.downloader.OnCancelListener
import com.downloader.OnDownloadListener
import com.downloader.OnPauseListener
import com.downloader.OnProgressListener
import com.downloader.OnStartOrResumeListener
import com.downloader.PRDownloader
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

class AddTextFragment : Fragment() {

    /**
     * Starting text from the PARAM1 argument; when non-null it becomes both the EditorState title
     * and the EditText content.
     */
    private var initialText: String? = null
    /**
     * Either an asset-relative path under fonts_neon or an absolute file path. It comes from
     * PARAM2, or setupFontAdapter sets it to the first list entry; clicks change the EditText and
     * caption but not this field.
     */
    private var fontPath: String? = null
    private var recyclerFont: RecyclerView? = null
    private var editText: EditText? = null
    private var frameLayout: FrameLayout? = null
    /**
     * Ordered paths behind the grid: a grid position is an index into this list, shared by the
     * adapter, the click handler and the reward callback.
     */
    private var fontList: ArrayList<String>? = null
    /**
     * Passed to the adapter as the selected cell; loadFonts sets it when an entry equals fontPath,
     * otherwise it stays 0.
     */
    private var selectedIndex = 0
    private var fontCache: FontCache? = null
    /**
     * Download URL for the font zip, from the PATH argument.
     */
    private var path: String? = null
    /**
     * Shown by loadStorageFonts while the zip downloads and dismissed by either download callback.
     */
    private var progressDialog: ProgressDialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, all three fields stay null, so no text is set and setupFontAdapter
        // picks the first font.
        if (arguments != null) {
            initialText = arguments!!.getString(PARAM1)
            fontPath = arguments!!.getString(PARAM2)
            path = arguments!!.getString(PATH)
        }
    }

    /**
     * Kept in a field so the reward callback can redraw the cell it just unlocked.
     */
    private var fontAdapter: FontGridAdapter? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.fragment_add_text_video, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clear the title first so a fragment opened without initialText does not keep an
        // earlier title.
        EditorState.setTitle("")
        // Initialized here because a tap on the placeholder can start a download at any time after
        // the view exists.
        PRDownloader.initialize(activity)
        fontCache = FontCache(activity)
        MyPrefs(activity!!)
        // Only non-subscribers ask the ad manager for a loaded ad up front; the click handler
        // checks the subscription before it ever needs an ad.
        if (!AppCenterPreferences.readBoolean(activity, "subscribed", false)){
            RewardedAdManager.getInstance()
            RewardedAdManager.getInstance()?.getLoadedRewardedAd(activity!!)
        }
        recyclerFont = view.findViewById(ViewIds.recyclerFont)
        editText = view.findViewById(ViewIds.edtTextSticker)
        frameLayout = view.findViewById(ViewIds.onClickMain)
        // Setting a listener makes the frame clickable, so taps on it are consumed here and do
        // nothing.
        frameLayout?.setOnClickListener(NoOpClickListener)
        if (initialText != null) {
            EditorState.setTitle(initialText!!)
            editText?.setText(initialText)
            EditorState.setEnabled(true)

        }
        if (fontPath != null) {
            EditorState.setCaption(fontPath!!)
            // Paths containing fonts_neon are loaded from the APK assets; anything else is read as
            // a file. The same rule is used in the click handler and the reward callback.
            if (fontPath!!.contains("fonts_neon")) {
                editText?.setTypeface(Typeface.createFromAsset(activity!!.assets, fontPath))
            } else {
                editText?.setTypeface(Typeface.createFromFile(fontPath))
            }
            Log.d("78945654123312", "onViewCreated: $fontPath")

        }

        // Republishes the trimmed text to EditorState on every edit.
        editText?.addTextChangedListener(TrimTextWatcher())
        // Four columns; the spacing decoration takes the same count, with 8dp gaps.
        val layoutManager: RecyclerView.LayoutManager = GridLayoutManager(activity, 4)
        recyclerFont?.layoutManager = layoutManager
        recyclerFont?.addItemDecoration(GridSpacingDecoration(4, dpToPx(8), true))
        recyclerFont?.itemAnimator = DefaultItemAnimator()
        loadFonts()
    }

    /**
     * Downloads the zip as fonts.zip into destinationFilePath. Only completion and error do work;
     * the start, pause, cancel and progress listeners are no-ops.
     */
    fun downloadFonts(url: String?, destinationFilePath: String) {
        val request = PRDownloader.download(url, destinationFilePath, "fonts.zip")
            .build()

        request.setOnStartOrResumeListener(NoOpStartListener)

        request.setOnPauseListener(NoOpPauseListener)

        request.setOnCancelListener(NoOpListener)

        request.setOnProgressListener(NoOpProgressListener)

        request.start(object : OnDownloadListener {
            override fun onDownloadComplete() {
                // Dismiss before unzipping, so a failed unzip does not leave the dialog up.
                progressDialog?.dismiss()

                try {
                    // With destinationFilePath ending in /.fonts, the zip at .fonts/fonts.zip
                    // unpacks into .fonts/fontsun, which puts "Solid Color Fonts" at the path
                    // loadFonts and loadStorageFonts list.
                    unzip(
                        File("$destinationFilePath/fonts.zip"),
                        File("$destinationFilePath/fontsun")
                    )
                } catch (e: IOException) {
                    // IOException covers FileNotFoundException, so a folder that cannot be created
                    // also ends in this toast.
                    e.printStackTrace()
                    Toast.makeText(
                        activity,
                        "Try again later...",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onError(error: com.downloader.Error) {
                // The dialog is dismissed here as well, because it is not cancelable and would
                // otherwise stay up.
                progressDialog?.dismiss()
                Toast.makeText(
                    activity,
                    "Try again later...",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })

    }


    /**
     * Converts density-independent pixels to whole pixels, rounded; e.g. 8dp at density 2.0 gives
     * 16px.
     */
    fun dpToPx(dp: Int): Int {
        return Math.round(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp.toFloat(),
                resources.displayMetrics
            )
        )
    }

    /**
     * Runs when the placeholder tile is tapped. If more than five files are already on disk, it
     * appends them and rebuilds the adapter without downloading; with three files, for example, it
     * starts the download instead.
     */
    fun loadStorageFonts() {
        val downloadedFonts = File(
            Environment.getExternalStorageDirectory().toString() + "/.fonts/fontsun/Solid Color Fonts"
        ).listFiles()
        if (downloadedFonts != null && downloadedFonts.size > 5) {
            // Index 19 is the tile the click handler treats as the download trigger. Removing it
            // first makes the appended files start at index 19.
            fontList!!.removeAt(19)
            // i counts every listed file, not just fonts, so the free ones are whichever .otf/.ttf
            // files fall among the first six entries listFiles returns.
            for (i in downloadedFonts.indices) {
                Log.d(
                    "798978778",
                    "checkStatus: " + downloadedFonts[i].name
                )
                if (downloadedFonts[i].name.contains(".otf") || downloadedFonts[i].name.contains(
                        ".ttf"
                    )
                ) {
                    fontList!!.add(downloadedFonts[i].absolutePath)

                    //the first downloaded fonts are free to all
                    if (i <= 5) {
                        fontCache?.markFree(downloadedFonts[i].absolutePath)
                    }
                }
            }
            setupFontAdapter()
        } else {
            // Not cancelable, so the user waits until onDownloadComplete or onError dismisses it.
            progressDialog = ProgressDialog(activity)
            progressDialog?.setMessage("Please wait...")
            progressDialog?.setCancelable(false)
            progressDialog?.show()
            // path may be null when no URL argument was given; the result then arrives through
            // onError.
            downloadFonts(path,Environment.getExternalStorageDirectory()
                .toString() + "/.fonts")
        }

    }


    /**
     * Rebuilds fontList from scratch: asset fonts, then the placeholder, then any downloaded
     * fonts. It finishes by creating a new adapter.
     */
    fun loadFonts() {
        fontList = ArrayList()
        try {
            val assetFiles = activity!!.assets.list("fonts_neon")
            var i = 0
            for (assetsFile in assetFiles!!) {
                fontList!!.add("fonts_neon/$assetsFile")


                //every sixth asset font stays locked, the rest are free to all
                if ((i + 1) % 6 != 0) {
                    fontCache?.markFree(fontList!![i])
                }
                // Asset entries are compared in their fonts_neon/ form, the same form stored in
                // fontPath for asset fonts.
                if ("fonts_neon/$assetsFile" == fontPath) {
                    selectedIndex = i
                }
                i++
            }
            // The placeholder string follows the last asset; with 19 asset fonts it sits at index
            // 19, the position the click handler uses to start loading.
            fontList!!.add("null")

            val downloadedFonts = File(
                Environment.getExternalStorageDirectory().toString() + "/.fonts/fontsun/Solid Color Fonts"
            ).listFiles()
            if (downloadedFonts != null) {
                // The same more-than-five rule as loadStorageFonts and unzip, so a partial folder
                // keeps the placeholder.
                if (downloadedFonts.size > 5) {
                    fontList!!.removeAt(19)
                    for (j in downloadedFonts.indices) {
                        Log.d("798978778", "checkStatus: " + downloadedFonts[j].name)
                        if (downloadedFonts[j].name.contains(".otf") || downloadedFonts[j].name.contains(
                                ".ttf"
                            )
                        ) {
                            fontList!!.add(downloadedFonts[j].absolutePath)

                            //the first downloaded fonts are free to all
                            if (j <= 5) {
                                fontCache?.markFree(downloadedFonts[j].absolutePath)

                            }

                            if (downloadedFonts[j].absolutePath == fontPath) {
                                // Mirrors removeAt(19): the j-th listed file is taken to sit at 19
                                // + j.
                                selectedIndex = 19 + j
                            }
                        }
                    }

                }
            }
        } catch (e: IOException) {
            // If assets.list throws, the list keeps whatever was added so far and the adapter is
            // still set up below.
            e.printStackTrace()
        }

        Log.d("79877897878789", "loadFonts: $fontPath")

        setupFontAdapter()

    }


    /**
     * Called after every list rebuild; each call creates a fresh adapter and click handler over
     * the current fontList.
     */
    fun setupFontAdapter() {
        // With no font given, the first entry, an asset path, becomes the caption, fontPath and
        // typeface.
        if (fontPath == null) {
            EditorState.setCaption(fontList!![0])
            fontPath = fontList!![0]
            editText!!.setTypeface(Typeface.createFromAsset(activity!!.assets, fontList!![0]))

        }
        val onItemClickListener: FontGridAdapter.OnItemClickListener = object : FontGridAdapter.OnItemClickListener {
            override fun onItemClicked(position: Int) {
                // A size of 20 or less means the list has not been extended yet, so index 19 is
                // still the placeholder and the tap only loads fonts. Once more fonts are
                // appended, index 19 is an ordinary font.
                if (position == 19 && fontList!!.size <= 20) {
                    loadStorageFonts()
                    return
                } else if (fontCache?.isFree(fontList!![position])!! || AppCenterPreferences.readBoolean(
                        activity,
                        "subscribed",
                        false
                    )
                ) {
                    if (fontList!![position].contains("fonts_neon")) {
                        editText!!.typeface = Typeface.createFromAsset(
                            activity!!.assets,
                            fontList!![position]
                        )
                    } else {
                        editText!!.typeface = Typeface.createFromFile(fontList!![position])
                    }
                    EditorState.setCaption(fontList!![position])
                } else {
                    // A missing manager and a manager with no loaded ad both end in the same
                    // toast.
                    if (RewardedAdManager.getInstance()!=null){
                        if (RewardedAdManager.getInstance()!!.getLoadedRewardedAd(activity!!)!=null){
                            val loadedRewardedAd : RewardedAd = RewardedAdManager.getInstance()!!.getLoadedRewardedAd(activity!!)!!
                            showUnlockDialog(position, loadedRewardedAd)

                        }else{
                            Toast.makeText(
                                activity,
                                resources.getString(StringRes.try_again_later),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }else{
                        Toast.makeText(
                            activity,
                            resources.getString(StringRes.try_again_later),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                Log.d(
                    "78945654123312",
                    "OnItemClicked: " + EditorState.getCaption()
                )
            }
        }
        // selectedIndex and fontPath tell the adapter which cell starts selected.
        fontAdapter = FontGridAdapter(
            fontList!!,
            activity!!,
            onItemClickListener,
            selectedIndex,
            fontPath!!
        )
        recyclerFont!!.adapter = fontAdapter
    }

    /**
     * Builds a bottom sheet offering to watch a video. Watch dismisses it and shows the ad; Cancel
     * only dismisses it.
     */
    private fun showUnlockDialog(position: Int, rewardedAd: RewardedAd) {
        val title = resources.getString(StringRes.watch_video)
        val message = resources.getString(StringRes.wathch_video_to_unlock_text)
        val positiveButtonText = resources.getString(StringRes.watch)
        val negativeButtonText = resources.getString(StringRes.cancel)
        val icon = DrawableRes.ic_video
        val listener = object : BottomSheetFragment.ButtonListener {
            override fun onPositiveClick(dialogFragment: BottomSheetFragment) {
                dialogFragment.dismiss()
                // The ad's loaded state is checked again when Watch is tapped; if it is no longer
                // loaded, a toast is shown instead.
                if (rewardedAd.isLoaded){
                    showRewardedAd(position, rewardedAd)
                }else{
                    Toast.makeText(
                        activity,
                        resources.getString(StringRes.try_again_later),
                        Toast.LENGTH_SHORT
                    ).show()
                }

            }

            override fun onNegativeClick(dialogFragment: BottomSheetFragment) {
                dialogFragment.dismiss()

            }
        }
        val infoDialog = BottomSheetFragment(
            title,
            message,
            positiveButtonText,
            negativeButtonText,
            icon,
            listener
        )
        infoDialog.show(activity!!.supportFragmentManager, "dialog")
    }

    /**
     * Shows the ad and applies the font only from onUserEarnedReward. Closing the ad without a
     * reward leaves the font locked.
     */
    fun showRewardedAd(position: Int, rewardedAd: RewardedAd) {
        if (rewardedAd.isLoaded) {
            val adCallback = object : RewardedAdCallback() {
                override fun onRewardedAdOpened() {}
                override fun onRewardedAdClosed() {

                        // After the ad closes, the manager is asked again for a loaded ad, the
                        // same call used at startup.
                        RewardedAdManager.getInstance()?.getLoadedRewardedAd(activity!!)

                }
                override fun onUserEarnedReward(reward: RewardItem) {
                    // Marking the path free means later taps on it skip the ad. notifyItemChanged
                    // then redraws just that cell.
                    fontCache?.markFree(fontList!![position])
                    fontAdapter?.notifyItemChanged(position)
                    RewardedAdManager.getInstance()?.getLoadedRewardedAd(activity!!)
                    if (fontList!![position].contains("fonts_neon")) {
                        editText!!.typeface = Typeface.createFromAsset(
                            activity!!.assets,
                            fontList!![position]
                        )
                    } else {
                        editText!!.typeface = Typeface.createFromFile(fontList!![position])
                    }

                    EditorState.setCaption(fontList!![position])

                }
                // On a show failure the manager is asked again for an ad and the font stays
                // locked.
                override fun onRewardedAdFailedToShow(errorCode: Int) {
                    RewardedAdManager.getInstance()?.getLoadedRewardedAd(activity!!)
                    Toast.makeText(
                        activity,
                        resources.getString(StringRes.something_went_wrong),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
            rewardedAd.show(activity, adCallback)
        } else {
            Toast.makeText(
                activity,
                resources.getString(StringRes.something_went_wrong),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    /**
     * Publishes the text without its leading and trailing blanks. For "  hi ", firstTrimIndex
     * stops at 2 and lastTrimIndex at 3, giving "hi".
     */
    class TrimTextWatcher : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            val str = charSequence.toString()
            var lastTrimIndex = str.length - 1
            var startFound = false
            var firstTrimIndex = 0
            while (firstTrimIndex <= lastTrimIndex) {
                // The start index advances until a non-blank is found; after that only the end
                // index moves back.
                val index = if (!startFound) firstTrimIndex else lastTrimIndex
                // Any char with code at or below a space, control characters included, counts as
                // blank.
                val matched = str[index] <= ' '
                if (startFound) {
                    if (!matched) {
                        break
                    }
                    lastTrimIndex--
                } else if (matched) {
                    firstTrimIndex++
                } else {
                    startFound = true
                }
            }
            // An empty string gives subSequence(0, 0). An all-blank string leaves firstTrimIndex
            // at its length. Both publish "".
            EditorState.setTitle(str.subSequence(firstTrimIndex, lastTrimIndex + 1).toString())
        }

        override fun afterTextChanged(editable: Editable) {}
    }

    /**
     * Stateless singletons that fill the listener slots required by setOnClickListener and the
     * PRDownloader request.
     */
    object NoOpClickListener : View.OnClickListener {
        override fun onClick(v: View?) {}
    }
    object NoOpListener : OnCancelListener {
        override fun onCancel() {}
    }
    object NoOpProgressListener : OnProgressListener {
        override fun onProgress(progress: Progress?) {}
    }
    object NoOpPauseListener : OnPauseListener {
        override fun onPause() {}
    }
    object NoOpStartListener : OnStartOrResumeListener {
        override fun onStartOrResume() {}
    }

    /**
     * Extracts every entry into targetDirectory, then appends the fonts under "Solid Color Fonts"
     * and rebuilds the adapter. It runs from onDownloadComplete, whose catch turns a thrown
     * IOException into a toast.
     */
    @Throws(IOException::class)
    fun unzip(zipFile: File?, targetDirectory: File) {
        val zis = ZipInputStream(BufferedInputStream(FileInputStream(zipFile)))
        try {
            var ze: ZipEntry?
            var count: Int
            val buffer = ByteArray(8192)
            Log.d("ZIS========>>>>>", "1 " + zipFile)
            // nextEntry returns null after the last entry, which ends the loop.
            while (zis.nextEntry.also { ze = it } != null) {



                // Entry names can contain folders, so they are resolved under targetDirectory.
                val file = File(targetDirectory, ze!!.name)
                // skip entries that would be written outside the target directory
                if (!file.canonicalPath.startsWith(targetDirectory.canonicalPath + File.separator)) continue
                val dir = if (ze!!.isDirectory) file else file.parentFile
                // Parent folders are created on demand; if mkdirs fails, the exception aborts the
                // whole extraction.
                if (dir != null && !dir.isDirectory && !dir.mkdirs()) throw FileNotFoundException("Failed to ensure directory: " + dir.absolutePath)
                if (ze!!.isDirectory) continue
                val fout = FileOutputStream(file)
                try {
                    // Copies the current entry in 8 KB chunks; read returns -1 at the end of that
                    // entry, not the end of the archive.
                    while (zis.read(buffer).also { count = it } != -1) fout.write(
                        buffer,
                        0,
                        count
                    )
                } finally {
                    fout.close()
                }
            }
        } finally {
            zis.close()
        }
        // Uses the same more-than-five rule and removeAt(19) swap as loadFonts, so a small
        // extraction leaves the list and adapter unchanged.
        val downloadedFonts = File("${targetDirectory.absolutePath}/Solid Color Fonts").listFiles()
        if (downloadedFonts != null) {
            if (downloadedFonts.size > 5) {
                fontList!!.removeAt(19)

                for (i in downloadedFonts.indices) {
                    if (downloadedFonts[i].name.contains(".otf") || downloadedFonts[i].name.contains(".ttf")) {
                        fontList!!.add(downloadedFonts[i].absolutePath)

                        //the first downloaded fonts are free to all
                        if (i <= 5) {
                            fontCache?.markFree(downloadedFonts[i].absolutePath)
                        }
                    }
                }
                setupFontAdapter()
            }
        }

    }



    companion object {
        /**
         * Argument keys shared by newInstance and onCreate.
         */
        private const val PARAM1 = "param1"
        private const val PARAM2 = "param2"
        private const val PATH = "path"

        /**
         * initialText is the starting text, fontPath the font path (asset or file), and path the
         * URL for the font zip. Any of them may be null.
         */
        fun newInstance(initialText: String?, fontPath: String?, path:String?): AddTextFragment {
            val fragment = AddTextFragment()
            val args = Bundle()
            args.putString(PARAM1, initialText)
            args.putString(PARAM2, fontPath)
            args.putString(PATH, path)

            // The arguments Bundle keeps the values across fragment recreation, and onCreate reads
            // them back.
            fragment.arguments = args
            return fragment
        }
    }
}
