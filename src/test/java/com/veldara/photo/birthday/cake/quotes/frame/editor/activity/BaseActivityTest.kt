package com.veldara.photo.birthday.cake.quotes.frame.editor.activity

import android.os.Bundle
import android.view.View
import com.veldara.photo.birthday.cake.quotes.frame.editor.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {

    /** Sets its content in onCreate after super, as the app's screens do. */
    class HookedActivity : BaseActivity() {
        val calls = mutableListOf<String>()

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_home)
        }

        override fun initData() {
            calls += "data:" + (findViewById<View>(R.id.homeEntries) != null)
        }

        override fun initListeners() {
            calls += "listeners:" + (findViewById<View>(R.id.homeEntries) != null)
        }
    }

    @Test
    fun hooksRunAfterTheSubclassSetsItsContentAndFindTheirViews() {
        val activity = Robolectric.buildActivity(HookedActivity::class.java).setup().get()
        assertEquals(listOf("data:true", "listeners:true"), activity.calls)
    }
}
