package com.veldara.photo.birthday.cake.quotes.frame.editor.Ad_Helper

import android.app.Activity
import app.ads.config.AdConfig
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/**
 * Two rewarded-ad slots: the current one is offered to the user while the other (pending) one loads, so a
 * second unlock need not wait. A failed load leaves its slot NONE; the next [loadAd] starts it again.
 */
class RewardVideoAds private constructor() {
    enum class State { NONE, LOADING, LOADED }

    private val ads = arrayOfNulls<RewardedAd>(2)
    private val states = arrayOf(State.NONE, State.NONE)
    private var current = 0

    /** The loaded ad, the current slot's first; null when none is loaded, after starting the idle slots. */
    fun loadAd(activity: Activity): RewardedAd? {
        for (slot in intArrayOf(current, 1 - current)) {
            if (states[slot] == State.LOADED) {
                current = slot
                return ads[slot]
            }
        }
        for (slot in 0..1) if (states[slot] == State.NONE) load(activity, slot)
        return null
    }

    private fun load(activity: Activity, slot: Int) {
        val ad = RewardedAd(activity, AdConfig.instance.get()!!.getRewardedUnitId(0))
        ads[slot] = ad
        states[slot] = State.LOADING
        ad.loadAd(AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onRewardedAdLoaded() {
                if (ads[slot] === ad) states[slot] = State.LOADED
            }

            override fun onRewardedAdFailedToLoad(errorCode: Int) {
                if (ads[slot] === ad) states[slot] = State.NONE
            }
        })
    }

    fun setState(state: State) {
        states[current] = state
    }

    fun setPendingState(state: State) {
        states[1 - current] = state
    }

    fun setShowState(state: State) = setState(state)

    fun setLoadState(state: State) = setPendingState(state)

    companion object {
        private val shared = RewardVideoAds()

        fun getAds(): RewardVideoAds? = shared

        fun getInstance(): RewardVideoAds? = shared

        fun instance(): RewardVideoAds? = shared

        /** The ad in the current slot, the one last offered. */
        fun currentAd(): RewardedAd? = shared.ads[shared.current]

        fun getLoadedAd() = currentAd()
    }
}
