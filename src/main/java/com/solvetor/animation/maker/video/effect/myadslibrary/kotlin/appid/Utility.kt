package com.solvetor.animation.maker.video.effect.myadslibrary.kotlin.appid

import android.content.Context
import com.solvetor.animation.maker.video.effect.myadslibrary.kotlin.db.AppDatabase
import com.solvetor.animation.maker.video.effect.myadslibrary.kotlin.db.entity.AdIdRecord
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking

class Utility {
    companion object Companion {
        /**
         * Caches shared by every Utility instance for the life of the process; null means not
         * loaded yet, so the next fetch queries the database.
         */
        var googleBannerIds: Array<String?>? = null
        var googleInterstitialIds: Array<String?>? = null
        var googleNativeIds: Array<String?>? = null
        var googleRewardVideoIds: Array<String?>? = null
        var facebookInterstitialIds: Array<String?>? = null
        var facebookNativeIds: Array<String?>? = null
        var facebookNativeBannerIds: Array<String?>? = null
        /**
         * Toggling this never clears the caches, so IDs loaded before test mode was switched on
         * are returned again once it is switched off.
         */
        private var testMode: Boolean = false

        fun isTestMode(): Boolean {
            return testMode
        }

        fun setTestMode(testMode: Boolean) {
            this.testMode = testMode
        }
    }

    /**
     * Gets application IDs for Facebook [InterstitialAd] ads.
     *
     * @param context application context.
     * @param appId application ID.
     * @return returns Facebook interstitial ads IDs.
     */
    fun fetchFacebookInterstitialIds(context: Context?, appId: Int): Array<String?>? {

        // Blocks the calling thread until the query finishes, because the fetchers return plain
        // arrays rather than suspending.
        runBlocking {
            if (facebookInterstitialIds != null)
                return@runBlocking facebookInterstitialIds

            // An empty result is cached as an empty array, not null, so a Facebook category with
            // no records is never queried again.
            facebookInterstitialIds = queryIds(context, appId, 2, IdType.FACEBOOK)
        }

        return facebookInterstitialIds ?: arrayOf("")
    }

    /**
     * Gets application IDs for Facebook's [NativeAd] ads.
     *
     * @param context application context.
     * @param appId application ID.
     * @return returns Facebook native ads IDs.
     */
    fun fetchFacebookNativeIds(context: Context?, appId: Int): Array<String?>? {

        runBlocking {
            if (facebookNativeIds != null)
                return@runBlocking facebookNativeIds

            facebookNativeIds = queryIds(context, appId, 3, IdType.FACEBOOK)
        }
        return facebookNativeIds ?: arrayOf("")
    }

    /**
     * Gets application IDs for Facebook's [NativeBannerAd] ads.
     *
     * @param context application context.
     * @param appId application ID.
     * @return returns Facebook native banner ads IDs.
     */
    fun fetchFacebookNativeBannerIds(context: Context?, appId: Int): Array<String?>? {

        runBlocking {
            if (facebookNativeBannerIds != null)
                return@runBlocking facebookNativeBannerIds

            facebookNativeBannerIds = queryIds(context, appId, 5, IdType.FACEBOOK)

        }

        return facebookNativeBannerIds ?: arrayOf("")
    }

    /**
     * Gets application IDs for Google's [BannerAd] ads.
     *
     * @param context application context.
     * @param appId application ID.
     * @return returns Google banner ads IDs.
     */
    fun fetchGoogleBannerIds(context: Context?, appId: Int): Array<String?>? {
        runBlocking {
            // In test mode the database is never read, and nothing already cached is replaced.
            if (googleBannerIds == null && !isTestMode()) {
                val queriedIds =
                    queryIds(context, appId, 1, IdType.GOOGLE)
                googleBannerIds = queriedIds
                // Resetting an empty result to null makes the next call query again, so records
                // stored later are still picked up; until then callers get null.
                if (queriedIds.isEmpty()) {
                    googleBannerIds = null
                }
            }
        }
        // Outside test mode the result may be null when no record matched.
        if (!isTestMode()) return googleBannerIds
        // In test mode one fixed ID is repeated, with the count taken from the cached array; with
        // nothing cached, a single fixed ID is returned.
        if (googleBannerIds != null) {
            val newIds = ArrayList<String>()
            var i = 0
            val length = googleBannerIds!!.size
            while (i < length) {
                newIds.add("ca-app-pub-3940256099942544/6300978111")
                i++
            }
            if (newIds.size == 0)
            {
                newIds.add("a-app-pub-3940256099942544/6300978111")
            }
            return newIds.toTypedArray()
        }
        return arrayOf("ca-app-pub-3940256099942544/6300978111")
    }

    /**
     * Gets application IDs for Google's [InterstitialAd] ads.
     *
     * @param context application context.
     * @param appId application ID.
     * @return returns Google interstitial ads IDs.
     */
    fun fetchGoogleInterstitialIds(context: Context?, appId: Int): Array<String?>? {
        runBlocking {
            if (googleInterstitialIds == null && !isTestMode()) {
                googleInterstitialIds =
                    queryIds(
                        context,
                        appId,
                        2,
                        IdType.GOOGLE
                    )
                if (googleInterstitialIds!!.isEmpty()) {
                    googleInterstitialIds = null
                }
            }
        }
        if (!isTestMode()) return googleInterstitialIds
        if (googleInterstitialIds != null) {
            val newIds = ArrayList<String>()
            var i = 0
            val length = googleInterstitialIds!!.size
            while (i < length) {
                newIds.add("ca-app-pub-3940256099942544/1033173712")
                i++
            }
            if (newIds.size == 0)
            {
                newIds.add("ca-app-pub-3940256099942544/1033173712")
            }
            return newIds.toTypedArray()
        }
        return arrayOf("ca-app-pub-3940256099942544/1033173712")
    }

    /**
     * Gets application IDs for Google's [NativeAd] ads.
     *
     * @param context application context.
     * @param appId application ID.
     * @return returns Google native ads IDs.
     */
    fun fetchGoogleNativeIds(context: Context?, appId: Int): Array<String?>? {
        runBlocking {
            if (googleNativeIds == null && !isTestMode()) {
                googleNativeIds =
                    queryIds(context, appId, 3, IdType.GOOGLE)
                if (googleNativeIds!!.isEmpty()) {
                    googleNativeIds = null
                }
            }
        }
        if (!isTestMode()) return googleNativeIds
        if (googleNativeIds != null) {
            val newIds = ArrayList<String>()
            var i = 0
            val length = googleNativeIds!!.size
            while (i < length) {
                newIds.add("ca-app-pub-3940256099942544/2247696110")
                i++
            }
            if (newIds.size == 0)
            {
                newIds.add("ca-app-pub-3940256099942544/2247696110")
            }
            return newIds.toTypedArray()
        }
        return arrayOf("ca-app-pub-3940256099942544/2247696110")
    }

    /**
     * Gets application IDs for Google's [RewardedAd] ads.
     *
     * @param context application context.
     * @param appId application ID.
     * @return returns Google rewarded ads IDs.
     */
    fun fetchGoogleRewardVideoIds(context: Context?, appId: Int): Array<String?>? {

        runBlocking {
            if (googleRewardVideoIds == null && !isTestMode()) {
                googleRewardVideoIds =
                    queryIds(context, appId, 4, IdType.GOOGLE)
                if (googleRewardVideoIds!!.isEmpty()) {
                    googleRewardVideoIds = null
                }
            }
        }
        if (!isTestMode()) return googleRewardVideoIds
        if (googleRewardVideoIds != null) {
            val newIds = ArrayList<String>()
            var i = 0
            val length = googleRewardVideoIds!!.size
            while (i < length) {
                newIds.add("ca-app-pub-3940256099942544/5224354917")
                i++
            }
            if (newIds.size == 0)
            {
                newIds.add("ca-app-pub-3940256099942544/5224354917")
            }
            return newIds.toTypedArray()
        }
        return arrayOf("ca-app-pub-3940256099942544/5224354917")
    }

    /**
     * Gets ad IDs from the app database.
     *
     * @param context application context.
     * @param appId defines application ID which data should be queried for.
     * @param categoryId category needed (Google: 1 banner, 2 interstitial, 3 native,
     * 4 rewarded video; Facebook: 2 interstitial, 3 native, 5 native banner).
     * @param type defines if the Google or the Facebook ID of each record is taken.
     * @return returns found IDs, or an empty array if no matching record was found.
     */
    suspend fun queryIds(
        context: Context?,
        appId: Int,
        categoryId: Int,
        type: IdType?
    ): Array<String?> = coroutineScope {

        // Throws if context is null; every fetcher passes its context through unchanged.
        val db: AppDatabase = AppDatabase.getInstance(context!!)
        val ids: MutableList<String?> = ArrayList()

        // A null list of records yields an empty array, not an exception.
        val records: List<AdIdRecord?>? = db.adIdDao().getAdIds(appId)
        records?.forEach {
            // Null records and records from other categories are skipped. The category number only
            // has meaning together with the ID type, since Google and Facebook use different
            // numbers for the same kind of ad.
            if (it != null && it.categoryId == categoryId) {
                // Any type other than GOOGLE, including null, takes the Facebook ID.
                if (type == IdType.GOOGLE) {
                    // A missing ID becomes an empty string instead of being dropped, so each
                    // matching record still adds exactly one entry.
                    ids.add(it.googleId ?: "")
                } else {
                    ids.add(it.facebookId ?: "")
                }
            }
        }
        // Entries keep the order in which the DAO returned the records.
        ids.toTypedArray()
    }
}
