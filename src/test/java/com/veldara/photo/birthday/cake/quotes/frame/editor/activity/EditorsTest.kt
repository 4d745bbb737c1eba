package com.veldara.photo.birthday.cake.quotes.frame.editor.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veldara.photo.birthday.cake.quotes.frame.editor.R
import com.veldara.photo.birthday.cake.quotes.frame.editor.categorys.CardCategorySheet
import com.veldara.photo.birthday.cake.quotes.frame.editor.categorys.fragments.CardPagerFragment
import com.veldara.photo.birthday.cake.quotes.frame.editor.data.db.AppDatabase
import com.veldara.photo.birthday.cake.quotes.frame.editor.fragments.AddTextFragment
import com.veldara.photo.birthday.cake.quotes.frame.editor.fragments.BottomSheetFragmentDiscard
import com.veldara.photo.birthday.cake.quotes.frame.editor.fragments.BottomSheetStoriesFragment
import com.veldara.photo.birthday.cake.quotes.frame.editor.fragments.Fragment1
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration

/** The card and cake editors as Home opens them, with the category sheet, the stories sheet and the text panel. */
@RunWith(RobolectricTestRunner::class)
class EditorsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun closeDatabase() {
        // WorkManager outlives the test: the screens' work observers go with their screens
        opened.forEach { it.pause().stop().destroy() }
        AppDatabase.getDatabase(app).close()
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    /** Work, Room, Glide and the panel's font loading run off the test's thread: the main looper runs until [condition]. */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    /** Taps Home's [button] and starts the screen it asks for. */
    private fun <T : Activity> openFromHome(button: Int, type: Class<T>): T {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().also { opened += it }.get()
        home.findViewById<View>(button).performClick()
        val intent: Intent = shadowOf(home).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().also { opened += it }.get()
    }

    @Test
    fun homeOpensBothEditors() {
        val card = openFromHome(R.id.homeCardEditor, BdayCardNewActivity::class.java)
        waitUntil { BdayCardNewActivity.progressDialog?.isShowing == false }
        assertEquals(card.getString(R.string.editor_card_title), card.findViewById<TextView>(R.id.toolbar_title).text)
        // runTask's palette: white, then R.array.colors
        assertEquals(-1, card.colorList!![0])
        assertEquals(card.secondaryColorList, card.colorList!!.drop(1))
        assertTrue(card.supportFragmentManager.findFragmentById(R.id.photo_fragment) is Fragment1)

        val cake = openFromHome(R.id.homeCakeEditor, BDayCakeActivity::class.java)
        assertEquals(cake.getString(R.string.editor_cake_title), cake.findViewById<TextView>(R.id.toolbar_title).text)
    }

    @Test
    fun cardPickedInTheSheetShowsInTheEditor() {
        val card = openFromHome(R.id.homeCardEditor, BdayCardNewActivity::class.java)
        waitUntil { BdayCardNewActivity.progressDialog?.isShowing == false }
        card.findViewById<View>(R.id.btnCategory).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = card.supportFragmentManager.findFragmentByTag("Card_Category_Dialog") as CardCategorySheet
        var grid: RecyclerView? = null
        waitUntil {
            grid = sheet.childFragmentManager.fragments.filterIsInstance<CardPagerFragment>()
                .firstOrNull { it.isResumed }?.view?.findViewById(R.id.recyclerViewCard)
            grid?.childCount == 2
        }
        // the free card of the stand-in server's first card category
        (0 until 2).map { grid!!.getChildAt(it) }.single { it.findViewById<View>(R.id.imgLock).visibility != View.VISIBLE }
            .performClick()
        waitUntil { card.findViewById<View>(R.id.progressBar4).visibility == View.GONE && card.cardItems!!.isNotEmpty() }
        assertEquals("Blue", card.cardItems!!.single().name)
        assertNotNull(card.findViewById<ImageView>(R.id.cakeImage).drawable)
    }

    @Test
    fun textAddedAndSavedIsAJpegInMyCreationsCakeFolder() {
        val cake = openFromHome(R.id.homeCakeEditor, BDayCakeActivity::class.java)
        cake.findViewById<View>(R.id.btnText).performClick()
        val panel = cake.supportFragmentManager.findFragmentById(R.id.frmTextFragment) as AddTextFragment
        waitUntil { panel.requireView().findViewById<RecyclerView>(R.id.recyclerFont).adapter != null }
        panel.requireView().findViewById<EditText>(R.id.edtTextSticker).setText("  Happy Birthday ")
        cake.findViewById<View>(R.id.imgBtnDone).performClick()
        assertEquals("Happy Birthday", cake.findViewById<TextView>(R.id.txtSticker).text.toString())
        assertEquals(View.GONE, cake.findViewById<View>(R.id.layoutText).visibility)

        cake.findViewById<View>(R.id.btnSave).performClick()
        // Save asks for storage first and saves once it is granted
        val request = shadowOf(cake).lastRequestedPermission
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        cake.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val saved = File(Environment.getExternalStorageDirectory(), "Photo On Cake/Cake").listFiles()!!.single()
        assertTrue(saved.name.endsWith(".jpg"))
        assertArrayEquals(byteArrayOf(0xFF.toByte(), 0xD8.toByte()), saved.readBytes().copyOf(2))
        // saved work leaves without asking
        cake.onBackPressed()
        assertTrue(cake.isFinishing)
    }

    @Test
    fun backWithUnsavedTextAsksFirstAndDiscardLeaves() {
        val card = openFromHome(R.id.homeCardEditor, BdayCardNewActivity::class.java)
        card.showTextPanel("Hi")
        waitUntil { card.supportFragmentManager.findFragmentById(R.id.frmTextFragment)?.view != null }
        card.onBackPressed() // closes the panel only
        assertEquals(View.GONE, card.findViewById<View>(R.id.layoutText).visibility)
        card.showTextPanel("Hi")
        card.findViewById<View>(R.id.imgBtnDone).performClick()
        card.onBackPressed()
        assertFalse(card.isFinishing)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = card.supportFragmentManager.findFragmentByTag("discard") as BottomSheetFragmentDiscard
        dialog.requireView().findViewById<View>(R.id.btnPositive).performClick()
        assertTrue(card.isFinishing)
    }

    @Test
    fun quotePickedFromTheListOpensTheTextPanelWithIt() {
        val card = openFromHome(R.id.homeCardEditor, BdayCardNewActivity::class.java)
        card.findViewById<View>(R.id.btnText).performClick()
        card.findViewById<View>(R.id.btnQuotes).performClick()
        val quotes = card.findViewById<RecyclerView>(R.id.recycleQuotes)
        waitUntil { quotes.childCount > 0 }
        quotes.getChildAt(1).performClick()
        val panel = card.supportFragmentManager.findFragmentById(R.id.frmTextFragment) as AddTextFragment
        assertEquals(card.resources.getStringArray(R.array.quotes)[1], panel.requireView().findViewById<EditText>(R.id.edtTextSticker).text.toString())
    }

    @Test
    fun storiesSheetDeliversThePickedStoryToTheCakeEditor() {
        val cake = openFromHome(R.id.homeCakeEditor, BDayCakeActivity::class.java)
        cake.findViewById<View>(R.id.btnStory).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = cake.supportFragmentManager.findFragmentByTag("Stories_Dialog") as BottomSheetStoriesFragment
        var grid: RecyclerView? = null
        waitUntil {
            grid = sheet.view?.findViewById(R.id.recyclerSticker)
            grid?.childCount == 2
        }
        grid!!.getChildAt(0).performClick() // the free story
        waitUntil { cake.findViewById<ImageView>(R.id.storyImage).drawable != null }
        assertTrue(cake.edited)
        assertTrue(cake.supportFragmentManager.findFragmentByTag("Stories_Dialog") == null)
    }
}
