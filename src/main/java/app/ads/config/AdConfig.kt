package app.ads.config

import android.content.Context
import com.solvetor.animation.maker.video.effect.myadslibrary.kotlin.appid.Utility
import java.util.concurrent.atomic.AtomicReference

/**
 * This app's ad unit ids, read from the ad-id repository ([Utility] over its Room database).
 * An index past the stored ids, or no ids at all, gives "".
 */
class AdConfig private constructor(private val context: Context) {
    private val utility = Utility()

    /** Facebook native banner placement. */
    fun getBannerId(index: Int) = pick(utility.fetchFacebookNativeBannerIds(context, APP_ID), index)

    /** Facebook native placement. */
    fun getNativeId() = pick(utility.fetchFacebookNativeIds(context, APP_ID), 0)

    fun getFacebookPlacementId() = getNativeId()

    fun getFacebookInterstitialId() = pick(utility.fetchFacebookInterstitialIds(context, APP_ID), 0)

    /** Google native (unified) unit. */
    fun getUnifiedId(index: Int) = pick(utility.fetchGoogleNativeIds(context, APP_ID), index)

    fun getNativeUnitId(index: Int) = getUnifiedId(index)

    fun getInterstitialId(index: Int) = pick(utility.fetchGoogleInterstitialIds(context, APP_ID), index)

    fun getRewardedUnitId(index: Int) = pick(utility.fetchGoogleRewardVideoIds(context, APP_ID), index)

    private fun pick(ids: Array<String?>?, index: Int) = ids?.getOrNull(index) ?: ""

    /** Java's way in: `AdConfig.companion.getInstance()`. */
    object JavaAccess {
        fun getInstance(): AdConfig = instance.get()!!
    }

    companion object {
        /** This app's key in the ad-id table. */
        const val APP_ID = 1

        /** Set when the application starts. */
        val instance = AtomicReference<AdConfig>()

        @JvmField
        val companion = JavaAccess

        fun getAdIds(): AdConfig? = instance.get()

        fun init(context: Context) = instance.set(AdConfig(context.applicationContext))
    }
}
