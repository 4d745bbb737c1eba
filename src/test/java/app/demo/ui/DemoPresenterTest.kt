package app.demo.ui

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import app.effect.segment.FadeSegment
import app.effect.segment.WipeSegment
import app.gl.effect.ChromaKeyFilter
import app.gl.effect.SnowFilter
import com.example.birthday.render.GLTextureView
import com.example.birthday.video.kotlin.apimodel.EffectItem
import com.example.birthday.video.widget.FilterItem
import com.example.birthday.video.widget.TransferItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/** The presenter attached to a small editor screen (DemoActivity needs the editor issue's classes). */
@RunWith(RobolectricTestRunner::class)
class DemoPresenterTest {

    class Editor(private val activity: Activity) : EditorView {
        val glView = GLTextureView(activity)
        var transfers: List<TransferItem> = emptyList()
        var filters: List<FilterItem> = emptyList()
        override fun getActivity() = activity
        override fun getRenderView() = glView
        override fun setTransferItems(items: List<TransferItem>) { transfers = items }
        override fun setFilterItems(items: List<FilterItem>) { filters = items }
    }

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val editor = Editor(activity)
    private val presenter = DemoPresenter().apply { attachView(editor) }
    private val photos = (0..2).map { i ->
        File(activity.cacheDir, "photo$i.png").also { ImageIO.write(BufferedImage(200, 100, BufferedImage.TYPE_INT_ARGB), "png", it) }.path
    }.let { ArrayList(it) }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun attachedEditorGetsItsTransferAndFilterListsAndTheRenderer() {
        assertEquals((0..7).toList(), editor.transfers.map { it.type })
        assertEquals(listOf("NONE", "Snow"), editor.filters.take(2).map { it.name })
        assertEquals(10, editor.filters.size)
        assertTrue(editor.glView.renderer != null)
    }

    @Test
    fun threePhotosPlayWithTheChosenTransitionAndAChangeRebuildsIt() {
        presenter.load(photos, false)
        var segments = presenter.renderer.scene.segments
        assertEquals(listOf(FadeSegment::class, WipeSegment::class, FadeSegment::class, WipeSegment::class, FadeSegment::class),
                segments.map { it::class })
        assertEquals(photos[2], (segments[3] as WipeSegment).loaders[0].path)
        assertEquals(1, (segments[1] as WipeSegment).direction)

        // As the GL thread would: the surface comes, then a seek draws the wipe into the second photo.
        presenter.renderer.onSurfaceCreated(null, null)
        presenter.renderer.onSurfaceChanged(null, 100, 100)
        presenter.seekTo(3600)
        presenter.renderer.onDrawFrame(null)
        assertSame(segments[1], presenter.renderer.selectedItem)

        presenter.onTransferSelected(editor.transfers[6], false)
        segments = presenter.renderer.scene.segments
        assertEquals(0, (segments[1] as WipeSegment).direction)
        assertEquals(3600, presenter.time)
        presenter.onTransferSelected(editor.transfers[0], false)
        assertEquals(3, presenter.renderer.scene.segments.size)
    }

    @Test
    fun playPauseAndSeekMoveTimeAndTheButtons() {
        val playPause = ImageView(activity)
        presenter.setPlayPauseView(playPause)
        presenter.autoPlay = true
        presenter.loadSavedPaths(photos, true)
        assertTrue(presenter.isPlaying)
        assertEquals("pause", playPause.tag)
        idle(1000)
        assertEquals(1000.0, presenter.time.toDouble(), 40.0)
        presenter.pause()
        assertEquals("play", playPause.tag)
        assertEquals(DrawableRes.ic_play, shadowOf(playPause.drawable).createdFromResId)
        val paused = presenter.time
        idle(1000)
        assertEquals(paused, presenter.time)
        // The editor starts over at the end.
        presenter.play()
        idle(11400)
        assertTrue(presenter.isPlaying && presenter.time < 1100)

        // The preview seeks by its bar, stops at the end and reloads from the start.
        val preview = DemoPresenter().apply { attachView(editor) }
        val button = ImageView(activity)
        val bar = SeekBar(activity)
        val timeView = TextView(activity)
        preview.setPlayButton(button)
        preview.setSeekBar(bar)
        preview.setTimeView(timeView)
        preview.load(photos, false)
        assertEquals(11400, bar.max)
        shadowOf(bar).onSeekBarChangeListener.onProgressChanged(bar, 9000, true)
        assertEquals("00:09 / 00:11", timeView.text.toString())
        preview.resume()
        assertEquals("play", button.tag)
        idle(3000)
        assertTrue(preview.isFinished && !preview.isPlaying)
        assertEquals(11400, bar.progress)
        assertEquals("pause", button.tag)
        preview.loadWithTransfer(photos, true, editor.transfers[1])
        assertTrue(preview.isPlaying && !preview.isFinished)
        assertEquals(0, bar.progress)
    }

    @Test
    fun selectingAFilterSetsItOnTheRenderer() {
        presenter.load(photos, false)
        presenter.onFilterSelected(editor.filters[1], true, 1)
        assertTrue(presenter.renderer.movieFilter is SnowFilter)
        assertTrue(presenter.isPlaying)
        presenter.onFilterSelected(editor.filters[0], true, 0)
        assertNull(presenter.renderer.movieFilter)

        // A video effect plays its file only once downloaded.
        val video = FilterItem("VIDEO", 0).apply { item = EffectItem(video = "/sdcard/effect.mp4") }
        presenter.applyFilter(video, false, 10)
        assertNull(presenter.renderer.movieFilter)
        video.isDownloaded = true
        presenter.applyFilter(video, false, 10)
        assertEquals("/sdcard/effect.mp4", (presenter.renderer.movieFilter as ChromaKeyFilter).videoPath)
    }

    @Test
    fun musicPlaysLoopedWithTheShowAndEmptyStopsIt() {
        val song = File(activity.cacheDir, "song.mp3").path
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song), ShadowMediaPlayer.MediaInfo(5000, 0))
        val player = presenter.player.player
        presenter.loadSavedPaths(photos, true)
        presenter.selectAudio(song)
        assertTrue(player.isPlaying && player.isLooping)
        presenter.pause()
        assertFalse(player.isPlaying)
        presenter.play()
        assertTrue(player.isPlaying)

        presenter.selectAudio("")
        assertFalse(player.isPlaying)
        presenter.pause()
        presenter.play()
        assertFalse(player.isPlaying)
        assertEquals("", presenter.audioPath)
    }

    @Test
    fun anAddedTextStickerIsAcknowledgedThroughTheHandler() {
        presenter.load(photos, false)
        var what = -1
        val handler = Handler(Looper.getMainLooper()) { what = it.what; true }
        val text = Bitmap.createBitmap(60, 20, Bitmap.Config.ARGB_8888)
        presenter.addTextSticker("Happy birthday", 40f, Color.WHITE, Typeface.DEFAULT, Matrix(), text, handler)
        idle(0)
        assertEquals(1, what)
        assertEquals(1, presenter.renderer.items.size)
    }
}
