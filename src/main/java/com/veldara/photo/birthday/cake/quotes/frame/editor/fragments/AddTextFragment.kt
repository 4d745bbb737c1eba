/*
 * Runs the add-text screen. It has an input box whose text, colour and font are copied into
 * AdSessionState as the user edits, plus a font grid and an optional colour bar. onCreate reads
 * the factory arguments. onViewCreated applies them to the input and starts a coroutine that
 * builds the font and colour lists, then setupPickers and setupFontAdapter bind the adapters. For
 * unsubscribed users, fonts missing from the ImageStore cache stay locked until a rewarded ad from
 * one of three preloaded slots pays out. Tapping the tile at index 19 loads extra fonts from
 * external storage, downloading and unzipping an archive first when the folder is missing.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.fragments

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color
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
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bitbucket.lonelydeveloper97.wifiproxysettingslibrary.proxy_change_realisation.wifi_network.exceptions.ApiNotSupportedException
import com.bitbucket.lonelydeveloper97.wifiproxysettingslibrary.proxy_change_realisation.wifi_network.exceptions.NullWifiConfigurationException
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdCallback
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.veldara.photo.birthday.cake.quotes.frame.editor.R
import com.veldara.photo.birthday.cake.quotes.frame.editor.adapters.ColorAdapter
import com.veldara.photo.birthday.cake.quotes.frame.editor.adapters.ColorAdapter.ColorPickListener
import com.veldara.photo.birthday.cake.quotes.frame.editor.adapters.FontAdapter
import com.veldara.photo.birthday.cake.quotes.frame.editor.adapters.FontAdapter.FontItemListener
import com.veldara.photo.birthday.cake.quotes.frame.editor.session.AdSessionState
import com.veldara.photo.birthday.cake.quotes.frame.editor.prefs.PreferenceHelper
import com.veldara.photo.birthday.cake.quotes.frame.editor.storage.ImageStore
import com.network.status.check.utils.NetUtils
import com.network.status.check.utils.proxy.wifi.vpn.VpnChecker
import app.storage.path.GridSpacingDecoration
import app.ads.config.AdConfig
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.example.birthday.video.kotlin.fragment.BottomSheetFragment
import com.solvetor.animation.maker.video.effect.myadslibrary.kotlin.helper.NativeHelper
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddTextFragment : Fragment() {

    /**
     * These three slots load the same rewarded unit. showRewardDialog plays the first one that has
     * finished loading. After any close, reward or failure to show, all three are replaced with
     * fresh loads. They stay null for subscribed users.
     */
    private var rewardedAdFirst: RewardedAd? = null
    private var rewardedAdSecond: RewardedAd? = null
    private var rewardedAdThird: RewardedAd? = null

    /**
     * These values come from the factory arguments. When no font was passed, setupFontAdapter sets
     * initialFontPath to the first list entry, and it becomes the selected path handed to
     * FontAdapter.
     */
    private var initialText: String? = null
    private var initialFontPath: String? = null
    private var initialColor: Int = Color.WHITE

    private var fontRecycler: RecyclerView? = null
    private var colorRecycler: RecyclerView? = null
    private var textInput: EditText? = null
    private var clickOverlay: FrameLayout? = null
    /**
     * Holds the asset fonts as "fonts_neon/<name>" entries, followed either by the "null"
     * placeholder at index 19 or by absolute paths of storage .otf/.ttf files. Indexes here are
     * the positions reported to onFontSelected.
     */
    private var fontList: ArrayList<String>? = null

    /**
     * It is never reassigned in this class, so FontAdapter always receives 0.
     */
    private var selectedFontPosition: Int = 0
    /**
     * Holds the paths of unlocked fonts. onFontSelected treats a font missing from it as locked
     * unless the user is subscribed.
     */
    private var fontCache: ImageStore? = null
    private var fontAdapter: FontAdapter? = null
    /**
     * A non-cancelable wait dialog. loadLocalFonts shows it before a download, and onError or
     * unzip dismisses it.
     */
    private var progressDialog: ProgressDialog? = null

    private var progressBar: ProgressBar? = null
    private var toolLayout: ConstraintLayout? = null

    /**
     * Feeds ColorAdapter. setupPickers looks up the saved colour's index in this list.
     */
    private val colorList = ArrayList<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            initialText = requireArguments().getString(ARG_TEXT)
            initialFontPath = requireArguments().getString(ARG_FONT_PATH)
            // Only the newInstanceWithColor arguments carry ARG_COLOR. Without it initialColor
            // stays at its default, and setupPickers keeps the colour toolbar hidden.
            if (requireArguments().containsKey(ARG_COLOR)) initialColor =
                requireArguments().getInt(ARG_COLOR)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_add_text, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Clears the references to views, ads, lists and the cache. initialColor goes to -1, which is
     * the same value as Color.WHITE.
     */
    override fun onDetach() {
        super.onDetach()
        try {
            Log.d("AHSHS", "onDetach:  " + textInput?.isFocused)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        rewardedAdFirst = null
        rewardedAdSecond = null
        rewardedAdThird = null

        initialText = null
        initialFontPath = null
        initialColor = -1

        fontRecycler = null
        colorRecycler = null
        textInput = null
        clickOverlay = null
        fontList?.clear()
        fontList = null
        fontCache = null
        fontAdapter = null
        progressDialog = null
        progressBar = null
        toolLayout = null
    }

    /**
     * Hides the soft keyboard using the input's window token. If the service is not an
     * InputMethodManager, the safe cast returns early. If textInput is null, the !! throws, and
     * the catch absorbs that along with any other failure.
     */
    override fun onPause() {
        super.onPause()
        try {
            val imm =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    ?: return
            imm.hideSoftInputFromWindow(textInput!!.windowToken, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resets the shared text first, so a fragment opened without initial text reports an empty
        // string rather than an earlier value.
        AdSessionState.setText("")
        progressDialog = ProgressDialog(activity)
        progressDialog!!.setMessage(resources.getString(R.string.please_wait))
        progressDialog!!.setCancelable(false)
        fontCache = ImageStore(activity)
        // Ads are preloaded only for unsubscribed users, and all three slots use the rewarded unit
        // at index 0 of the ad configuration. For subscribers, onFontSelected never asks for an
        // ad, because the subscription check skips the lock.
        if (!PreferenceHelper.getBoolean(activity, "subscribed", false)) {
            val adId = AdConfig.getAdIds()!!.getRewardedUnitId(0)
            rewardedAdFirst = createRewardedAd(adId)
            rewardedAdSecond = createRewardedAd(adId)
            rewardedAdThird = createRewardedAd(adId)
        }
        toolLayout = view.findViewById(R.id.constraintLayout8)
        progressBar = view.findViewById(R.id.progressBar8)

        fontRecycler = view.findViewById(R.id.recyclerFont)
        colorRecycler = view.findViewById(R.id.recyclerColor)
        textInput = view.findViewById(R.id.edtTextSticker)

        clickOverlay = view.findViewById(R.id.onClickMain)
        // Swallows clicks on the overlay
        clickOverlay?.setOnClickListener { }

        if (initialText != null) {
            AdSessionState.setText(initialText)
            textInput?.setText(initialText)
        }
        // apply initial color/font silently (no UI selection changes here)
        if (initialColor != -1) {
            // Reached only for a colour other than white. Both white and a missing ARG_COLOR are
            // -1, so they take the black branch.
            AdSessionState.setColor(initialColor)
            textInput?.setTextColor(initialColor)
        } else {
            AdSessionState.setColor(Color.BLACK)
            textInput?.setTextColor(Color.BLACK)
        }

        if (initialFontPath != null) {
            AdSessionState.setFontPath(initialFontPath)
            // Asset fonts carry the "fonts_neon/" prefix, so this substring test decides between
            // loading from the app's assets and loading from a file path. The same test is
            // repeated wherever a font is applied.
            if (initialFontPath!!.contains("fonts_neon")) {
                textInput?.setTypeface(
                    Typeface.createFromAsset(
                        requireActivity().getAssets(),
                        initialFontPath
                    )
                )
            } else {
                textInput?.setTypeface(Typeface.createFromFile(initialFontPath))
            }
            Log.d("78945654123312", "onViewCreated: $initialFontPath")
        }

        // This is the same view as toolLayout. It is hidden, and the spinner shown, until
        // setupPickers runs, which shows it again only when ARG_COLOR was passed.
        val layout = requireView().findViewById<ConstraintLayout>(R.id.constraintLayout8)
        layout.visibility = View.GONE
        progressBar?.visibility = View.VISIBLE

        // Live text watcher
        textInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Runs on every keystroke and stores the text with leading and trailing characters
                // at or below a space removed. For example, "  Happy " is stored as "Happy", while
                // the field itself keeps the spaces.
                AdSessionState.setText(charSequence.toString().trim { it <= ' ' })
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        // loadFontsAndColors is a plain function, so it runs inside this coroutine on
        // lifecycleScope's main dispatcher. setupPickers runs only after it returns, and only if
        // the fragment is still added. The coroutine is cancelled when the fragment's lifecycle is
        // destroyed.
        lifecycleScope.launch {
            loadFontsAndColors()
            withContext(Dispatchers.Main) {
                if (isAdded) {
                    setupPickers()
                }
            }
        }
    }

    /**
     * Rebuilds fontList from scratch and fills colorList. Any exception, including a bad colour
     * string, is caught and printed, and the lists keep whatever was added before it.
     */
    private fun loadFontsAndColors() {
        try {
            fontList = ArrayList()
            try {
                // list() returns bare names, so each one is prefixed with the folder to form a
                // path that createFromAsset accepts.
                val assetFonts = requireActivity().getAssets().list("fonts_neon")!!
                for (i in assetFonts.indices) {
                    fontList!!.add("fonts_neon/" + assetFonts[i])
                    // Every sixth asset font stays out of the cache and so starts locked. With 19
                    // asset fonts, indices 5, 11 and 17 are locked and the other 16 are saved.
                    // fontList[i] is the entry just added, because the list starts empty.
                    if ((i + 1) % 6 != 0) {
                        fontCache!!.saveItem(fontList!![i])
                    }
                }
                // This "null" placeholder is the download tile. onFontSelected recognises it by
                // position 19 with at most 20 list entries, which matches only when exactly 19
                // asset fonts come before it.
                fontList!!.add("null")
                val listFiles =
                    File(
                        Environment.getExternalStorageDirectory()
                            .toString() + "/.fontscake/fontsun/Solid Color Fonts"
                    ).listFiles()
                // A folder with more than five entries counts as already downloaded. removeAt(19)
                // then drops the placeholder (when 19 asset fonts precede it), and the storage
                // fonts are appended in listing order.
                if (listFiles != null && listFiles.size > 5) {
                    fontList!!.removeAt(19)
                    for (i in listFiles.indices) {
                        val name = listFiles[i].name
                        // Only names containing .otf or .ttf are added. The i <= 5 test counts
                        // every listing entry, not only fonts, so at most the first six listed
                        // files are unlocked.
                        if (!name.contains(".otf") && !name.contains(".ttf")) {
                        } else {
                            fontList!!.add(listFiles[i].absolutePath)
                            if (i <= 5) {
                                fontCache!!.saveItem(listFiles[i].absolutePath)
                            }
                        }
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // Colors
            val colors = resources.getStringArray(R.array.colors)
            // White sits at index 0 ahead of the resource colours. Picking it sets black text (see
            // onColorSelected). A re-created view fills the list afresh.
            colorList.clear()
            colorList.add(Color.WHITE)
            for (i in colors.indices) {
                colorList.add(Color.parseColor(colors[i]))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Converts dp to whole pixels for the current screen, rounding to the nearest pixel. For
     * example, 8dp at density 2.75 gives 22px.
     */
    private fun dpToPx(dp: Int): Int {
        return Math.round(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp.toFloat(),
                resources.displayMetrics
            )
        )
    }

    // Setup pickers
    private fun setupPickers() {
        // Ends the loading state started in onViewCreated. The colour bar is built only when
        // ARG_COLOR was passed. Otherwise toolLayout stays hidden and colorRecycler gets no
        // adapter.
        progressBar?.visibility = View.GONE
        if (requireArguments().containsKey(ARG_COLOR)) {
            toolLayout!!.visibility = View.VISIBLE
            val colorListener = object : ColorPickListener {
                override fun onColorSelected(color: Int) {
                    // The white entry, first in colorList, is stored and shown as black, matching
                    // the colour handling in onViewCreated.
                    if (color != Color.WHITE) {
                        AdSessionState.setColor(color)
                        textInput!!.setTextColor(color)
                    } else {
                        AdSessionState.setColor(Color.BLACK)
                        textInput!!.setTextColor(Color.BLACK)
                    }
                }
            }

            val linearLayoutManager = LinearLayoutManager(context)
            linearLayoutManager.orientation = RecyclerView.HORIZONTAL
            colorRecycler!!.layoutManager = linearLayoutManager
            val colorAdapter = ColorAdapter(colorList, requireContext(), colorListener, false)
            colorRecycler!!.adapter = colorAdapter
            // ---- Restore color selection into adapter UI ----
            Log.d("ATGSAS", "handleResult: 1 ")
            // Both the white entry and the no-colour case are saved as black, so nothing is
            // highlighted for black. Any other saved colour is matched by value. indexOf returns
            // -1 when the colour is not in colorList, such as a colour passed to
            // newInstanceWithColor that the resource array lacks.
            if (AdSessionState.getSavedColor() == Color.BLACK) {
                // default black: select nothing
                colorAdapter.setSelectedColor(-1)
                colorAdapter.notifyDataSetChanged()
            } else {
                Log.d("ATGSAS", "handleResult: " + colorList.indexOf(AdSessionState.getSavedColor()))
                colorAdapter.setSelectedPosition(colorList.indexOf(AdSessionState.getSavedColor()))
                colorAdapter.setSelectedColor(AdSessionState.getSavedColor())
                colorAdapter.notifyDataSetChanged()
            }

        }

        // Setup font grid
        val gridLayoutManager = GridLayoutManager(activity, 4)
        // Sets a grid of four columns with 8dp spacing through GridSpacingDecoration. The
        // decoration is added once per view here, and later rebuilds go through setupFontAdapter
        // only.
        fontRecycler!!.layoutManager = gridLayoutManager
        val spacingInPixel = dpToPx(8)
        fontRecycler!!.addItemDecoration(GridSpacingDecoration(4, spacingInPixel, true))
        fontRecycler!!.itemAnimator = DefaultItemAnimator()

        setupFontAdapter()
    }

    // Setup font adapter
    private fun setupFontAdapter() {
        // With no font passed, the first entry (an asset font whenever the assets folder has any)
        // becomes both the saved font and the initial selection. Later rebuilds find
        // initialFontPath already set and skip this block.
        if (initialFontPath == null) {
            AdSessionState.setFontPath(fontList!![0])
            initialFontPath = fontList!![0]
            textInput!!.setTypeface(
                Typeface.createFromAsset(
                    requireActivity().getAssets(),
                    fontList!![0]
                )
            )
        }

        // Font
        val fontListener: FontItemListener = object : FontItemListener {
            override fun onFontSelected(position: Int) {
                // Position 19 is treated as the "null" download tile only while the list holds at
                // most 20 entries, as it does before any storage fonts are appended. The return
                // skips the log below.
                if (position == 19 && fontList!!.size <= 20) {
                    Log.d("downloadZipFile", "OnItemClicked: ")
                    try {
                        checkNetworkAndLoad()
                    } catch (e: InvocationTargetException) {
                        e.printStackTrace()
                    } catch (e: NoSuchMethodException) {
                        e.printStackTrace()
                    } catch (e: ApiNotSupportedException) {
                        e.printStackTrace()
                    } catch (e: NoSuchFieldException) {
                        e.printStackTrace()
                    } catch (e: IllegalAccessException) {
                        e.printStackTrace()
                    } catch (e: NullWifiConfigurationException) {
                        loadLocalFonts()
                        e.printStackTrace()
                    }
                    return
                } else {
                    // A font missing from the cache is locked, and subscribers skip the lock
                    // entirely. Unlocking needs a connection because it plays a rewarded ad. The
                    // dialog carries this position through to showRewardedAd, which unlocks
                    // exactly that entry.
                    if (!fontCache!!.hasItem(fontList!![position])
                        && !PreferenceHelper.getBoolean(activity, "subscribed", false)
                    ) {
                        if (NetUtils.isOnline(activity)) {
                            showRewardDialog(position)
                        } else {
                            Toast.makeText(
                                activity,
                                "Please check internet connection",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        // The font is unlocked, so it is applied to the input and saved to
                        // AdSessionState at once.
                        if (fontList!![position].contains("fonts_neon")) textInput!!.setTypeface(
                            Typeface.createFromAsset(
                                requireActivity().getAssets(),
                                fontList!![position]
                            )
                        )
                        else textInput!!.setTypeface(Typeface.createFromFile(fontList!![position]))
                        AdSessionState.setFontPath(fontList!![position])
                    }
                }
                Log.d(
                    "78945654123312",
                    "OnItemClicked: " + AdSessionState.getFontPath()
                )
            }
        }

        // A new adapter is created on every call, including the rebuilds after storage fonts are
        // added. It receives the current list object and uses initialFontPath as the selected
        // path.
        fontAdapter = FontAdapter(
            fontList!!,
            requireActivity(),
            fontListener,
            selectedFontPosition,
            initialFontPath!!
        )
        fontRecycler!!.adapter = fontAdapter
    }

    @Throws(
        InvocationTargetException::class,
        NoSuchMethodException::class,
        ApiNotSupportedException::class,
        NoSuchFieldException::class,
        IllegalAccessException::class,
        NullWifiConfigurationException::class
    )
    /**
     * Refuses to fetch fonts when offline, when airplane mode is on together with a VPN, or when a
     * VPN is connected, showing the same no-connection toast in each case. Otherwise
     * loadLocalFonts reads or downloads the fonts. Exceptions from the checks propagate to
     * onFontSelected.
     */
    private fun checkNetworkAndLoad() {
        if (!NetUtils.isOnline(activity)) {
            Toast.makeText(
                activity,
                resources.getString(R.string.no_internet_connection),
                Toast.LENGTH_SHORT
            ).show()
        } else if (NetUtils.isAirPlaneModeOn(activity) && VpnChecker(activity).isVPNEnable()) {
            Toast.makeText(
                activity,
                resources.getString(R.string.no_internet_connection),
                Toast.LENGTH_SHORT
            ).show()
            return
        } else if (NetUtils.isVPNConnected()) {
            Toast.makeText(
                activity,
                resources.getString(R.string.no_internet_connection),
                Toast.LENGTH_SHORT
            ).show()
            return
        } else loadLocalFonts()
    }

    /**
     * Starts loading and returns at once. The load callbacks do nothing, so callers learn whether
     * the ad is ready only through isLoaded.
     */
    fun createRewardedAd(adId: String?): RewardedAd {
        val rewardedAd = RewardedAd(activity, adId)
        val adLoadCallback: RewardedAdLoadCallback = object : RewardedAdLoadCallback() {
            override fun onRewardedAdLoaded() {}
            override fun onRewardedAdFailedToLoad(errorCode: Int) {}
        }
        rewardedAd.loadAd(AdRequest.Builder().build(), adLoadCallback)
        return rewardedAd
    }

    /**
     * Callers pass a slot already checked as loaded, and the !! fails on null. After the ad
     * closes, pays out or fails to show, all three slots are reloaded, so the slot just used is
     * replaced by a new object.
     */
    fun showRewardedAd(position: Int, rewardedAd: RewardedAd?) {
        if (rewardedAd!!.isLoaded) {
            val adCallback: RewardedAdCallback = object : RewardedAdCallback() {
                override fun onRewardedAdOpened() {}
                override fun onRewardedAdClosed() {
                    val adId = AdConfig.getAdIds()!!.getRewardedUnitId(0)
                    rewardedAdFirst = createRewardedAd(adId)
                    rewardedAdThird = createRewardedAd(adId)
                    rewardedAdSecond = createRewardedAd(adId)
                }

                override fun onUserEarnedReward(rewardItem: RewardItem) {
                    // Saving the path unlocks the font for later taps, and notifyItemChanged
                    // redraws only that tile. The font is then applied as if it had been picked
                    // normally.
                    fontCache!!.saveItem(fontList!![position])
                    if (fontAdapter != null) {
                        fontAdapter!!.notifyItemChanged(position)
                    }
                    val adId = AdConfig.getAdIds()!!.getRewardedUnitId(0)
                    rewardedAdFirst = createRewardedAd(adId)
                    rewardedAdThird = createRewardedAd(adId)
                    rewardedAdSecond = createRewardedAd(adId)
                    if (fontList!![position].contains("fonts_neon")) {
                        textInput!!.setTypeface(
                            Typeface.createFromAsset(
                                requireActivity().getAssets(),
                                fontList!![position]
                            )
                        )
                    } else {
                        textInput!!.setTypeface(Typeface.createFromFile(fontList!![position]))
                    }
                    AdSessionState.setFontPath(fontList!![position])
                }

                override fun onRewardedAdFailedToShow(adError: Int) {
                    val adId = AdConfig.getAdIds()!!.getRewardedUnitId(0)
                    rewardedAdFirst = createRewardedAd(adId)
                    rewardedAdThird = createRewardedAd(adId)
                    rewardedAdSecond = createRewardedAd(adId)
                    Toast.makeText(activity, "Please try again later.", Toast.LENGTH_SHORT).show()
                }
            }
            rewardedAd.show(activity, adCallback)
        } else {
            Toast.makeText(activity, "Please try again later.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Asks before playing an ad for the font at this position. The watch button tries the slots in
     * the order first, second, third and plays the first one that is loaded. Any exception while
     * showing is caught and reported with the same retry toast.
     */
    private fun showRewardDialog(position: Int) {
        val bottomSheetFragment: DialogFragment = BottomSheetFragment(
            resources.getString(R.string.watch_video),
            "Watch video to unlock text",
            resources.getString(R.string.watch),
            resources.getString(R.string.cancel),
            R.drawable.ic_video,
            object : BottomSheetFragment.ButtonListener {
                override fun onPositiveClick(bottomSheetDialog: BottomSheetFragment) {
                    bottomSheetDialog.dismiss()
                    try {
                        if (rewardedAdFirst != null && rewardedAdFirst!!.isLoaded) {
                            showRewardedAd(position, rewardedAdFirst)
                        } else if (rewardedAdSecond != null && rewardedAdSecond!!.isLoaded) {
                            showRewardedAd(position, rewardedAdSecond)
                        } else if (rewardedAdThird != null && rewardedAdThird!!.isLoaded) {
                            showRewardedAd(position, rewardedAdThird)
                        } else {
                            Toast.makeText(
                                activity,
                                "Please try again after sometime.",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Toast.makeText(
                            activity, "Please try again after sometime.", Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onNegativeClick(bottomSheetDialog: BottomSheetFragment) {
                    bottomSheetDialog.dismiss()
                }
            })
        bottomSheetFragment.show(requireActivity().supportFragmentManager, "dialog")
    }

    /**
     * Uses the storage fonts folder when it holds more than five entries, merging it as
     * loadFontsAndColors does and rebuilding the adapter. Otherwise it shows the wait dialog and
     * downloads the archive into .fontscake, and unzip extracts it into fontsun, which should
     * contain this same Solid Color Fonts folder. The index-19 removal and the i <= 5 unlock rule
     * appear here, in loadFontsAndColors and in unzip, and must match in all three.
     */
    private fun loadLocalFonts() {
        val listFiles =
            File(
                Environment.getExternalStorageDirectory()
                    .toString() + "/.fontscake/fontsun/Solid Color Fonts"
            ).listFiles()
        if (listFiles != null && listFiles.size > 5) {
            fontList!!.removeAt(19)
            for (i in listFiles.indices) {
                Log.d("798978778", "checkStatus: " + listFiles[i].name)
                val name = listFiles[i].name
                if (!name.contains(".otf") && !name.contains(".ttf")) {
                } else {
                    fontList!!.add(listFiles[i].absolutePath)
                    if (i <= 5) {
                        fontCache!!.saveItem(listFiles[i].absolutePath)
                    }
                }
            }
            // initialFontPath is already set, so the rebuild keeps the current selection and does
            // not reset the typeface.
            setupFontAdapter()
        } else {
            progressDialog?.show()
            downloadFonts(
                NativeHelper().getZipUrl(),
                Environment.getExternalStorageDirectory().toString() + "/.fontscake"
            )
        }
    }

    private fun downloadFonts(url: String, destinationPath: String) {
        // PRDownloader saves the file as fonts.zip inside destinationPath. Start, pause, cancel
        // and progress events are ignored, and only completion and error are handled.
        val downloadTask = PRDownloader.download(url, destinationPath, "fonts.zip").build()
        downloadTask.setOnStartOrResumeListener { }
        downloadTask.setOnPauseListener { }
        downloadTask.setOnCancelListener { }
        downloadTask.setOnProgressListener { }
        downloadTask.start(object : OnDownloadListener {
            override fun onDownloadComplete() {
                try {
                    // On completion, fonts.zip under destinationPath is extracted into the
                    // fontsun folder beside it. onError closes the dialog and shows a toast.
                    unzip(
                        File("$destinationPath/fonts.zip"),
                        File("$destinationPath/fontsun")
                    )
                } catch (e: IOException) {
                    e.printStackTrace()
                    // A partly extracted folder would pass for complete on the next load.
                    File("$destinationPath/fontsun").deleteRecursively()
                    Toast.makeText(activity, "Try again later...", Toast.LENGTH_SHORT).show()
                }
            }

            // Dismisses the dialog shown by loadLocalFonts. The list keeps its placeholder, so
            // tapping the tile again retries the download.
            override fun onError(error: Error) {
                progressDialog?.dismiss()
                Toast.makeText(activity, "Try again later...", Toast.LENGTH_SHORT).show()
                Log.d("downloadZipFile", "onError: ")
            }
        })
    }

    @Throws(IOException::class)
    fun unzip(zipFile: File, targetDirectory: File) {
        val zipInput = ZipInputStream(BufferedInputStream(FileInputStream(zipFile)))
        try {
            Log.d("TAG==========>", "unzip: ")
            val targetPath = targetDirectory.canonicalPath
            var entry: ZipEntry?
            while (zipInput.nextEntry.also { entry = it } != null) {
                val file = File(targetDirectory, entry!!.name)
                val filePath = file.canonicalPath
                // Rejects entries whose canonical path leaves targetDirectory. With target
                // /a/fontsun, "x/f.ttf" resolves to /a/fontsun/x/f.ttf and passes, while
                // "../f.ttf" resolves to /a/f.ttf and throws, ending the extraction.
                if (filePath != targetPath && !filePath.startsWith(targetPath + File.separator)) {
                    throw IOException("Zip entry is outside of the target directory: " + entry!!.name)
                }
                // A directory entry creates its own directory, and a file entry creates its
                // parent, which handles archives that list no directory entries. If mkdirs fails
                // for a missing directory, FileNotFoundException is thrown.
                val dir = if (entry!!.isDirectory) file else file.parentFile
                if (dir != null && !dir.isDirectory && !dir.mkdirs()) throw FileNotFoundException("Failed to ensure directory: " + dir.absolutePath)
                if (entry!!.isDirectory) continue
                // copyTo reads only up to the end of the current entry, after which nextEntry
                // moves on to the next one.
                FileOutputStream(file).use { output -> zipInput.copyTo(output) }
            }
        } finally {
            // The dialog is dismissed and the stream closed whether extraction finished or threw.
            progressDialog?.dismiss()
            zipInput.close()
        }
        val listFiles =
            File(targetDirectory.absolutePath + "/Solid Color Fonts").listFiles()
        // With five or fewer entries, fontList is left unchanged, so the download tile stays and
        // no message is shown. The dismiss here repeats the one in the finally block.
        if (listFiles != null && listFiles.size > 5) {
            fontList!!.removeAt(19)
            for (i in listFiles.indices) {
                val name = listFiles[i].name
                if (!name.contains(".otf") && !name.contains(".ttf")) {
                } else {
                    fontList!!.add(listFiles[i].absolutePath)
                    if (i <= 5) {
                        fontCache!!.saveItem(listFiles[i].absolutePath)
                    }
                }
            }
            progressDialog?.dismiss()
            setupFontAdapter()
        }
    }

    /**
     * These argument keys are shared by both factories and by onCreate.
     */
    companion object {
        private const val ARG_TEXT = "param1"
        private const val ARG_FONT_PATH = "param2"
        private const val ARG_COLOR = "param3"

        /**
         * A null text or font path is stored as null, so onViewCreated leaves the input empty and
         * setupFontAdapter picks the first font.
         */
        fun newInstance(text: String?, fontPath: String?): AddTextFragment {
            val fragment = AddTextFragment()
            val args = Bundle()
            args.putString(ARG_TEXT, text)
            args.putString(ARG_FONT_PATH, fontPath)
            fragment.arguments = args
            return fragment
        }

        /**
         * Passing a colour (ARG_COLOR) is what enables the colour toolbar. Passing Color.WHITE
         * still starts the text in black.
         */
        fun newInstanceWithColor(
            text: String?, fontPath: String?, initialColor: Int,
        ): AddTextFragment {
            val fragment = AddTextFragment()
            val args = Bundle()
            args.putString(ARG_TEXT, text)
            args.putString(ARG_FONT_PATH, fontPath)
            args.putInt(ARG_COLOR, initialColor)
            fragment.arguments = args
            return fragment
        }
    }
}
