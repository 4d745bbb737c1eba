/*
 * A bottom sheet that lets the user browse card categories on tabbed pages and passes the chosen
 * name cake or photo cake back to a SheetListener when the sheet closes. onViewCreated sets up ads
 * or the share button from the "subscribed" preference and builds a CardPagerAdapter over
 * categoryList and titleList. It then observes the view model's category list. When a non-empty
 * list arrives, hideProgress calls setupViewPager, which builds the tab titles, refreshes the
 * adapter, sizes the off-screen page limit from free heap and binds the tabs. Child pages report
 * picks through ICardSelect, which only records them; onDismiss delivers the stored pick and then
 * clears all state.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.categorys

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import androidx.work.WorkInfo

import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment
import com.facebook.ads.AdSettings
import com.facebook.ads.NativeAdLayout
import com.flyco.tablayout.SlidingTabLayout
import com.veldara.photo.birthday.cake.quotes.frame.editor.Ad_Helper.RewardVideoAds
import com.veldara.photo.birthday.cake.quotes.frame.editor.R
import com.veldara.photo.birthday.cake.quotes.frame.editor.activity.BaseActivity
import com.veldara.photo.birthday.cake.quotes.frame.editor.activity.SubscriptionActivity
import app.nativeads.NativeAdManager
import com.veldara.photo.birthday.cake.quotes.frame.editor.cards.adapter.CardPagerAdapter
import com.veldara.photo.birthday.cake.quotes.frame.editor.cards.listener.ICardSelect
import com.veldara.photo.birthday.cake.quotes.frame.editor.categorys.fragments.CardPagerFragment
import com.veldara.photo.birthday.cake.quotes.frame.editor.data.model.NameCakePhoto
import com.veldara.photo.birthday.cake.quotes.frame.editor.data.model.PhotoOnCakeModel
import com.veldara.photo.birthday.cake.quotes.frame.editor.prefs.PreferenceHelper.PrefsHelper
import com.veldara.photo.birthday.cake.quotes.frame.editor.prefs.ActivityHelper
import com.veldara.photo.birthday.cake.quotes.frame.editor.viewmodel.CategoryViewModel

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter

/**
 * The no-argument constructor is the primary one, and the secondary constructors fill listener,
 * categoryName and mode only after it runs. An instance built with no arguments therefore has a
 * null listener and name and mode 0, and onViewCreated dismisses it on the null name.
 */
class CardCategorySheet() : SuperBottomSheetFragment(), ICardSelect {
    private val viewModel: CategoryViewModel by viewModels()
    /**
     * Index of the selected page, written by the page-change listener that setupViewPager adds.
     */
    private var pagePosition = 0
    private var baseActivity: BaseActivity? = null
    private var adapter: CardPagerAdapter? = null
    var photoList: ArrayList<PhotoOnCakeModel>? = null
    /**
     * The same list instance is handed to the adapter, so filling it in place and calling
     * notifyDataSetChanged updates the pages without a new adapter.
     */
    var categoryList: ArrayList<String>? = null
    var titleList: ArrayList<String>? = null
    /**
     * Latest picks from the child pages, held until onDismiss delivers one of them and nulls both.
     */
    private var selectedNameCake: NameCakePhoto? = null
    private var selectedPhoto: PhotoOnCakeModel? = null

    private var listener: SheetListener? = null

    /**
     * Fired only from onDismiss: at most one of the two selection callbacks, then dismiss.
     */
    interface SheetListener {
        fun onNameCakeSelected(nameCake: NameCakePhoto)
        fun onPhotoCakeSelected(photo: PhotoOnCakeModel)
        fun dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host activity is not a BaseActivity, so this sheet can only be
        // shown from one.
        baseActivity = context as BaseActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_card_category_sheet, container, false)

    }

    /**
     * Runs pending finalizers and then asks the runtime twice for a collection; onDismiss calls it
     * after dropping its references.
     */
    private fun forceGc() {
        System.runFinalization()
        Runtime.getRuntime().gc()
        System.gc()
    }

    /**
     * Returns the text after the last underscore, so "cake_Floral" gives "Floral" and a name
     * without an underscore comes back whole. A null list or an out-of-range index is caught and
     * yields "Default".
     */
    private fun getCategoryName(pos: Int): String {
        return try {
            val list = categoryList!![pos].split("_")
            list.last()
        } catch (e: Exception) {
            e.printStackTrace()
            "Default"
        }
    }

    private var activity: Activity? = null
    private var categoryName: String? = null
    /**
     * 0 selects the name-cake path; any other value selects the photo-cake path.
     */
    private var mode: Int = 0

    constructor(
        listener: SheetListener?,
        categoryName: String?,
        mode: Int,
    ) : this() {
        this.listener = listener
        this.categoryName = categoryName
        this.mode = mode
    }

    constructor(listener: SheetListener?, mode: Int) : this() {
        this.listener = listener
        // The header later shows this fixed name as "Cake".
        this.categoryName = "PhotoCake"
        this.mode = mode
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity = requireActivity()
        ActivityHelper(getActivity())
        viewModel.initialize(requireContext())
        try {
            // Tinting the spinner is cosmetic, so a failure is only logged and setup goes on.
            requireView().findViewById<ProgressBar?>(R.id.progressBar)?.indeterminateDrawable?.colorFilter =
                PorterDuffColorFilter(
                    ContextCompat.getColor(activity!!, R.color.colorAccent), PorterDuff.Mode.SRC_IN
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        view.findViewById<TextView>(R.id.btnHeaderText).text =
            if (categoryName == "PhotoCake") "Cake" else categoryName
        // Non-subscribers get the native banner in the ad container. The ad bar is shown, the
        // share button is hidden and a reward video is preloaded. Subscribers see the share button
        // instead.
        if (!PrefsHelper.getBoolean(requireContext(), "subscribed", false)) {
            loadFacebookBannerAd()
        }
        if (!PrefsHelper.getBoolean(getActivity(), "subscribed", false)) {
            val adLayout = requireView().findViewById<RelativeLayout>(R.id.adLayout)
            adLayout.visibility = View.VISIBLE
            val btnShare = requireView().findViewById<ImageView>(R.id.btnShare)
            btnShare.visibility = View.GONE
            RewardVideoAds.getInstance()?.loadAd(activity!!)
        } else {
            val adLayout = requireView().findViewById<RelativeLayout>(R.id.adLayout)
            adLayout.visibility = View.GONE
            val btnShare = requireView().findViewById<ImageView>(R.id.btnShare)
            btnShare.visibility = View.VISIBLE
        }

        requireView().findViewById<ImageView>(R.id.icBack)
            .setOnClickListener { dismiss() }
        // The sheet closes first, then the subscription screen opens.
        requireView().findViewById<ImageView>(R.id.btnAd).setOnClickListener {
            dismiss()
            startActivity(Intent(getActivity(), SubscriptionActivity::class.java))
        }
        requireView().findViewById<ImageView>(R.id.btnShare)
            .setOnClickListener { shareApp() }

        if (mode == 0) {
            // Fresh, empty lists each time the view is built; the adapter keeps these exact
            // references and they are filled later.
            categoryList = ArrayList()
            titleList = ArrayList()
            val progressBar = requireView().findViewById<ProgressBar>(R.id.progressBar)
            progressBar?.visibility = View.VISIBLE

            // Without a category name there is nothing to load, so the sheet closes before any
            // adapter or observer is set up.
            if (categoryName == null) {
                dismiss()
                return
            }
            try {
                adapter = CardPagerAdapter(
                    this.childFragmentManager,
                    categoryName!!, categoryList!!, titleList!!
                )
                requireView().findViewById<ViewPager>(R.id.viewPagerCard)
                    ?.setAdapter(adapter)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The fragment itself is the lifecycle owner. An empty list means data is not ready
            // yet, so the sheet waits on the host's background work and closes with a toast only
            // if that work reports FAILED while still attached.
            viewModel.getCategoryList().observe(
                this@CardCategorySheet
            ) { categories ->
                if (categories.isEmpty()) {
                    baseActivity?.observeWorkState { workState ->
                        if (workState === WorkInfo.State.FAILED) {
                            try {
                                if (getActivity() != null && this@CardCategorySheet.isAdded) {
                                    Toast.makeText(
                                        requireContext(),
                                        "Please try again",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    dismiss()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                } else {
                    // A non-empty list replaces categoryList's contents in place; hideProgress
                    // then runs setupViewPager.
                    val progressBar =
                        this@CardCategorySheet.view?.findViewById<ProgressBar>(R.id.progressBar)
                    progressBar?.visibility = View.GONE
                    categoryList?.clear()
                    categoryList?.addAll(categories)
                    Log.d(
                        "CardCategorySheet",
                        "onViewCreated: load cake"
                    )
                    hideProgress()
                }
            }
            // Only the exact name "Cake" loads cake categories; every other name, "PhotoCake"
            // included, loads name categories.
            if (categoryName == "Cake") viewModel.loadCakeCategories() else viewModel.loadNameCategories()
        } else {
            // Same flow as mode 0, plus a photoList. The spinner is shown after the adapter is
            // attached, and photo categories are loaded whatever the name.
            photoList = ArrayList()
            categoryList = ArrayList()
            titleList = ArrayList()
            if (categoryName == null) {
                dismiss()
                return
            }
            try {
                adapter = CardPagerAdapter(
                    this.childFragmentManager,
                    categoryName!!, categoryList!!, titleList!!
                )
                requireView().findViewById<ViewPager>(R.id.viewPagerCard)
                    ?.setAdapter(adapter)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val progressBar = requireView().findViewById<ProgressBar>(R.id.progressBar)
            progressBar?.visibility = View.VISIBLE
            viewModel.getCategoryList().observe(
                this@CardCategorySheet
            ) { categories ->
                if (categories.isEmpty()) {
                    baseActivity?.observeWorkState { workState ->
                        if (workState === WorkInfo.State.FAILED) {
                            if (isAdded) Toast.makeText(
                                this@CardCategorySheet.requireContext(),
                                "Please try again",
                                Toast.LENGTH_SHORT
                            )
                                .show()
                            dismiss()
                        }
                    }
                } else {
                    val progressBar =
                        this@CardCategorySheet.view?.findViewById<ProgressBar>(R.id.progressBar)
                    progressBar?.visibility = View.GONE
                    categoryList?.clear()
                    categoryList?.addAll(categories)
                    hideProgress()
                }
            }
            // Loading after the observer is registered means the emission this triggers reaches
            // the observer above.
            viewModel.loadPhotoCategories()
        }
    }

    /**
     * Loads a native banner into the ad container. On load it pads the bottom of the pager so the
     * last cards are not left under the ad. onFailed leaves the layout as it is.
     */
    private fun loadFacebookBannerAd() {
        Log.d("CardCategorySheet", "showFacebookBannerAd: ")
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH")
        try {
            val nativeAdContainer = requireView().findViewById<NativeAdLayout>(R.id.native_ad_container)
            if (nativeAdContainer != null) {
                NativeAdManager.loadNativeBannerAd(
                    requireActivity(),
                    nativeAdContainer,
                    object : NativeAdManager.AdLoadCallback {
                        override fun onLoaded(success: Boolean) {
                            try {
                                val nativeAdLayout = view?.findViewById<NativeAdLayout>(R.id.native_ad_container)
                                if (nativeAdLayout != null) {
                                    // Posting waits for a layout pass, so the container's bottom
                                    // coordinate is measured before it is used.
                                    nativeAdLayout.post {
                                        try {
                                            val pager = view?.findViewById<View>(R.id.viewPagerCard)
                                            if (pager != null) {
                                                // If the container's bottom edge sits at 180 px, the
                                                // pager gets 180 px of bottom padding. If the
                                                // container is gone, the padding falls back to the
                                                // _3sdp dimension.
                                                val maxBottom = (view?.findViewById<NativeAdLayout>(R.id.native_ad_container)?.bottom
                                                    ?: (resources.getDimension(R.dimen._3sdp).toInt()))
                                                pager.setPadding(
                                                    0, // left
                                                    0,   // top
                                                    0,  // right
                                                    maxBottom
                                                )
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        override fun onFailed(error: Boolean) {
                        }
                    }
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs after each non-empty category list arrives, through hideProgress.
     */
    private fun setupViewPager() {
        view?.findViewById<ViewPager?>(R.id.viewPagerCard)
            ?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    pos: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(pos: Int) {
                    pagePosition = pos
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        // Titles are rebuilt in the same order as categoryList, so title i always belongs to page
        // i.
        titleList?.clear()
        // categoryList is null only after onDismiss has cleared it, so a late emission just closes
        // the sheet.
        if (categoryList == null) {
            dismiss()
            return
        }
        for (i in categoryList!!.indices) {
            try {
                titleList?.add(getCategoryName(i))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Both modes only notify the adapter, which reads the shared lists directly.
        if (mode == 0) {
            Log.d(
                "CardCategorySheet",
                "setupViewPager: NAME_ON_CAKE $adapter"
            )
            adapter?.notifyDataSetChanged()
        } else {
            Log.d(
                "CardCategorySheet",
                "setupViewPager: $adapter"
            )
            adapter?.notifyDataSetChanged()
        }

        // Keep fewer pages alive when little heap is left
        val runtime = Runtime.getRuntime()
        val usedMB =
            (runtime.totalMemory() - runtime.freeMemory()) / 1048576L
        // Available heap is the max heap minus the heap in use. With a 256 MB max and 120 MB used,
        // 136 MB is left, which falls in the under-150 band and keeps 3 pages alive on each side.
        val availableHeapSizeInMB = runtime.maxMemory() / 1048576L - usedMB
        if (availableHeapSizeInMB < 50) {
            view?.findViewById<ViewPager?>(R.id.viewPagerCard)?.setOffscreenPageLimit(1)
        } else if (availableHeapSizeInMB < 100) {
            view?.findViewById<ViewPager?>(R.id.viewPagerCard)?.setOffscreenPageLimit(2)
        } else if (availableHeapSizeInMB < 150) {
            view?.findViewById<ViewPager?>(R.id.viewPagerCard)?.setOffscreenPageLimit(3)
        } else if (availableHeapSizeInMB < 200) {
            view?.findViewById<ViewPager?>(R.id.viewPagerCard)?.setOffscreenPageLimit(4)
        } else {
            view?.findViewById<ViewPager?>(R.id.viewPagerCard)?.setOffscreenPageLimit(5)
        }
        // The tab strip is bound only once the pager has an adapter to supply its pages.
        val viewPager = view?.findViewById<ViewPager?>(R.id.viewPagerCard)
        if (viewPager != null) {
            if (viewPager.adapter != null) requireView().findViewById<SlidingTabLayout>(R.id.tabLayout)
                .setViewPager(viewPager)
        }
    }

    /**
     * The only caller of setupViewPager; the spinner is hidden before the pages are built.
     */
    private fun hideProgress() {
        val progressBar = view?.findViewById<ProgressBar?>(R.id.progressBar)
        if (progressBar != null) progressBar.visibility = View.GONE

        setupViewPager()
    }

    /**
     * Only records the pick and leaves the sheet open; a later pick replaces it until onDismiss
     * hands it over.
     */
    override fun onPhotoCakeSelected(imageItem: PhotoOnCakeModel) {
        selectedPhoto = imageItem
    }

    override fun onNameCakeSelected(imageItem: NameCakePhoto) {
        selectedNameCake = imageItem
    }

    override fun onCancel(dialogInterface: DialogInterface) {
        super.onCancel(dialogInterface)
    }

    /**
     * In mode 0 a name pick wins. If there is none, a photo pick is still delivered, in either
     * mode. Everything is then cleared and mode goes back to 0, so a second dismiss delivers
     * nothing and the released lists can be collected.
     */
    override fun onDismiss(dialogInterface: DialogInterface) {
        super.onDismiss(dialogInterface)
        if (selectedNameCake != null && mode == 0) {
            listener?.onNameCakeSelected(selectedNameCake!!)
        } else if (selectedPhoto != null) {
            listener?.onPhotoCakeSelected(selectedPhoto!!)
        }
        listener?.dismiss()
        photoList?.clear()
        photoList = null
        categoryList?.clear()
        categoryList = null
        selectedNameCake = null
        selectedPhoto = null
        listener = null
        activity = null
        categoryName = null
        mode = 0
        forceGc()
    }

    /**
     * Sends a plain-text share with a subject and promo text through the system chooser, titled
     * from R.string.choose_one.
     */
    private fun shareApp() {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(
            Intent.EXTRA_SUBJECT,
            "Name Photo On Birthday Cake"
        )
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            "\nGo with Name Photo On Birthday Cake and Make Someone's day very special....\n\n" + "https://play.google.com/store/apps/details?id=com.veldara.photo.birthday.cake.quotes.frame.editor"
        )
        startActivity(Intent.createChooser(shareIntent, resources.getString(R.string.choose_one)))
    }

    /**
     * Leaving the screen closes the sheet, which also delivers any recorded pick through
     * onDismiss, unless CardPagerFragment.shouldKeepOpen() returns true.
     */
    override fun onPause() {
        super.onPause()
        if (!CardPagerFragment.shouldKeepOpen()) dismiss()
    }
}
