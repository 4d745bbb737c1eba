/*
 * Follows Home's GL test button to TestActivity: it checks that the started intent targets that
 * activity, builds the activity from the intent and, after the main looper idles, checks that its
 * GLTextureView has a GifRenderer.
 */
package com.example.birthday.video.kotlin.ui

import android.os.Looper
import android.widget.Button
import app.demo.ui.GifRenderer
import app.ids.ViewIds
import com.example.birthday.render.GLTextureView
import com.veldara.photo.birthday.cake.quotes.frame.editor.R
import com.veldara.photo.birthday.cake.quotes.frame.editor.activity.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TestActivityTest {

    @Test
    fun homeOpensTheGlTestWhichStartsWithItsGifRenderer() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<Button>(R.id.homeGlTest).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(TestActivity::class.java.name, intent.component!!.className)

        val activity = Robolectric.buildActivity(TestActivity::class.java, intent).setup().get()
        // Runs the work posted during setup before the renderer is read.
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.findViewById<GLTextureView>(ViewIds.glView)
        assertTrue(view.renderer is GifRenderer)
    }
}
