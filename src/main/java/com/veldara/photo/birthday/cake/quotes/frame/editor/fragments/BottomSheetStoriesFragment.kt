/*
 * Shows a bottom sheet grid of stories and hands the chosen one back to the hosting
 * BDayCakeActivity through StoryPickerListener when the sheet is dismissed. The view model
 * supplies the list, which an observer copies into storyList and the adapter. A click on a free
 * story selects it at once, while a premium one leads to a watch-video dialog and rewarded ad, or
 * to the subscription screen. A watched ad lowers the story's stored unlock count through
 * StoriesManager, and the last needed ad frees the story and selects it. The adShowing flag is
 * shared between onPause and the ad callbacks so that an ad covering the app does not close the
 * sheet.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.fragments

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
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import app.ids.ViewIds
import app.storage.path.GridSpacingDecoration
import app.nativeads.NativeAdManager
import network.status.NetworkHelper
import com.veldara.photo.birthday.cake.quotes.frame.editor.prefs.PreferenceHelper
import app.ids.stories.StoriesManager
import com.veldara.photo.birthday.cake.quotes.frame.editor.ads.AdHelper
import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment
import com.facebook.ads.AdSettings
import com.facebook.ads.NativeAdLayout
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdCallback
import com.veldara.photo.birthday.cake.quotes.frame.editor.Ad_Helper.RewardVideoAds
import com.veldara.photo.birthday.cake.quotes.frame.editor.R
import com.veldara.photo.birthday.cake.quotes.frame.editor.activity.BDayCakeActivity
import com.veldara.photo.birthday.cake.quotes.frame.editor.activity.BaseActivity
import com.veldara.photo.birthday.cake.quotes.frame.editor.activity.SubscriptionActivity
import com.veldara.photo.birthday.cake.quotes.frame.editor.adapter.StoryLiveNewAdapter
import com.veldara.photo.birthday.cake.quotes.frame.editor.categorys.dialog.WatchVideoDialog
import com.veldara.photo.birthday.cake.quotes.frame.editor.data.model.StoriesModel
import com.veldara.photo.birthday.cake.quotes.frame.editor.viewmodel.StoriesFragmentViewModel

class BottomSheetStoriesFragment : SuperBottomSheetFragment() {
    /**
     * Latest non-empty list from the view model. The reward handler indexes it with the adapter
     * position, so it must be the same list the adapter shows.
     */
    private var storyList: ArrayList<StoriesModel>? = null
    /**
     * Stays null unless a free or newly unlocked story is chosen. onDismiss passes whatever it
     * holds, so closing without a pick reports null.
     */
    private var selectedStory: StoriesModel? = null
    private var pickerListener: StoryPickerListener? = null
    private var storiesManager: StoriesManager? = null
    private var adapter: StoryLiveNewAdapter? = null
    private var activity: Activity? = null
    /**
     * True while a rewarded ad is about to show or is on screen. onPause reads it to keep the
     * sheet open while the ad covers the app.
     */
    private var adShowing: Boolean = false
    private var baseActivity:BaseActivity?=null
    /**
     * Both casts throw ClassCastException unless the host is a BDayCakeActivity that is also a
     * BaseActivity. The pick callbacks and the work-state observer rely on them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        pickerListener = context as BDayCakeActivity
        baseActivity=context as BaseActivity?
    }

    private val viewModel: StoriesFragmentViewModel by viewModels()
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
    }

    /**
     * Implemented by the host. onDismiss calls onStorySelected before dismiss.
     */
    interface StoryPickerListener {
        fun onStorySelected(story: StoriesModel?)
        fun dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // initialize gets the context here, before onViewCreated calls loadStories.
        viewModel.initialize(requireContext())
        return inflater.inflate(
            R.layout.fragment_bottomsheet_stories, container,
            false
        )
    }


    /**
     * Drops the list, listener, manager, adapter and activity references held by this sheet once
     * it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        storyList?.clear()
        storyList = null
        selectedStory = null
        pickerListener = null
        storiesManager = null
        adapter = null
        activity = null
        System.gc()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Runs on each dismissal, whether by a pick, back, an ad unlock or onPause. The host first
     * hears the outcome, which is null when nothing was picked, and then gets its own dismiss
     * call.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (pickerListener != null)
            pickerListener?.onStorySelected(selectedStory)

        if (pickerListener != null)
            pickerListener?.dismiss()

        super.onDismiss(dialog)
    }

    /**
     * Leaving the app closes the sheet, but a rewarded ad opening also pauses it. adShowing is set
     * before the ad is shown, and it keeps the sheet alive in that case.
     */
    override fun onPause() {
        super.onPause()
        if (!adShowing) {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = getActivity()
        storiesManager = StoriesManager(activity)
        // Non-subscribers get the ad area and the banner, with no share button. A rewarded ad is
        // preloaded so that a later unlock can start at once. Subscribers get the share button
        // instead of the ads.
        if (!PreferenceHelper.getBoolean(getActivity(), "subscribed", false)) {
            requireView().findViewById<RelativeLayout>(ViewIds.adLayout).visibility =
                RelativeLayout.VISIBLE
            requireView().findViewById<ImageView>(ViewIds.btnShare).visibility = View.GONE

            RewardVideoAds.getAds()?.loadAd(activity!!)

            loadFacebookBannerAd()
        } else {
            requireView().findViewById<RelativeLayout>(ViewIds.adLayout).visibility =
                RelativeLayout.GONE
            requireView().findViewById<ImageView>(ViewIds.btnShare).visibility = View.VISIBLE
        }

        requireView().findViewById<ImageView>(ViewIds.icBack).setOnClickListener {
            dismiss()
        }
        // Closes the sheet first, so onDismiss reports the current selection, and then opens the
        // subscription screen.
        requireView().findViewById<ImageView>(ViewIds.btnAd).setOnClickListener {
            dismiss()
            startActivity(Intent(getActivity(), SubscriptionActivity::class.java))
        }
        requireView().findViewById<ImageView>(ViewIds.btnShare).setOnClickListener {
            shareApp()
        }

        // Two columns. The spacing decoration uses the same count, with 22dp converted to pixels.
        val gridLayoutManager = GridLayoutManager(activity, 2)
        requireView().findViewById<RecyclerView>(ViewIds.recyclerSticker).apply {
            layoutManager = gridLayoutManager
            addItemDecoration(GridSpacingDecoration(2, AdHelper.dpToPx(this@BottomSheetStoriesFragment.resources, 22), true))
            itemAnimator = DefaultItemAnimator()
        }
        val adapterListener = object : StoryLiveNewAdapter.StoryClickListener {
            override fun onStoryClick(position: Int, story: StoriesModel) {
                // A premium story whose coins are below 50 goes through the ad unlock. For
                // example, coins 30 leads to the dialog, while coins 50 opens subscriptions. A
                // free story is selected and the sheet is closed, which delivers it through
                // onDismiss.
                if (story.isPremium) {
                    if (story.coins < 50) {
                        // The ad path needs a connection and a ready ad from RewardVideoAds. A
                        // null from getAds or from loadAd shows the try-again toast instead.
                        if (NetworkHelper.isNetworkAvailable(activity)) {
                            if (RewardVideoAds.getAds() != null) {
                                // A non-null result from loadAd counts as a ready ad. It is
                                // fetched again and handed to the dialog with the story's
                                // remaining ad count.
                                if (RewardVideoAds.getAds()?.loadAd(activity!!) != null) {
                                    val rewardedAd =
                                        RewardVideoAds.getAds()?.loadAd(activity!!)
                                    showWatchVideoDialog(position, rewardedAd, story.adCount)
                                } else
                                    Toast.makeText(
                                        activity,
                                        resources.getString(R.string.try_again_later),
                                        Toast.LENGTH_SHORT
                                    ).show()
                            }else
                                Toast.makeText(
                                    activity,
                                    resources.getString(R.string.try_again_later),
                                    Toast.LENGTH_SHORT
                                ).show()
                        } else {
                            Toast.makeText(
                                activity,
                                "Please check your internet connection.",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        dismiss()
                        startActivity(Intent(requireContext(), SubscriptionActivity::class.java))
                    }
                } else {
                    selectedStory = story
                    dismiss()
                }
            }
        }
        adapter = StoryLiveNewAdapter(
            requireContext(), adapterListener
        )
        requireView().findViewById<RecyclerView>(ViewIds.recyclerSticker).apply {
            adapter = this@BottomSheetStoriesFragment.adapter
        }



        // An empty list means stories are not ready yet, so the sheet waits on the host's
        // background work and closes with a toast only if that work fails. A non-empty list
        // replaces storyList and the adapter's data together, so their positions match.
        viewModel.getStoryListLiveData().observe(this, Observer<ArrayList<StoriesModel>> {
            if (it.size == 0) {
                baseActivity?.observeWorkState {
                    if(it== WorkInfo.State.FAILED){
                        dismiss()
                        Toast.makeText(requireContext(), "Please try again", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            } else {
                storyList = it
                adapter?.updateList(it)
            }
        })
        // Called after the observer is registered, so the result reaches it.
        viewModel.loadStories()
    }

    /**
     * Sends plain text with a subject through a chooser, so the user picks the target app.
     */
    private fun shareApp() {
        val shareText =
            "\nGo with Name Photo On Birthday Cake and Make Someone's day very special....\n\n" +
                    "https://play.google.com/store/apps/details?id=com.veldara.photo.birthday.cake.quotes.frame.editor"
        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Name Photo On Birthday Cake")
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText)
        startActivity(Intent.createChooser(sendIntent, resources.getString(R.string.choose_one)))
    }

    /**
     * The dialog is added to childFragmentManager, so it belongs to this sheet. position and
     * adCount pass through unchanged to showRewardedAd.
     */
    private fun showWatchVideoDialog(position: Int, rewardedAd: RewardedAd?, adCount: Int) {
        val sheetDialog =
            WatchVideoDialog(resources.getString(R.string.watch_video),
                "Watch an Ad to unlock story",
                resources.getString(R.string.watch_ad),
                resources.getString(R.string.subscribe),
                R.drawable.ic_video,
                object :
                    WatchVideoDialog.OnDialogButtonClickListener {
                    override fun onSubscribeClick(bottomSheetDialog: WatchVideoDialog) {
                        bottomSheetDialog.dismiss()
                        startActivity(
                            Intent(
                                getActivity(),
                                SubscriptionActivity::class.java
                            )
                        )
                    }

                    // The dialog is closed before the ad starts, so it is not left behind the ad.
                    override fun onWatchAdClick(bottomSheetDialog: WatchVideoDialog) {
                        bottomSheetDialog.dismiss()
                        showRewardedAd(position, rewardedAd, adCount)
                    }
                })
        sheetDialog.show(childFragmentManager, "dialog")

    }

    /**
     * adShowing is set first so that the pause caused by the ad's screen does not dismiss the
     * sheet. A null ad throws NullPointerException. An ad that has not loaded yet only triggers a
     * new load and a toast.
     */
    private fun showRewardedAd(position: Int, rewardedAd: RewardedAd?, adCount: Int) {
        adShowing = true
        if (rewardedAd != null) {
            if (rewardedAd.isLoaded) {
                val adCallback = object : RewardedAdCallback() {
                    override fun onRewardedAdOpened() {
                        adShowing = true
                    }

                    override fun onRewardedAdClosed() {
                        adShowing = false
                        val rewardedAds = RewardVideoAds.getAds()
                        // If the ad just shown is still the one RewardVideoAds holds as loaded,
                        // its show state is reset. Otherwise its load state is reset. A new ad is
                        // then requested for the next unlock, unless the reward already closed
                        // the sheet (onDestroy drops activity); the sheet's next opening loads one.
                        if (RewardVideoAds.getLoadedAd() == rewardedAd) {
                            RewardVideoAds.getAds()
                                ?.setShowState(RewardVideoAds.State.NONE)
                        } else {
                            RewardVideoAds.getAds()
                                ?.setLoadState(RewardVideoAds.State.NONE)
                        }
                        activity?.let { RewardVideoAds.getAds()?.loadAd(it) }
                    }

                    // Each reward lowers the count by one and stores it. updateUnlockCount is used
                    // when the story's status LiveData holds false, and
                    // updateUnlockCountAndPremium when it holds true. The status value must
                    // already be set, or the !! throws.
                    override fun onUserEarnedReward(reward: RewardItem) {
                        adShowing = false
                        var tempCount = adCount
                        val statusLiveData = storiesManager!!.getStatus(storyList!![position].image)
                        if (!statusLiveData.value!!) {
                            storiesManager!!.updateUnlockCount(
                                storyList!![position].image,
                                --tempCount
                            )
                        } else {
                            storiesManager!!.updateUnlockCountAndPremium(
                                storyList!![position].image,
                                --tempCount
                            )
                        }

                        // The branch tests the count from before the decrement. With adCount 3,
                        // the stored count becomes 2, the story stays premium with adCount 2, and
                        // only its cell is redrawn. With adCount 1, the count drops to 0, the
                        // story turns free and, if online, is selected and the sheet is closed.
                        if (storyList != null) {
                            if (adCount > 1) {
                                storyList!![position].isPremium = true
                                storyList!![position].adCount = tempCount
                                adapter!!.notifyItemChanged(position)
                            } else {
                                storyList!![position].isPremium = false
                                storyList!![position].adCount = 0
                                if (NetworkHelper.isNetworkAvailable(activity)) {
                                    selectedStory = storyList!![position]
                                    dismiss()
                                } else Toast.makeText(
                                    activity,
                                    "Please check internet connection",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                        // Requests the next ad so that another unlock can follow.
                        RewardVideoAds.getAds()?.loadAd(activity!!)
                    }

                    // Resets the same ad state that onRewardedAdClosed would, reloads, and tells
                    // the user to retry. No unlock count changes.
                    override fun onRewardedAdFailedToShow(errorCode: Int) {
                        adShowing = false
                        if (RewardVideoAds.getLoadedAd() == rewardedAd) {
                            RewardVideoAds.getAds()
                                ?.setShowState(RewardVideoAds.State.NONE)
                        } else {
                            RewardVideoAds.getAds()
                                ?.setLoadState(RewardVideoAds.State.NONE)
                        }
                        RewardVideoAds.getAds()?.loadAd(activity!!)
                        Toast.makeText(
                            activity,
                            "Please try again later.",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                // The callbacks above handle the ad's events. The flag stays true until a close,
                // an earned reward or a failure to show clears it.
                rewardedAd.show(activity, adCallback)
            } else {
                // Cleared here because no ad will open to clear it.
                adShowing = false
                RewardVideoAds.getAds()?.loadAd(activity!!)
                Toast.makeText(
                    activity,
                    "Please try again later.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            throw NullPointerException()
        }
    }


    /**
     * Loads a native banner into the ad container. Each step is wrapped in try/catch, so an ad or
     * view error only prints a stack trace.
     */
    private fun loadFacebookBannerAd(){
        Log.d("StoriesFragment", "showFacebookBannerAd: ")
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID")

        try {
            if(requireView().findViewById<NativeAdLayout>(ViewIds.native_ad_container)!=null) {
                NativeAdManager.loadNativeBannerAd(
                    requireContext(),
                    requireView().findViewById(ViewIds.native_ad_container),
                    object : NativeAdManager.AdLoadCallback {
                        // The grid gets bottom padding of _110sdp so that its last rows can scroll
                        // above the banner. post defers this to the container's message queue. The
                        // view lookups are null-safe because the sheet may be gone by then.
                        override fun onLoaded(isFacebook: Boolean) {
                            try {
                                this@BottomSheetStoriesFragment.view?.findViewById<NativeAdLayout>(ViewIds.native_ad_container)
                                    ?.apply {
                                        post {
                                            try {
                                                this@BottomSheetStoriesFragment.view?.findViewById<RecyclerView>(ViewIds.recyclerSticker)?.setPadding(
                                                    0,
                                                    0,
                                                    0,
                                                    this@BottomSheetStoriesFragment.resources.getDimension(R.dimen._110sdp).toInt()
                                                )
                                            }catch (e:Exception){
                                                e.printStackTrace()
                                            }
                                        }
                                    }
                            }catch (e:Exception){
                                e.printStackTrace()
                            }
                        }

                        // On failure nothing changes, and the grid keeps no bottom padding.
                        override fun onFailed(isFacebook: Boolean) {}
                    })
            }
        }catch (e:java.lang.Exception){e.printStackTrace()}
    }
}
