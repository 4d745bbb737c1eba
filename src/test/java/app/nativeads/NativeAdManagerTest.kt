package app.nativeads

import android.os.Looper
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

    @Test
    fun aNativeBannerRequestWithNoFillEndsInTheFailureCallback() {
        val context = RuntimeEnvironment.getApplication()
        val layout = NativeAdLayout(context)
        val outcomes = mutableListOf<String>()
        NativeAdManager.loadNativeBannerAd(context, layout, object : NativeAdManager.AdLoadCallback {
            override fun onLoaded(loaded: Boolean) {
                outcomes += "loaded"
            }

            override fun onFailed(failed: Boolean) {
                outcomes += "failed"
            }
        })
        assertEquals(emptyList<String>(), outcomes)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(listOf("failed"), outcomes)
        assertEquals(0, layout.childCount)
    }
}
