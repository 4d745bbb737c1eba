/*
 * Exercises the card editor (BdayCardNewActivity) and the cake editor (BDayCakeActivity) end to
 * end, each started through openFromHome from the intent Home's button really sends. Every
 * controller built goes into opened and is torn down after each test, and then the Room database
 * is closed and its singleton cleared. pickFreeInSheet acts as the user in the category sheet;
 * answerChooser answers the system image chooser and serves a generated PNG through a registered
 * content URI. Save tests decode the written file and compare pixels with near.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.activity

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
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
import com.veldara.photo.birthday.cake.quotes.frame.editor.fragments.BoyfriendFragment
import com.veldara.photo.birthday.cake.quotes.frame.editor.fragments.CardPhotoFragment
import com.veldara.photo.birthday.cake.quotes.frame.editor.waitUntil
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import kotlin.math.abs

/** The card and cake editors as Home opens them, with the category sheet, the stories sheet and the text panel. */
@RunWith(RobolectricTestRunner::class)
class EditorsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every controller built in a test, Home's included, so teardown can destroy them all.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun closeDatabase() {
        // WorkManager outlives the test: the screens' work observers go with their screens
        opened.forEach { it.pause().stop().destroy() }
        // Closing alone would leave the cached instance pointing at a closed database. Clearing
        // the static INSTANCE field makes the next getDatabase build a new one.
        AppDatabase.getDatabase(app).close()
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    /** Taps Home's [button] and starts the screen it asks for. */
    private fun <T : Activity> openFromHome(button: Int, type: Class<T>): T {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().also { opened += it }.get()
        home.findViewById<View>(button).performClick()
        val intent: Intent = shadowOf(home).nextStartedActivity
        // Checks that the intent targets the expected screen before that screen is built from it.
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().also { opened += it }.get()
    }

    @Test
    fun homeOpensBothEditors() {
        val card = openFromHome(R.id.homeCardEditor, BdayCardNewActivity::class.java)
        // The card editor's static progress dialog hides once loading ends; the title and colour
        // lists are read only after that.
        waitUntil { BdayCardNewActivity.progressDialog?.isShowing == false }
        assertEquals(card.getString(R.string.editor_card_title), card.findViewById<TextView>(R.id.toolbar_title).text)
        // runTask's palette: white, then R.array.colors
        assertEquals(-1, card.colorList!![0])
        assertEquals(card.secondaryColorList, card.colorList!!.drop(1))
        assertTrue(card.supportFragmentManager.findFragmentById(R.id.photo_fragment) is CardPhotoFragment)

        val cake = openFromHome(R.id.homeCakeEditor, BDayCakeActivity::class.java)
        assertEquals(cake.getString(R.string.editor_cake_title), cake.findViewById<TextView>(R.id.toolbar_title).text)
    }

    /** Taps the editor's [button] and, in the category sheet it opens, the free item of the first category. */
    private fun pickFreeInSheet(editor: EditorActivity, button: Int) {
        editor.findViewById<View>(button).performClick()
        // Lets the sheet's fragment transaction run, so the sheet can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = editor.supportFragmentManager.findFragmentByTag("Card_Category_Dialog") as CardCategorySheet
        var grid: RecyclerView? = null
        // Only the resumed pager page is read, since other pages can also have views. Two children
        // means both items of that category are bound.
        waitUntil {
            grid = sheet.childFragmentManager.fragments.filterIsInstance<CardPagerFragment>()
                .firstOrNull { it.isResumed }?.view?.findViewById(R.id.recyclerViewCard)
            grid?.childCount == 2
        }
        // the free item of the stand-in server's first category
        (0 until 2).map { grid!!.getChildAt(it) }.single { it.findViewById<View>(R.id.imgLock).visibility != View.VISIBLE }
            .performClick()
    }

    /** Answers the system image chooser the editor started with the user's photo of [color], or cancels it when null. */
    private fun answerChooser(editor: EditorActivity, color: Int?) {
        waitUntil { shadowOf(editor).peekNextStartedActivityForResult() != null }
        val started = shadowOf(editor).nextStartedActivityForResult
        // The editor starts a chooser that wraps the GET_CONTENT request, so the inner intent is
        // checked.
        val chooser = started.intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_GET_CONTENT to "image/*", chooser.action to chooser.type)
        // A cancelled result carries no data.
        if (color == null) return shadowOf(editor).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        // Each colour gets its own document URI, so a later colour's stream doesn't mix with an
        // earlier one's.
        val photo = Uri.parse("content://com.android.providers.media.documents/document/image%3A$color")
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // The resolver serves the PNG bytes whenever this URI is opened.
        shadowOf(app.contentResolver).registerInputStreamSupplier(photo) { ByteArrayInputStream(png) }
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(photo))
    }

    /** Whether [pixel] is [color], give or take the JPEG's loss. */
    private fun near(color: Int, pixel: Int) = listOf(16, 8, 0).all { abs((color shr it and 0xFF) - (pixel shr it and 0xFF)) < 24 }

    @Test
    fun cardPickedInTheSheetShowsInTheEditor() {
        val card = openFromHome(R.id.homeCardEditor, BdayCardNewActivity::class.java)
        waitUntil { BdayCardNewActivity.progressDialog?.isShowing == false }
        pickFreeInSheet(card, R.id.btnCategory)
        // The card list fills only once its loading bar is gone.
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
        // The surrounding spaces test trimming: the sticker must show the text without them.
        panel.requireView().findViewById<EditText>(R.id.edtTextSticker).setText("  Happy Birthday ")
        cake.findViewById<View>(R.id.imgBtnDone).performClick()
        assertEquals("Happy Birthday", cake.findViewById<TextView>(R.id.txtSticker).text.toString())
        assertEquals(View.GONE, cake.findViewById<View>(R.id.layoutText).visibility)

        cake.findViewById<View>(R.id.btnSave).performClick()
        // Save asks for storage first and saves once it is granted
        val request = shadowOf(cake).lastRequestedPermission
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        cake.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // The folder must hold exactly one file after the save.
        val saved = File(Environment.getExternalStorageDirectory(), "Photo On Cake/Cake").listFiles()!!.single()
        assertTrue(saved.name.endsWith(".jpg"))
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the content is JPEG, not only the name.
        assertArrayEquals(byteArrayOf(0xFF.toByte(), 0xD8.toByte()), saved.readBytes().copyOf(2))
        // saved work leaves without asking
        cake.onBackPressed()
        assertTrue(cake.isFinishing)
    }

    @Test
    fun backWithUnsavedTextAsksFirstAndDiscardLeaves() {
        val card = openFromHome(R.id.homeCardEditor, BdayCardNewActivity::class.java)
        waitUntil { BdayCardNewActivity.progressDialog?.isShowing == false } // runTask wires the buttons last
        card.showTextPanel("Hi")
        waitUntil { card.supportFragmentManager.findFragmentById(R.id.frmTextFragment)?.view != null }
        card.onBackPressed() // closes the panel only
        assertEquals(View.GONE, card.findViewById<View>(R.id.layoutText).visibility)
        card.showTextPanel("Hi")
        // Done puts the text on the card, so back now asks instead of leaving.
        card.findViewById<View>(R.id.imgBtnDone).performClick()
        card.onBackPressed()
        assertFalse(card.isFinishing)
        // Lets the discard sheet be added before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = card.supportFragmentManager.findFragmentByTag("discard") as BottomSheetFragmentDiscard
        dialog.requireView().findViewById<View>(R.id.btnPositive).performClick()
        assertTrue(card.isFinishing)
    }

    @Test
    fun quotePickedFromTheListOpensTheTextPanelWithIt() {
        val card = openFromHome(R.id.homeCardEditor, BdayCardNewActivity::class.java)
        waitUntil { BdayCardNewActivity.progressDialog?.isShowing == false } // runTask wires the buttons last
        card.findViewById<View>(R.id.btnText).performClick()
        card.findViewById<View>(R.id.btnQuotes).performClick()
        val quotes = card.findViewById<RecyclerView>(R.id.recycleQuotes)
        waitUntil { quotes.childCount > 0 }
        // The second quote is tapped; the panel's text must equal the quotes array entry at index
        // 1.
        quotes.getChildAt(1).performClick()
        val panel = card.supportFragmentManager.findFragmentById(R.id.frmTextFragment) as AddTextFragment
        assertEquals(card.resources.getStringArray(R.array.quotes)[1], panel.requireView().findViewById<EditText>(R.id.edtTextSticker).text.toString())
    }

    @Test
    fun quotesListIsStillFilledWhenTheEditorIsRecreated() {
        val cake = openFromHome(R.id.homeCakeEditor, BDayCakeActivity::class.java)
        cake.findViewById<View>(R.id.btnText).performClick()
        cake.findViewById<View>(R.id.btnQuotes).performClick()
        // recreate() destroys and rebuilds the activity as on a configuration change. The restored
        // list must refill its adapter with every quote.
        val recreated = opened.last().recreate().get() as BDayCakeActivity
        val list = recreated.supportFragmentManager.findFragmentById(R.id.frmTextFragment) as BoyfriendFragment
        val quotes = list.requireView().findViewById<RecyclerView>(R.id.recycleQuotes)
        assertEquals(recreated.resources.getStringArray(R.array.quotes).size, quotes.adapter!!.itemCount)
    }

    @Test
    fun failedDownloadOfTheExtraFontsClosesItsWaitDialog() {
        // Set before the editor opens, so the font download fails when the connection is refused.
        System.setProperty("api.base.url", "http://127.0.0.1:1/") // nothing answers there
        try {
            val cake = openFromHome(R.id.homeCakeEditor, BDayCakeActivity::class.java)
            cake.findViewById<View>(R.id.btnText).performClick()
            val panel = cake.supportFragmentManager.findFragmentById(R.id.frmTextFragment) as AddTextFragment
            val fonts = panel.requireView().findViewById<RecyclerView>(R.id.recyclerFont)
            waitUntil { fonts.adapter != null }
            fonts.scrollToPosition(19) // "+ More" after the 19 asset fonts
            // Scrolling first, because position 19 has no view holder until it is on screen.
            waitUntil { fonts.findViewHolderForAdapterPosition(19) != null }
            fonts.findViewHolderForAdapterPosition(19)!!.itemView.performClick()
            val wait = ShadowDialog.getLatestDialog() as ProgressDialog
            assertTrue(wait.isShowing)
            // The wait dialog must close after the download fails.
            waitUntil { !wait.isShowing }
        } finally {
            // Cleared even on failure, so later tests use the normal base URL.
            System.clearProperty("api.base.url")
        }
    }

    @Test
    fun storiesSheetDeliversThePickedStoryToTheCakeEditor() {
        val cake = openFromHome(R.id.homeCakeEditor, BDayCakeActivity::class.java)
        cake.findViewById<View>(R.id.btnStory).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = cake.supportFragmentManager.findFragmentByTag("Stories_Dialog") as BottomSheetStoriesFragment
        var grid: RecyclerView? = null
        waitUntil {
            // The sheet's view may not exist yet, so each poll looks it up again.
            grid = sheet.view?.findViewById(R.id.recyclerSticker)
            grid?.childCount == 2
        }
        grid!!.getChildAt(0).performClick() // the free story
        waitUntil { cake.findViewById<ImageView>(R.id.storyImage).drawable != null }
        // Applying a story marks the editor as edited, and the sheet is dismissed.
        assertTrue(cake.edited)
        assertTrue(cake.supportFragmentManager.findFragmentByTag("Stories_Dialog") == null)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun photoCakeSavesTheUsersPhotoInItsPlace() {
        // Write access is granted up front, so save() writes without asking.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val cake = openFromHome(R.id.homeCakeEditor, BDayCakeActivity::class.java)
        val userPhoto = cake.findViewById<ImageView>(R.id.userPhoto)
        for (color in listOf(Color.GREEN, Color.RED)) { // the second photo replaces the first
            pickFreeInSheet(cake, R.id.btnPhotoCake)
            // The cake art must load before the chooser is answered.
            waitUntil { cake.findViewById<ImageView>(R.id.cakeImage).drawable != null }
            answerChooser(cake, color)
            // Pixel (0, 0) matching the colour shows the new photo is in place; on the second
            // pass, red replaces green.
            waitUntil { (userPhoto.drawable as? BitmapDrawable)?.bitmap?.getPixel(0, 0) == color }
        }
        val saved = cake.save()!!.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // Strawberry's place (x 0.3, y 0.2, width and height 0.4) on the square cake fitCenter centres in the preview
        val side = minOf(saved.width, saved.height)
        // Maps fractions of the centred square to pixels. For example, a 1080x1440 image has side
        // 1080 and offset (0, 180), so at(0.5, 0.4) is pixel (540, 612).
        fun at(x: Float, y: Float) = saved.getPixel(((saved.width - side) / 2 + x * side).toInt(), ((saved.height - side) / 2 + y * side).toInt())
        // Points inside the photo's place are red; the points checked next, outside it, keep the
        // cake's own colour.
        assertTrue(listOf(at(0.32f, 0.22f), at(0.5f, 0.4f), at(0.68f, 0.58f)).all { near(Color.RED, it) })
        assertTrue(listOf(at(0.5f, 0.16f), at(0.26f, 0.4f), at(0.5f, 0.64f)).all { near(Color.rgb(0xF4, 0xA6, 0xB8), it) })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun cardFrameSavesTheUsersPhotoInItsMask() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val card = openFromHome(R.id.homeCardEditor, BdayCardNewActivity::class.java)
        // Waits for the static photoImage to have its card art before tapping it.
        waitUntil { BdayCardNewActivity.progressDialog?.isShowing == false && CardPhotoFragment.photoImage.drawable != null }
        val frame = CardPhotoFragment.photoImage
        val cardArt = frame.drawable
        frame.performClick()
        answerChooser(card, null)
        shadowOf(Looper.getMainLooper()).idle()
        // A cancelled chooser keeps the original drawable and leaves the card unedited.
        assertTrue(frame.drawable === cardArt && !card.edited)
        pickFreeInSheet(card, R.id.btnCategory) // the Blue card
        waitUntil { card.findViewById<View>(R.id.progressBar4).visibility == View.GONE && card.cardItems!!.isNotEmpty() }
        frame.performClick()
        answerChooser(card, Color.BLUE)
        waitUntil { (frame.drawable as? BitmapDrawable)?.bitmap?.getPixel(0, 0) == Color.BLUE }
        val saved = card.save()!!.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // The box's left and top are used as coordinates in the saved image.
        val box = card.findViewById<View>(R.id.photo_fragment)
        // the photo inside the oval mask only, the card under the frame
        assertTrue(near(Color.BLUE, saved.getPixel(box.left + box.width / 2, box.top + box.height / 2)))
        // Near the box's lower corner, outside the oval, the saved pixel is not the photo.
        assertFalse(near(Color.BLUE, saved.getPixel(box.left + 2, box.bottom - 2)))
        // 8 px below the box, the card's own colour shows.
        assertTrue(near(Color.rgb(0x5B, 0x8D, 0xEF), saved.getPixel(box.left + box.width / 2, box.bottom + 8)))
    }
}
