/*
 * Opens DemoActivity through Robolectric on three 200×100 photos stored as JSON under the Gallery
 * preferences' "data" key. EditorState is disabled and every MediaPlayer source reports 4000 ms.
 * The tests drive the editor through its bottom tabs, lists and touch events. idle advances the
 * main looper 200 ms, and waitFor polls in real time so background work can finish. item lays out
 * a RecyclerView at 1000×1000 so its holders exist. The tests cover GIF stickers and dragging, the
 * font archive download, text stickers and their colour, choosing and trimming music, and the
 * handoff to the preview screen.
 */
package com.example.birthday.video

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.data.model.DataPassModel
import app.editor.state.EditorState
import app.ids.ViewIds
import com.example.audiotrimmer.RingdroidEditActivity
import com.example.stickerview.GifSticker
import com.example.stickerview.StickerView
import com.example.stickerview.TextSticker
import com.flask.colorpicker.ColorPickerView
import com.google.gson.Gson
import contentserver.ContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import java.util.zip.ZipFile
import javax.imageio.ImageIO

/** The video editor opened from the picker on three photos, driven through its own views. */
@RunWith(RobolectricTestRunner::class)
class DemoActivityTest {
    private val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
    private val photos = (0..2).map { i ->
        File(app.cacheDir, "photo$i.png").also { ImageIO.write(BufferedImage(200, 100, BufferedImage.TYPE_INT_ARGB), "png", it) }.path
    }

    private val editor: DemoActivity = run {
        // commit stores the list before the activity is built and reads it.
        app.getSharedPreferences("Gallery", 0).edit().putString("data", Gson().toJson(photos)).commit()
        EditorState.enabled = false
        // A provider answers for any data source, so music files prepare without registering each
        // one.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(4000, 0) }
        // The font-archive test points this extra at the content server before it taps the
        // download tile.
        Robolectric.buildActivity(DemoActivity::class.java, Intent(app, DemoActivity::class.java).putExtra("path", "http://localhost:1/fonts.zip"))
            .setup().get()
    }
    /**
     * Read fresh on each use, so it reflects stickers added since.
     */
    private val stickers get() = editor.findViewById<StickerView>(ViewIds.stickerView).stickerList!!

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    /**
     * Sleeps and runs the looper until the condition holds or 20 s of real time pass; the final
     * assert fails the test on timeout.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            idle()
        }
        assertTrue(done())
    }

    private fun tab(tag: String) {
        editor.findViewById<View>(ViewIds.movie_bottom_layout).findViewWithTag<View>(tag).performClick()
        idle()
    }

    /**
     * Without a measure and layout pass the list has no holders, so the lookup would find nothing
     * and !! would throw.
     */
    private fun item(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 1000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun addText(text: String, font: Int) {
        tab("text")
        editor.findViewById<EditText>(ViewIds.edtTextSticker).setText(text)
        item(editor.findViewById(ViewIds.recyclerFont), font).performClick()
        editor.findViewById<View>(ViewIds.ivPreview).performClick()
        idle()
    }

    /**
     * A down and an up 10 ms apart at one point, in the coordinates of the view that receives
     * them.
     */
    private fun tap(view: View, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** A finger's tap on the window at the centre of the view, so it reaches whatever lies on top there. */
    private fun tapCentre(id: Int) {
        val view = editor.findViewById<View>(id)
        // Window coordinates, since the tap goes to the decor view.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        tap(editor.window.decorView, at[0] + view.width / 2f, at[1] + view.height / 2f)
        idle()
    }

    @Test
    fun pickingAGifAddsAGifStickerFromItsCachedFrames() {
        tab("sticker")
        // The first GIF in the sticker list.
        item(editor.findViewById(ViewIds.recyclerView), 0).findViewById<View>(ViewIds.iv_gif).performClick()
        waitFor { stickers.isNotEmpty() }

        val gif = editor.gifPaths[0]
        assertEquals(gif, (stickers.single() as GifSticker).mPath)
        val frames = File(app.cacheDir, "stickers/" + File(gif).name).list()!!.sorted()
        // The GIF is cached as two frames of 200 ms each.
        assertEquals(listOf("img_0_delay_200.png", "img_1_delay_200.png"), frames)
    }

    @Test
    fun aGifStickerMovesWhenDraggedFromItsTopRightCornerWhereOnlyTextStickersHaveAnIcon() {
        tab("sticker")
        item(editor.findViewById(ViewIds.recyclerView), 0).findViewById<View>(ViewIds.iv_gif).performClick()
        waitFor { stickers.isNotEmpty() }
        val view = editor.findViewById<StickerView>(ViewIds.stickerView)
        // The view is drawn once before dst is read, as the touch points are taken from it.
        view.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(view.width, view.height, android.graphics.Bitmap.Config.ARGB_8888)))
        val sticker = stickers.single()
        val left = sticker.dst[0]
        // dst[2] and dst[3] are the corner point the drag starts from: 5 px in from its x and 5 px
        // out in y.
        val x = sticker.dst[2] - 5
        val y = sticker.dst[3] + 5
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x - 40, y + 30, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x - 40, y + 30, 0))

        // A 40 px move to the left shifts the sticker's left edge by the same amount, within half
        // a pixel.
        assertEquals(left - 40, sticker.dst[0], 0.5f)
    }

    @Test
    fun theExtraFontsTileDownloadsTheArchiveAndListsEveryFontInIt() {
        editor.intent.putExtra("path", ContentServer.url() + "fonts.zip")
        tab("text")
        val fonts = editor.findViewById<RecyclerView>(ViewIds.recyclerFont)
        // There are 20 tiles before the download, and position 19 is the one that fetches more
        // fonts.
        assertEquals(20, fonts.adapter!!.itemCount)
        item(fonts, 19).performClick()
        // The progress dialog closing marks the end of the download and unpacking.
        waitFor { !ShadowDialog.getLatestDialog().isShowing }

        // Only the file names are compared, since archive entries may carry folder parts.
        val served = ZipFile(File(System.getProperty("content.server.dir"), "fonts.zip")).use { zip -> zip.entries().toList().map { File(it.name).name } }
        val unpacked = File(Environment.getExternalStorageDirectory(), ".fonts/fontsun/Solid Color Fonts").list()!!
        assertEquals(served.sorted(), unpacked.sorted())
        // Afterwards there are the 19 original tiles plus one per font in the archive.
        assertEquals(19 + served.size, fonts.adapter!!.itemCount)
    }

    @Test
    fun committedTextAddsATextStickerInTheChosenFont() {
        addText("Happy birthday", 2)

        val sticker = stickers.single() as TextSticker
        // Tile 2 is the third entry assets.list gives for fonts_neon, so the grid keeps that
        // order.
        val font = "fonts_neon/" + app.assets.list("fonts_neon")!![2]
        assertEquals("Happy birthday", sticker.text)
        assertEquals(font, sticker.getTypeface())
        assertEquals(Color.WHITE, sticker.getColor())
        // After the commit the preview button is tagged "preview".
        assertEquals("preview", editor.findViewById<View>(ViewIds.ivPreview).tag)
    }

    @Test
    fun theColourIconOfATextStickerOpensThePickerAndSetsTheChosenColour() {
        addText("Party", 0)
        val view = editor.findViewById<StickerView>(ViewIds.stickerView)
        view.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(view.width, view.height, android.graphics.Bitmap.Config.ARGB_8888)))
        val sticker = stickers.single()
        // Tapping the same corner point used in the drag test opens the colour picker for a text
        // sticker.
        tap(view, sticker.dst[2], sticker.dst[3])

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val picker = findPicker(dialog.window!!.decorView)
        // The picker gets a 400×400 layout so that the tap at (390, 200) lands on its wheel, away
        // from white.
        picker.layout(0, 0, 400, 400)
        tap(picker, 390f, 200f)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()

        assertNotEquals(Color.WHITE, picker.selectedColor)
        assertEquals(picker.selectedColor, (sticker as TextSticker).getColor())
    }

    /**
     * Searches depth-first. A view that is neither a picker nor a group throws on the cast, and
     * runCatching skips it; first() throws if no picker exists.
     */
    private fun findPicker(view: View): ColorPickerView =
        if (view is ColorPickerView) view
        else (0 until (view as android.view.ViewGroup).childCount).asSequence()
            .mapNotNull { runCatching { findPicker(view.getChildAt(it)) }.getOrNull() }.first()

    @Test
    fun noneAndDefaultMusicTakeATapAtTheirCentreAndSetThatAudioOnThePresenter() {
        tab("music")
        // tapCentre sends the tap to whatever view lies on top there. "None" sets an empty audio
        // path.
        tapCentre(ViewIds.ivNone)
        assertEquals("", editor.presenter.audioPath)
        tapCentre(ViewIds.textView11)
        assertEquals(editor.musicPaths[0], editor.presenter.audioPath)
    }

    @Test
    fun aPickedAudioFileIsTrimmedAndTheTrimBecomesTheMusic() {
        tab("music")
        tapCentre(ViewIds.ivAddMusic)
        // The chooser carries the GET_CONTENT intent in EXTRA_INTENT.
        val chooser = shadowOf(editor).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, (chooser.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.action)

        val song = File(editor.musicPaths[0])
        // Returns the default song as the picked file.
        shadowOf(editor).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(song)))
        val trimmerIntent = shadowOf(editor).nextStartedActivityForResult
        assertEquals(song.path, trimmerIntent.intent.getStringExtra("FILE_PATH"))

        val trimmer = Robolectric.buildActivity(RingdroidEditActivity::class.java, trimmerIntent.intent).setup().get()
        val waveform = trimmer.findViewById<View>(ViewIds.waveformView)
        // As the finger would once the waveform shows: the start marker to the middle, then Save.
        waitFor {
            trimmer.onTouchStart(waveform.width / 2f)
            trimmer.onTouchEnd()
            trimmer.findViewById<View>(com.example.audiotrimmer.R.id.btnTrimSave).performClick()
            shadowOf(trimmer).resultIntent != null
        }
        val result = shadowOf(trimmer).resultIntent

        shadowOf(editor).receiveResult(trimmerIntent.intent, Activity.RESULT_OK, result)
        val trimmed = File(result.getStringExtra("PATH")!!)
        assertEquals(trimmed.path, editor.presenter.audioPath)
        // The trimmed file is not empty and is shorter than the song it came from.
        assertTrue(trimmed.length() in 1 until song.length())
        assertEquals(View.VISIBLE, editor.findViewById<View>(ViewIds.textView10).visibility)
    }

    @Test
    fun previewPassesTheEditToThePreviewScreen() {
        addText("Wishes", 0)
        editor.findViewById<View>(ViewIds.ivPreview).performClick()

        // The edit is handed over as JSON under "PassObject" in the Gallery preferences.
        val pass = Gson().fromJson(app.getSharedPreferences("Gallery", 0).getString("PassObject", null), DataPassModel::class.java)
        assertEquals(photos, pass.list)
        assertEquals(editor.musicPaths[0], pass.music)
        // With no transfer chosen, the handoff carries the transfer item of type 1.
        assertEquals(1, pass.transferItem.type)
        // Stickers go through EditorState rather than the JSON.
        assertEquals(stickers, EditorState.stickers)
        assertEquals("com.example.birthday.video.kotlin.ui.PreviewActivity", shadowOf(editor).nextStartedActivity.component!!.className)
    }
}
