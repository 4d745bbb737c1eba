/*
 * Tests NativeAdManager's callbacks when every request gets no fill. A native banner reports
 * failure only after the main looper advances, and adds no views to its layout. With several
 * requests in flight, a banner replaced by a later one reports nothing, while the native request
 * and the last banner both fail. A unified request's no-fill moves the shared loadState from 1 to
 * 2.
 */
package app.nativeads

import android.os.Looper
import android.widget.FrameLayout
import com.facebook.ads.NativeAdLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NativeAdManagerTest {

    /**
     * Each outcome is prefixed with a name, so both the order and the source of callbacks can be
     * checked.
     */
    private fun recorder(outcomes: MutableList<String>, name: String) = object : NativeAdManager.AdLoadCallback {
        override fun onLoaded(loaded: Boolean) {
            outcomes += "$name loaded"
        }

        override fun onFailed(failed: Boolean) {
            outcomes += "$name failed"
        }
    }

    @Test
    fun aNativeBannerRequestWithNoFillEndsInTheFailureCallback() {
        val context = RuntimeEnvironment.getApplication()
        val layout = NativeAdLayout(context)
        val outcomes = mutableListOf<String>()
        NativeAdManager.loadNativeBannerAd(context, layout, recorder(outcomes, "banner"))
        // Nothing is reported before the looper runs, so the callback is asynchronous.
        assertEquals(emptyList<String>(), outcomes)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(listOf("banner failed"), outcomes)
        // A failed request leaves its layout empty.
        assertEquals(0, layout.childCount)
    }

    @Test
    fun eachRequestGoesOutAndABannerReplacesOnlyTheEarlierBanner() {
        val context = RuntimeEnvironment.getApplication()
        val outcomes = mutableListOf<String>()
        NativeAdManager.loadNativeAd(context, NativeAdLayout(context), recorder(outcomes, "native"))
        NativeAdManager.loadNativeBannerAd(context, NativeAdLayout(context), recorder(outcomes, "first banner"))
        NativeAdManager.loadNativeBannerAd(context, NativeAdLayout(context), recorder(outcomes, "second banner"))
        // loadState is shared static state, set directly here so that the step to 2 can be seen.
        NativeAdManager.loadState = 1
        NativeAdManager.loadUnifiedNativeAd(context, FrameLayout(context))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // the native ad on screen is left alone, the replaced banner is released and stays silent
        assertEquals(listOf("native failed", "second banner failed"), outcomes)
        // the unified request's no-fill steps the shared state
        assertEquals(2, NativeAdManager.loadState)
    }
}
