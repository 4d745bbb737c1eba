/*
 * Checks under Robolectric that ad requests answered with no fill still settle. Both rewarded
 * slots start fresh requests, and the native helper reports exactly one failure to its listener.
 */
package app.ads.manager

import android.os.Looper
import com.facebook.ads.NativeAdLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdRequestsTest {

    @Test
    fun bothRewardedSlotsRequestAnAdAndAskAgainAfterNoFill() {
        val context = RuntimeEnvironment.getApplication()
        // With nothing loaded the lookup gives null; the slot objects are captured right after it,
        // so a new request later shows up as a different object.
        assertNull(RewardedAdManager.companion.getInstance().getLoadedRewardedAd(context))
        val primary = RewardedAdManager.primaryRewardedAd
        val secondary = RewardedAdManager.secondaryRewardedAd
        // 1.5 s of main-looper time lets each slot's no-fill answer arrive and run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        // the no-fill answer of each slot's request starts a new request in that slot
        assertNotSame(primary, RewardedAdManager.primaryRewardedAd)
        assertNotSame(secondary, RewardedAdManager.secondaryRewardedAd)
    }

    @Test
    fun aNativeRequestWithNoFillReachesTheListener() {
        val context = RuntimeEnvironment.getApplication()
        val outcomes = mutableListOf<String>()
        NativeAdHelper.loadNativeAd(context, NativeAdLayout(context), object : NativeAdHelper.Listener {
            override fun onAdLoaded(loaded: Boolean?) {
                outcomes += "loaded"
            }

            override fun onAdFailed(failed: Boolean?) {
                outcomes += "failed"
            }
        })
        // Two seconds of looper time lets the no-fill answer reach the listener.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Exactly one "failed" and no "loaded": the helper reports each request once.
        assertEquals(listOf("failed"), outcomes)
    }
}
