/*
 * Shows one category of items as a two-column grid inside a parent CardCategorySheet, using the
 * "type" argument to choose among photo cakes, cards and cakes. onViewCreated gets a ViewModel and
 * calls main(), which wires the click listeners and adapter and launches getData. getData collects
 * a database flow off the main thread and builds item models. Unless the "subscribed" preference
 * is set, each model's premium flag and remaining ad count come from ImageStore. Free taps add a
 * favourite and close the sheet, and premium taps lead to a rewarded video or subscription.
 * showRewardedAd counts earned rewards down per image, and the companion flag isRewardShowing is
 * shared state while an ad is up.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.categorys.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdCallback
import com.veldara.photo.birthday.cake.quotes.frame.editor.Ad_Helper.RewardVideoAds
import com.veldara.photo.birthday.cake.quotes.frame.editor.R
import com.veldara.photo.birthday.cake.quotes.frame.editor.activity.SubscriptionActivity
import com.veldara.photo.birthday.cake.quotes.frame.editor.adapter.CakeLiveAdapter
import com.veldara.photo.birthday.cake.quotes.frame.editor.adapter.CardLiveAdapter
import com.veldara.photo.birthday.cake.quotes.frame.editor.categorys.CardCategorySheet
import com.veldara.photo.birthday.cake.quotes.frame.editor.categorys.dialog.WatchVideoDialog
import com.veldara.photo.birthday.cake.quotes.frame.editor.data.db.AppDatabase
import com.veldara.photo.birthday.cake.quotes.frame.editor.data.model.NameCakePhoto
import com.veldara.photo.birthday.cake.quotes.frame.editor.data.model.PhotoOnCakeModel
import com.veldara.photo.birthday.cake.quotes.frame.editor.viewmodel.CategoryPageViewModel
import com.veldara.photo.birthday.cake.quotes.frame.editor.decoration.NoScrollLinearLayoutManagerDecoration
import com.veldara.photo.birthday.cake.quotes.frame.editor.favourite.store.FavouriteStore
import com.veldara.photo.birthday.cake.quotes.frame.editor.ads.AdHelper
import com.veldara.photo.birthday.cake.quotes.frame.editor.storage.ImageStore
import com.veldara.photo.birthday.cake.quotes.frame.editor.prefs.PreferenceHelper.PrefsHelper
import network.status.NetworkHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.Collections

class CardPagerFragment : Fragment() {

    companion object {
        private const val TAG = "CardPagerFragment"
        /**
         * Set to true as soon as showRewardedAd starts and back to false on failure to show,
         * earned reward, close, or an ad that is not loaded; it lives in the companion so
         * shouldKeepOpen can be read without an instance.
         */
        var isRewardShowing = false

        /** The sheet stays open through the pause that a rewarded ad on screen causes. */
        fun shouldKeepOpen() = isRewardShowing
    }

    /**
     * Only one of the two adapters is created per page: cakeAdapter when type is "PhotoCake",
     * adapter for every other type.
     */
    private var adapter: CardLiveAdapter? = null
    private var cakeAdapter: CakeLiveAdapter? = null
    /**
     * cardPhotos holds the list for both "Card" and "Cake" pages, while cakePhotos holds the
     * "PhotoCake" list; showRewardedAd picks its branch by whether cardPhotos is non-null.
     */
    private var cardPhotos: ArrayList<NameCakePhoto>? = null
    private var cakePhotos: ArrayList<PhotoOnCakeModel>? = null

    /**
     * type and category are read from the arguments in onCreate; category is also the ViewModel
     * key and the DAO filter, so both must be present before onViewCreated runs.
     */
    private var type: String? = null
    private var category: String? = null
    /**
     * Cached from getActivity() in onViewCreated and force-unwrapped in the ad paths, so those
     * paths need the fragment to still be attached.
     */
    private var activity: Activity? = null

    /**
     * Holds the stored ad status per image; showRewardedAd reads and writes counts through it,
     * keyed by the item's image.
     */
    private var imageStore: ImageStore? = null
    /**
     * Receives favourites from free or unlocked taps; it is the parent fragment itself, so
     * favourites reach the sheet that hosts this page.
     */
    private var favouriteStore: FavouriteStore? = null
    private var viewModel: CategoryPageViewModel? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent that is not a CardCategorySheet makes this cast throw; a null parent leaves
        // favouriteStore null and favourite calls are skipped through the safe calls.
        favouriteStore = parentFragment as CardCategorySheet?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when the fragment was created without a bundle; getData compares
        // type against "PhotoCake", "Card" and "Cake" and loads nothing for any other value.
        type = requireArguments().getString("type")
        category = requireArguments().getString("category")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_card_view_pager, container, false)
    }

    /**
     * Drops adapters and empties the lists once the fragment is destroyed; the getData collection
     * is tied to lifecycleScope and stops with it.
     */
    override fun onDestroy() {
        super.onDestroy()
        cakeAdapter = null
        cakeAdapter = null
        cakePhotos?.clear()
        cakePhotos = null
        cardPhotos?.clear()
        cardPhotos = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ViewModel is scoped to the activity and keyed by category, so every page with the
        // same category shares one instance; a missing category argument throws here.
        viewModel = ViewModelProvider(requireActivity())[category!!, CategoryPageViewModel::class.java]
        viewModel!!.setup(requireActivity())
        activity = getActivity()
        imageStore = ImageStore(activity)
        // The grid is also found again inside main(); this lookup only makes it visible and
        // attaches the logging touch listener.
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerViewCard)

        recyclerView?.visibility = View.VISIBLE
        recyclerView?.addOnItemTouchListener(RecyclerTouchListener())
        // main() must run after the view exists because it looks up the RecyclerView through view.
        main()
    }


    private fun main() {

        // Returns early when the fragment is no longer attached, since the body needs resources,
        // the activity and the parent fragment.
        if (!isAdded) return

        try {

            // Handles taps on cards with three outcomes: a free item becomes a favourite, a
            // premium item below 50 coins offers a rewarded video, and any other premium item
            // opens the subscription screen.
            val cardOnItemClickListener = object : CardLiveAdapter.OnItemClickListener {
                override fun onItemClick(position: Int, imagesItem: NameCakePhoto?) {
                    // The adapter's parameter is nullable but is force-unwrapped here, so a null
                    // item throws inside the callback.
                    if (!imagesItem!!.isPremium) {
                        if (NetworkHelper.isNetworkAvailable(activity)) {
                            // The favourite is added before the sheet is dismissed; the sheet is
                            // looked up by the tag "Card_Category_Dialog" in the manager that
                            // holds the parent fragment, and nothing is dismissed when no such
                            // fragment exists.
                            favouriteStore?.addFavourite(imagesItem)
                            if (requireParentFragment().parentFragmentManager.findFragmentByTag(
                                    "Card_Category_Dialog"
                                ) != null
                            ) {
                                Log.d(TAG, "onUserEarnedReward: 3")
                                val sheet =
                                    requireParentFragment().parentFragmentManager.findFragmentByTag(
                                        "Card_Category_Dialog"
                                    ) as CardCategorySheet?
                                sheet!!.dismiss()
                            }
                        } else {
                            // Offline taps on free items only show a toast; no favourite is
                            // stored.
                            Toast.makeText(activity, "Please check internet connection", Toast.LENGTH_SHORT).show()
                        }

                    } else {
                        // Example: a premium item with 30 coins takes the video path, while one
                        // with 50 or more closes the sheet and opens SubscriptionActivity.
                        if (imagesItem.coins < 50) {
                            if (NetworkHelper.isNetworkAvailable(activity)) {
                                // The ad path needs an instance and a non-null result from loadAd;
                                // loadAd is then called again to get the ad that is handed to the
                                // dialog.
                                if (RewardVideoAds.instance() != null && RewardVideoAds.instance()!!.loadAd(
                                        activity!!
                                    ) != null
                                ) {
                                    val ad = RewardVideoAds.instance()!!.loadAd(activity!!)
                                    // The item's current adCount travels with the ad so the reward
                                    // callback can decrement it and decide whether to unlock.
                                    showWatchVideoDialog(position, ad, imagesItem.adCount)

                                } else {
                                    Toast.makeText(
                                        activity,
                                        resources.getString(R.string.try_again_later),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            } else {
                                Toast.makeText(getActivity(), "Please check your internet connection.", Toast.LENGTH_SHORT)
                                    .show()
                            }

                        } else {
                            if (requireParentFragment().parentFragmentManager.findFragmentByTag(
                                    "Card_Category_Dialog"
                                ) != null
                            ) {
                                val sheet =
                                    requireParentFragment().parentFragmentManager.findFragmentByTag(
                                        "Card_Category_Dialog"
                                    ) as CardCategorySheet?
                                sheet!!.dismiss()
                            }
                            // The sheet is dismissed before the subscription screen starts, so the
                            // user returns to the host screen rather than to the sheet.
                            startActivity(Intent(requireContext(), SubscriptionActivity::class.java))
                        }
                    }
                }
            }

            // Mirrors the card listener for PhotoOnCakeModel items, with the same coin threshold,
            // but stores favourites through addCakeFavourite.
            val cakeOnItemClickListener = object : CakeLiveAdapter.OnItemClickListener {
                override fun onItemClick(position: Int, imagesItem: PhotoOnCakeModel) {

                    if (!imagesItem.isPremium) {
                        if (NetworkHelper.isNetworkAvailable(activity)) {
                            favouriteStore?.addCakeFavourite(imagesItem)
                            if (requireParentFragment().parentFragmentManager.findFragmentByTag(
                                    "Card_Category_Dialog"
                                ) != null
                            ) {
                                Log.d(TAG, "onUserEarnedReward: 5")
                                val sheet =
                                    requireParentFragment().parentFragmentManager.findFragmentByTag(
                                        "Card_Category_Dialog"
                                    ) as CardCategorySheet?
                                sheet!!.dismiss()
                            }
                        } else {
                            Toast.makeText(activity, "Please check internet connection", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        if (imagesItem.coins < 50) {
                            if (NetworkHelper.isNetworkAvailable(activity)) {
                                Log.d(TAG, "onItemClick: ${RewardVideoAds.instance()!!.loadAd(activity!!)}")
                                if (RewardVideoAds.instance() != null && RewardVideoAds.instance()!!.loadAd(
                                        activity!!
                                    ) != null
                                ) {
                                    val ad = RewardVideoAds.instance()!!.loadAd(activity!!)
                                    showWatchVideoDialog(position, ad, imagesItem.adCount)

                                } else {
                                    Toast.makeText(
                                        getActivity(),
                                        resources.getString(R.string.try_again_later),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            } else {
                                Toast.makeText(activity, "Please check your internet connection.", Toast.LENGTH_SHORT)
                                    .show()
                            }
                        } else {
                            if (requireParentFragment().parentFragmentManager.findFragmentByTag(
                                    "Card_Category_Dialog"
                                ) != null
                            ) {
                                val sheet =
                                    requireParentFragment().parentFragmentManager.findFragmentByTag(
                                        "Card_Category_Dialog"
                                    ) as CardCategorySheet?
                                sheet!!.dismiss()
                            }
                            startActivity(Intent(requireContext(), SubscriptionActivity::class.java))
                        }
                    }
                }

            }

            // The grid uses two columns with a 22dp spacing decoration, converted to pixels with
            // AdHelper.dp.
            val recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerViewCard)
            val layout = GridLayoutManager(getActivity(), 2)
            recyclerView!!.layoutManager = layout
            recyclerView.addItemDecoration(
                NoScrollLinearLayoutManagerDecoration(
                    2,
                    AdHelper.dp(resources, 22),
                    true
                )
            )
            recyclerView.itemAnimator = androidx.recyclerview.widget.DefaultItemAnimator()
            // An empty list is set before loading so updateList at the "PhotoCake" branch receives
            // a non-null list until the first emission arrives.
            cakePhotos = ArrayList()
            // The coroutine moves to the IO dispatcher at once inside getData and suspends, so the
            // adapters below are created before any result comes back on the main thread; the
            // adapter calls in getData are null-safe in any case.
            lifecycleScope.launch {
                getData()
            }
            // Only "PhotoCake" uses CakeLiveAdapter; "Card", "Cake" and any other type get a
            // CardLiveAdapter that starts empty.
            if (type == "PhotoCake") {
                cakeAdapter = CakeLiveAdapter(activity!!, cakeOnItemClickListener)
                cakeAdapter?.updateList(cakePhotos!!)
                recyclerView.adapter = cakeAdapter
            } else {
                adapter = CardLiveAdapter(requireContext(), cardOnItemClickListener)
                recyclerView.adapter = adapter
                recyclerView.isNestedScrollingEnabled = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }



    /**
     * Asks whether to watch a video or subscribe before any ad is shown; the parameters are passed
     * through unchanged to showRewardedAd.
     */
    private fun showWatchVideoDialog(position: Int, ad: RewardedAd?, adCount: Int) {
        var message: String = resources.getString(R.string.do_you_want_watch_video)
        // The card wording is used only when a card list has loaded and type is "Card"; "Cake" and
        // "PhotoCake" pages get the cake wording.
        if ((cardPhotos == null) || (type != "Card")) {
            message = resources.getString(R.string.do_you_want_watch_video_cake)
        } else {
            message = resources.getString(R.string.do_you_want_watch_video_card)
        }

        val watchVideoDialog = WatchVideoDialog(
            resources.getString(R.string.watch_video),
            message,
            resources.getString(R.string.watch_ad),
            resources.getString(R.string.subscribe),
            R.drawable.ic_video,
            object : WatchVideoDialog.Listener {
                // Subscribing closes the dialog and opens SubscriptionActivity without showing the
                // ad.
                override fun onSubscribe(bottomSheetDialog: WatchVideoDialog) {
                    bottomSheetDialog.dismiss()
                    startActivity(Intent(getActivity(), SubscriptionActivity::class.java))
                }

                // The dialog is dismissed before the ad is shown, so it is gone when the ad screen
                // appears.
                override fun onWatchAd(bottomSheetDialog: WatchVideoDialog) {
                    bottomSheetDialog.dismiss()
                    showRewardedAd(position, ad, adCount)
                }
            })
        // The dialog lives in this fragment's child manager, so it is tied to this page rather
        // than to the sheet.
        watchVideoDialog.show(childFragmentManager, "dialog")
    }

    /**
     * Example trace: an item with adCount 3 stores 2 after the reward and stays premium with the
     * new count; an item with adCount 1 stores 0, becomes free, is added to favourites and the
     * sheet closes. The ad must be non-null, or the force-unwrap below throws.
     */
    fun showRewardedAd(position: Int, ad: RewardedAd?, adCount: Int) {
        // The flag is raised before show so that the pause caused by the ad screen finds it
        // already true.
        isRewardShowing = true
        if (ad!!.isLoaded) {
            ad.show(getActivity(), object : RewardedAdCallback() {
                override fun onRewardedAdFailedToShow(errorCode: Int) {
                    isRewardShowing = false
                    // The ad-state reset targets the current state only when this ad is still the
                    // current ad of RewardVideoAds; otherwise it resets the pending state.
                    if (RewardVideoAds.currentAd() == ad) {
                        RewardVideoAds.instance()?.setState(RewardVideoAds.State.NONE)
                    } else {
                        RewardVideoAds.instance()?.setPendingState(RewardVideoAds.State.NONE)
                    }
                    // Another ad is requested right away so the next tap has one ready.
                    RewardVideoAds.instance()?.loadAd(activity!!)
                    Toast.makeText(getActivity(), "Please try again later.", Toast.LENGTH_SHORT).show()

                }

                override fun onRewardedAdOpened() {
                    isRewardShowing = true
                }

                override fun onUserEarnedReward(reward: RewardItem) {

                    // A non-null cardPhotos means a "Card" or "Cake" page has loaded; otherwise
                    // the cake-photo list is used.
                    if (cardPhotos != null) {
                        Log.d(TAG, "onUserEarnedReward: as $adCount")
                        var newAdCount = adCount
                        // The first value of the status pair tells whether a count is already
                        // stored for this image, which chooses between updating and saving the
                        // decremented count; getData reads the stored count back only when that
                        // value is true.
                        if (imageStore!!.getAdStatus(cardPhotos!![position].image).first) {
                            newAdCount--
                            imageStore!!.updateAdCount(cardPhotos!![position].image, newAdCount)
                        } else {
                            newAdCount--
                            imageStore!!.saveAdCount(cardPhotos!![position].image, newAdCount)
                        }
                        // The unlock decision uses the count from before this reward.
                        if (adCount > 1) {
                            // The item stays locked and shows the decremented count, e.g. 3
                            // becomes 2, and only its row is redrawn.
                            cardPhotos!![position].isPremium = true
                            cardPhotos!![position].adCount = newAdCount
                            adapter?.notifyItemChanged(position)

                        } else {
                            // Unlocking stores 0 through the ImageStore write above; on the next
                            // load getData sees a stored count of 0 and computes isPremium as
                            // false, so the item stays free.
                            cardPhotos!![position].isPremium = false
                            cardPhotos!![position].adCount = 0
                            // Adding the favourite needs a connection; offline the item is still
                            // unlocked locally but only a toast is shown.
                            if (NetworkHelper.isNetworkAvailable(activity)) {
                                favouriteStore?.addFavourite(cardPhotos!![position])
                                if (requireParentFragment().parentFragmentManager.findFragmentByTag(
                                        "Card_Category_Dialog"
                                    ) != null
                                ) {
                                    Log.d(TAG, "onUserEarnedReward: 1")
                                    val sheet =
                                        requireParentFragment().parentFragmentManager.findFragmentByTag(
                                            "Card_Category_Dialog"
                                        ) as CardCategorySheet?
                                    sheet!!.dismiss()
                                }
                            } else {
                                Toast.makeText(
                                    activity,
                                    "Please check internet connection",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    } else {
                        // Same countdown for cake photos, keyed by the cake photo's image, with
                        // rows redrawn through cakeAdapter.
                        var newAdCount = adCount
                        if (imageStore!!.getAdStatus(cakePhotos!![position].image).first) {
                            newAdCount--
                            imageStore!!.updateAdCount(cakePhotos!![position].image, newAdCount)
                        } else {
                            newAdCount--
                            imageStore!!.saveAdCount(cakePhotos!![position].image, newAdCount)
                        }
                        if (cakePhotos != null) {
                            if (adCount > 1) {
                                cakePhotos!![position].isPremium = true
                                cakePhotos!![position].adCount = newAdCount
                                cakeAdapter!!.notifyItemChanged(position)

                            } else {
                                cakePhotos!![position].isPremium = false
                                cakePhotos!![position].adCount = 0
                                if (NetworkHelper.isNetworkAvailable(activity)) {
                                    favouriteStore?.addCakeFavourite(cakePhotos!![position])
                                    if (requireParentFragment().parentFragmentManager.findFragmentByTag(
                                            "Card_Category_Dialog"
                                        ) != null
                                    ) {
                                        Log.d(TAG, "onUserEarnedReward: 1")
                                        val sheet =
                                            requireParentFragment().parentFragmentManager.findFragmentByTag(
                                                "Card_Category_Dialog"
                                            ) as CardCategorySheet?
                                        sheet!!.dismiss()
                                    }
                                } else {
                                    Toast.makeText(
                                        activity,
                                        "Please check internet connection",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        }
                    }



                    // After a reward the flag is cleared and another ad is requested;
                    // onRewardedAdClosed also reloads when the ad screen closes.
                    isRewardShowing = false
                    RewardVideoAds.instance()?.loadAd(activity!!)
                }


                // Closing resets the ad state the same way as a failed show, requests the next ad
                // and only then clears the flag.
                override fun onRewardedAdClosed() {
                    if (RewardVideoAds.currentAd() == ad) {
                        RewardVideoAds.instance()?.setState(RewardVideoAds.State.NONE)
                    } else {
                        RewardVideoAds.instance()?.setPendingState(RewardVideoAds.State.NONE)
                    }
                    RewardVideoAds.instance()?.loadAd(activity!!)
                    isRewardShowing = false
                }
            })
        } else {
            // An ad that is not loaded yet gets no dialog retry: the flag is cleared, a new load
            // is requested and a toast asks the user to try later.
            isRewardShowing = false
            RewardVideoAds.instance()?.loadAd(activity!!)
            Toast.makeText(getActivity(), "Please try again later.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Touch interception falls through to the default, which does not intercept, so taps still
     * reach the items; only disallow-intercept requests are logged.
     */
    private class RecyclerTouchListener : RecyclerView.SimpleOnItemTouchListener() {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            return super.onInterceptTouchEvent(rv, e)
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            super.onRequestDisallowInterceptTouchEvent(disallowIntercept)
            Log.d(TAG, "onRequestDisallowInterceptTouchEvent:  $disallowIntercept")
        }
    }

    /**
     * Grid layout manager whose scrolling in each direction needs both the base answer and
     * scrollEnabled; scrollEnabled starts false and nothing in this class sets it, so both methods
     * return false.
     */
    inner class NoScrollLinearLayoutManager protected constructor() :
        androidx.recyclerview.widget.GridLayoutManager(null, 0) {
        private var scrollEnabled = false

        override fun canScrollHorizontally(): Boolean {
            return super.canScrollHorizontally() && scrollEnabled
        }

        override fun canScrollVertically(): Boolean {
            return super.canScrollVertically() && scrollEnabled
        }
    }

    /**
     * Runs the whole load on the IO dispatcher with one branch per type; each collect block runs
     * again for every list the DAO flow emits, until lifecycleScope is cancelled. Results and
     * progress-bar changes go back to the main thread through withContext(Dispatchers.Main).
     */
    suspend fun getData() {
        withContext(Dispatchers.IO) {

            val db = AppDatabase.getDatabase(requireContext())
            // A local ImageStore is used here, separate from the field, and both read status by
            // the item's image.
            val imageStore = ImageStore(requireContext())
            if (type == "PhotoCake") {
                db.photoCakeDao().getPhotoCakesByCategory(category!!)
                    .collect { birthdayPhotoCake ->

                        if (birthdayPhotoCake.isEmpty()) {
                            withContext(Dispatchers.Main) {
                                view?.findViewById<ProgressBar>(R.id.progressBar1)
                                    ?.visibility = View.GONE
                            }
                        } else {
                            val cakePhotos = ArrayList<PhotoOnCakeModel>()
                            // With the "subscribed" preference set, every item is built as free
                            // with 0 coins and no ImageStore lookup, whatever the database says.
                            if (PrefsHelper.getBoolean(
                                    requireContext(),
                                    "subscribed",
                                    false
                                )
                            ) {
                                for (item in birthdayPhotoCake) cakePhotos.add(
                                    PhotoOnCakeModel(
                                        item.id,
                                        item.categoryId,
                                        item.sortOrder,
                                        item.categoryName,
                                        item.image,
                                        item.thumbnail,
                                        item.name,
                                        item.x,
                                        item.y,
                                        item.width,
                                        item.height,
                                        0,
                                        false
                                    )
                                )
                            } else {
                                for (item in birthdayPhotoCake) {
                                    val status = imageStore.getAdStatus(item.image)
                                    val adCount =
                                        if (status.second!! <= 0 && !status.first!!) item.coins else status.second!!
                                    Log.d(TAG, "getData: ${status.second} ${status.first} ${AdHelper.adCountFor(adCount)}")
                                    // Without a stored record the database flag decides; with one,
                                    // the item is premium while its stored count is non-zero, so a
                                    // stored (true, 2) stays locked and a stored (true, 0) is
                                    // free.
                                    val isPremium =
                                        if (!status.first!!) item.isPremium else status.second!! != 0
                                    val photo = PhotoOnCakeModel(
                                        item.id,
                                        item.categoryId,
                                        item.sortOrder,
                                        item.categoryName,
                                        item.image,
                                        item.thumbnail,
                                        item.name,
                                        item.x,
                                        item.y,
                                        item.width,
                                        item.height,
                                        item.coins,
                                        isPremium
                                    )
                                    // Remaining ads come from AdHelper.adCountFor of the item's
                                    // coins when nothing is stored, or else from the stored count
                                    // left by earlier rewards.
                                    val coins =
                                        if (!status.first!!) AdHelper.adCountFor(item.coins) else status.second!!
                                    photo.adCount = coins
                                    cakePhotos.add(photo)
                                }
                            }
                            // The order changes on every emission; the field below is set to the
                            // same list handed to the adapter, and showRewardedAd indexes that
                            // field with the tapped position.
                            Collections.shuffle(cakePhotos)
                            withContext(Dispatchers.Main) {
                                if (birthdayPhotoCake.isNotEmpty()) {
                                    view?.findViewById<ProgressBar>(R.id.progressBar1)!!
                                        .visibility = View.GONE
                                    // Replacing the field on the main thread keeps it in step with
                                    // the list the adapter was given.
                                    this@CardPagerFragment.cakePhotos = cakePhotos
                                    cakeAdapter?.updateList(cakePhotos)
                                }
                            }
                        }


                    }
            } else if (type == "Card") {
                // Card items build NameCakePhoto models with the same subscribed, stored-status
                // and shuffle rules as the cake-photo branch, and feed cardPhotos and adapter.
                db.cardDao().getCardsByCategory(category!!)
                    .collect { namePhoto ->
                        if (namePhoto.isEmpty()) {
                            withContext(Dispatchers.Main) {
                                view?.findViewById<ProgressBar>(R.id.progressBar1)
                                    ?.visibility = View.GONE
                            }
                        } else {
                            val cardPhotos = ArrayList<NameCakePhoto>()
                            if (PrefsHelper.getBoolean(
                                    requireContext(),
                                    "subscribed",
                                    false
                                )
                            ) {
                                for (item in namePhoto) cardPhotos.add(
                                    NameCakePhoto(
                                        item.id,
                                        item.categoryId,
                                        item.sortOrder,
                                        item.categoryName,
                                        item.image,
                                        item.thumbnail,
                                        0,
                                        false,
                                        item.name
                                    )
                                )
                            } else {
                                for (item in namePhoto) {
                                    val status = imageStore.getAdStatus(item.image)
                                    val isPremium =
                                        if (!status.first!!) item.isPremium else status.second!! != 0
                                    val description = NameCakePhoto(
                                        item.id,
                                        item.categoryId,
                                        item.sortOrder,
                                        item.categoryName,
                                        item.image,
                                        item.thumbnail,
                                        item.coins,
                                        isPremium,
                                        item.name
                                    )
                                    val adCount =
                                        if (!status.first!!) AdHelper.adCountFor(item.coins) else status.second!!
                                    description.adCount = adCount
                                    cardPhotos.add(description)
                                }
                            }
                            Collections.shuffle(cardPhotos)
                            withContext(Dispatchers.Main) {
                                if (namePhoto.isNotEmpty()) {
                                    view?.findViewById<ProgressBar>(R.id.progressBar1)!!
                                        .visibility = View.GONE
                                    this@CardPagerFragment.cardPhotos = cardPhotos
                                    adapter?.updateList(cardPhotos)
                                }
                            }
                        }

                    }
            } else if (type == "Cake") {
                db.cakeDao().getCakesByCategory(category!!)
                    .collect { namePhoto ->
                        if (namePhoto.isEmpty()) {
                            withContext(Dispatchers.Main) {
                                view?.findViewById<ProgressBar>(R.id.progressBar1)
                                    ?.visibility = View.GONE
                            }
                        } else {
                            // Subscribed users again get every cake free with 0 coins; otherwise
                            // the premium flag and ad count follow the stored status as in the
                            // other branches.
                            val cardPhotos = ArrayList<NameCakePhoto>()
                            if (PrefsHelper.getBoolean(
                                    requireContext(),
                                    "subscribed",
                                    false
                                )
                            ) {
                                for (item in namePhoto) cardPhotos.add(
                                    NameCakePhoto(
                                        item.id,
                                        item.categoryId,
                                        item.sortOrder,
                                        item.categoryName,
                                        item.image,
                                        item.thumbnail,
                                        0,
                                        false,
                                        item.name
                                    )
                                )
                            } else {
                                for (item in namePhoto) {
                                    val status = imageStore.getAdStatus(item.image)
                                    val isPremium =
                                        if (!status.first!!) item.isPremium else status.second!! != 0
                                    val description = NameCakePhoto(
                                        item.id,
                                        item.categoryId,
                                        item.sortOrder,
                                        item.categoryName,
                                        item.image,
                                        item.thumbnail,
                                        item.coins,
                                        isPremium,
                                        item.name
                                    )
                                    val coins =
                                        if (!status.first!!) AdHelper.adCountFor(item.coins) else status.second!!
                                    description.adCount = coins
                                    cardPhotos.add(description)
                                }
                            }
                            Collections.shuffle(cardPhotos)
                            withContext(Dispatchers.Main) {
                                if (namePhoto.isNotEmpty()) {
                                    view?.findViewById<ProgressBar>(R.id.progressBar1)!!
                                        .visibility = View.GONE
                                    this@CardPagerFragment.cardPhotos = cardPhotos
                                    adapter?.updateList(cardPhotos)
                                }
                            }
                        }

                    }
            }
        }

    }

}
