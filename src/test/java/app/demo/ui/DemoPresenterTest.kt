/*
 * Tests the presenter against an Editor that records the filter items it is given. Selecting a
 * filter sets the renderer's movieFilter and starts playback, and the item at index 0 clears it. A
 * video effect is applied only once it is marked downloaded. The MediaPlayer music loops, follows
 * play and pause, and is stopped for good by an empty audio path.
 */
package app.demo.ui

import android.app.Activity
import app.gl.effect.ChromaKeyFilter
import app.gl.effect.SnowFilter
import com.example.birthday.render.GLTextureView
import com.example.birthday.video.kotlin.apimodel.EffectItem
import com.example.birthday.video.widget.FilterItem
import com.example.birthday.video.widget.TransferItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** The presenter attached to an editor view of the test's own: filters and music. */
@RunWith(RobolectricTestRunner::class)
class DemoPresenterTest {

    /**
     * Keeps the filter list the presenter hands over, so the test can pick filters by index.
     */
    class Editor(private val activity: Activity) : EditorView {
        val glView = GLTextureView(activity)
        var filters: List<FilterItem> = emptyList()
        override fun getActivity() = activity
        override fun getRenderView() = glView
        override fun setTransferItems(items: List<TransferItem>) {}
        override fun setFilterItems(items: List<FilterItem>) { filters = items }
    }

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val editor = Editor(activity)
    private val presenter = DemoPresenter().apply { attachView(editor) }
    /**
     * Three 200×100 PNGs in the cache directory, wrapped in the ArrayList the presenter's loaders
     * take.
     */
    private val photos = (0..2).map { i ->
        File(activity.cacheDir, "photo$i.png").also { ImageIO.write(BufferedImage(200, 100, BufferedImage.TYPE_INT_ARGB), "png", it) }.path
    }.let { ArrayList(it) }

    @Test
    fun selectingAFilterSetsItOnTheRenderer() {
        presenter.load(photos, false)
        // The assertions tie list position 1 to SnowFilter and position 0 to no filter.
        presenter.onFilterSelected(editor.filters[1], true, 1)
        assertTrue(presenter.renderer.movieFilter is SnowFilter)
        assertTrue(presenter.isPlaying)
        presenter.onFilterSelected(editor.filters[0], true, 0)
        assertNull(presenter.renderer.movieFilter)

        // A video effect plays its file only once downloaded.
        val video = FilterItem("VIDEO", 0).apply { item = EffectItem(video = "/sdcard/effect.mp4") }
        // Not yet downloaded, so applying it leaves movieFilter null.
        presenter.applyFilter(video, false, 10)
        assertNull(presenter.renderer.movieFilter)
        video.isDownloaded = true
        presenter.applyFilter(video, false, 10)
        assertEquals("/sdcard/effect.mp4", (presenter.renderer.movieFilter as ChromaKeyFilter).videoPath)
    }

    @Test
    fun musicPlaysLoopedWithTheShowAndEmptyStopsIt() {
        val song = File(activity.cacheDir, "song.mp3").path
        // ShadowMediaPlayer needs media info for this data source, here a 5000 ms length with no
        // preparation delay, or preparing the player fails.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song), ShadowMediaPlayer.MediaInfo(5000, 0))
        // The same MediaPlayer is checked throughout, so a new player would break these
        // assertions.
        val player = presenter.player.player
        presenter.loadSavedPaths(photos, true)
        presenter.selectAudio(song)
        assertTrue(player.isPlaying && player.isLooping)
        presenter.pause()
        assertFalse(player.isPlaying)
        presenter.play()
        assertTrue(player.isPlaying)

        // An empty path stops the music. The play after it does not restart anything, and
        // audioPath stays empty.
        presenter.selectAudio("")
        assertFalse(player.isPlaying)
        presenter.pause()
        presenter.play()
        assertFalse(player.isPlaying)
        assertEquals("", presenter.audioPath)
    }
}
