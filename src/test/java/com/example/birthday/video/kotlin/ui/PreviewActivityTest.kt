/*
 * Checks PreviewActivity on a project as the editor hands it over. openPreview puts stickers in
 * EditorState.stickers, stores a DataPassModel with the Snow filter, an optional transfer item,
 * two PNGs and a song as JSON under "PassObject" in the "Gallery" preferences, registers the song
 * with ShadowMediaPlayer, then builds the activity and idles the main looper. The private
 * presenter field is read by reflection so tests can assert on DemoPresenter's paths, renderer,
 * timing and player. Playback moves forward by idling the looper for simulated time.
 */
package com.example.birthday.video.kotlin.ui

import android.content.Context
import android.graphics.Bitmap
import android.os.Looper
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import app.data.model.DataPassModel
import app.demo.ui.DemoPresenter
import app.editor.state.EditorState
import app.gl.effect.SnowFilter
import app.ids.ViewIds
import com.example.birthday.video.widget.FilterItem
import com.example.birthday.video.widget.TransferItem
import com.example.stickerview.GifSticker
import com.example.stickerview.Sticker
import com.example.stickerview.TextSticker
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/** The preview started on what the editor wrote to "Gallery"/"PassObject" and EditorState.stickers. */
@RunWith(RobolectricTestRunner::class)
class PreviewActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Two 64x64 RGB PNGs are written to the cache directory with javax.imageio when the test
     * object is created.
     */
    private val photos = ArrayList((0..1).map { i ->
        File(app.cacheDir, "p$i.png").also { ImageIO.write(BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", it) }.path
    })
    /**
     * Only the path is used: no file is written, and its duration comes from the media info
     * registered in openPreview.
     */
    private val song = File(app.cacheDir, "song.mp3").path
    private val snow = FilterItem("Snow", 0)
    /**
     * Kept so a test can drive the activity's lifecycle to destruction.
     */
    private lateinit var preview: ActivityController<PreviewActivity>

    /**
     * Runs main-looper tasks due within ms of simulated time; with 0, only those already due run.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** As DemoActivity's Preview tap does: the stickers in EditorState, the rest as DataPassModel JSON. */
    private fun openPreview(vararg stickers: Sticker, transfer: TransferItem? = TransferItem(0, 3)): PreviewActivity {
        // MediaInfo(5000, 0) gives the song a 5000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song), ShadowMediaPlayer.MediaInfo(5000, 0))
        EditorState.stickers = arrayListOf(*stickers)
        val model = DataPassModel(snow, transfer, photos, 1, 540, 540, song)
        // commit() writes synchronously, so the JSON is in place before the activity reads it.
        app.getSharedPreferences("Gallery", Context.MODE_PRIVATE).edit().putString("PassObject", Gson().toJson(model)).commit()
        preview = Robolectric.buildActivity(PreviewActivity::class.java).setup()
        val activity = preview.get()
        idle()
        return activity
    }

    /**
     * Reads the activity's private presenter field by reflection.
     */
    private fun PreviewActivity.presenter() =
        PreviewActivity::class.java.getDeclaredField("presenter").apply { isAccessible = true }.get(this) as DemoPresenter

    /**
     * The sticker is resized to fit its text after the text is set.
     */
    private fun text(s: String) = TextSticker(app).apply { text = s; resizeText() }

    @Test
    fun thePreviewPlaysTheProjectTheEditorWrote() {
        val sticker = text("Happy birthday")
        val activity = openPreview(sticker)
        val presenter = activity.presenter()
        assertEquals(photos, presenter.paths)
        // TransferItem(0, 3) reaches the presenter as transferType 3.
        assertEquals(3, presenter.transferType)
        assertEquals("Snow", presenter.filterItem.name)
        assertTrue(presenter.renderer.movieFilter is SnowFilter)
        assertEquals(song, presenter.audioPath)
        assertEquals(1, presenter.renderer.items.size)
        // The sticker is rescaled from the editor's 540 px canvas to this sticker view.
        val width = activity.findViewById<android.view.View>(ViewIds.stickerView).width
        val values = FloatArray(9).also { sticker.matrix!!.getValues(it) }
        assertTrue(width > 0)
        // The x scale is width / 540; a 1080 px sticker view, for example, gives 2.0.
        assertEquals(width / 540f, values[0], 0.001f)
        assertTrue(activity.findViewById<ImageView>(ViewIds.ivPlay).isEnabled)
    }

    @Test
    fun playPauseAndSeekDriveThePresenter() {
        val activity = openPreview()
        val presenter = activity.presenter()
        val play = activity.findViewById<ImageView>(ViewIds.ivPlay)
        val bar = activity.findViewById<SeekBar>(ViewIds.seekBar)
        play.performClick()
        assertTrue(presenter.isPlaying && presenter.player.isPlaying)
        idle(1000)
        // 1000 ms of looper time moves the presenter's clock by about 1000, with 40 ms of slack.
        assertEquals(1000.0, presenter.time.toDouble(), 40.0)
        play.performClick()
        assertFalse(presenter.isPlaying || presenter.player.isPlaying)
        assertEquals("pause", play.tag)
        // Calls the listener directly as a user drag (fromUser true) to 4000 ms, so the time label
        // starts with "00:04 / ".
        shadowOf(bar).onSeekBarChangeListener.onProgressChanged(bar, 4000, true)
        assertEquals(4000, presenter.time)
        assertTrue(activity.findViewById<TextView>(ViewIds.tvTime).text.startsWith("00:04 / "))
        // Played to its end, the next tap starts it over.
        play.performClick()
        // Idling for the clip's whole duration brings it to its end.
        idle(presenter.duration.toLong())
        assertTrue(presenter.isFinished && !presenter.isPlaying)
        play.performClick()
        assertTrue(presenter.isPlaying && presenter.time == 0)
    }

    @Test
    fun withoutATransferItemTheFinishedClipStartsOverAndDownloadExports() {
        val activity = openPreview(transfer = null)
        val presenter = activity.presenter()
        val play = activity.findViewById<ImageView>(ViewIds.ivPlay)
        play.performClick()
        // 500 ms past the duration lets the end be reached without a transfer item.
        idle(presenter.duration.toLong() + 500)
        assertTrue(presenter.isFinished)
        play.performClick()
        assertTrue(presenter.isPlaying && presenter.time == 0)

        activity.findViewById<ImageView>(ViewIds.ivDownLoad).performClick()
        // Download shows the "save_dialog" fragment.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("save_dialog") != null)
        // Waits up to 20 s for the export thread, then idles so its posted results run before the
        // test ends.
        presenter.exporter.join(20000)
        idle()
    }

    @Test
    fun leavingThePreviewReleasesItsPlayer() {
        val player = openPreview().presenter().player.player
        preview.pause().stop().destroy()
        // ShadowMediaPlayer reaches END only once release() has been called on the player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).state)
    }

    @Test
    fun controlsComeBackOnceEveryStickerIsAnsweredAlsoOneThatFailsToLoad() {
        // No frames of this GIF are in the cache, so it cannot load.
        val gif = GifSticker(app, Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888), "/sdcard/gone.gif")
        val activity = openPreview(gif, text("Happy birthday"))
        // Only the text sticker becomes a renderer item; even so, both controls are enabled once
        // every sticker has answered.
        assertEquals(1, activity.presenter().renderer.items.size)
        assertTrue(activity.findViewById<ImageView>(ViewIds.ivPlay).isEnabled)
        assertTrue(activity.findViewById<SeekBar>(ViewIds.seekBar).isEnabled)
    }
}
