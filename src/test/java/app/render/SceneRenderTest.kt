/*
 * Drives GlSurfaceRenderer with a RecordingCanvas as its target, over scenes laid out on a 100×100
 * area. setUp initialises AssetLoader and sets the target before any scene is shown. The tests
 * check which segment is selected and its progress across a fade and wipe sequence. They also
 * cover GIF sticker frames timed by the delays in their file names, the video effect's surface
 * lifetime and latch failure, and how the zoom and soul-scale filters step through their tables.
 */
package app.render

import android.app.Activity
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.Looper
import app.RenderContext
import app.effect.loader.Loader
import app.effect.segment.FadeSegment
import app.effect.segment.SegmentEffect
import app.effect.segment.SingleBitmapSegment
import app.effect.segment.WipeSegment
import app.gl.effect.ChromaKeyFilter
import app.gl.effect.SoulScaleFilter
import app.gl.effect.ZoomInOutFilter
import app.gl.texture.Canvas2
import app.video.editor.assets.AssetLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class SceneRenderTest {

    private val context = RuntimeEnvironment.getApplication()
    private val canvas = RecordingCanvas()
    private val renderer = GlSurfaceRenderer()

    @Before
    fun setUp() {
        AssetLoader.getInstance().init(context.resources)
        renderer.setTarget(canvas)
    }

    private fun png(file: File, w: Int, h: Int): String {
        file.parentFile!!.mkdirs()
        ImageIO.write(BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB), "png", file)
        return file.path
    }

    /**
     * The scene is set before the layout call, so its segments get their rects over the 100×100
     * area.
     */
    private fun show(segments: List<SegmentEffect<Canvas2>>): RenderContext<Canvas2> {
        val scene = RenderContext(segments)
        renderer.setScene(scene)
        renderer.layoutItems(0, 0, 100, 100)
        return scene
    }

    @Test
    fun threePhotosWithWipesPlayInOrderWithTheirProgress() {
        val photos = (0..2).map { png(File(context.cacheDir, "photo$it.png"), 200, 100) }
        val fades = photos.map { p -> FadeSegment(3000, 0).apply { loaders.add(Loader(p)) } }
        val wipes = (1..2).map { i -> WipeSegment(-1f, -1f, -1f, 1f, 2f).apply { loaders.add(Loader(photos[i])) } }
        val scene = show(listOf(fades[0], wipes[0], fades[1], wipes[1], fades[2]))
        // The sequence adds up to 11400 ms: three 3000 ms photos plus two wipes of 1200 ms each
        // (the 2400 ms left over), played one after another.
        assertEquals(11400, scene.frameCount)

        // Start times follow from those lengths: fades[0] runs from 0, wipes[0] from 3000,
        // fades[1] from 4200, wipes[1] from 7200 and fades[2] from 8400. So 8100 is 900/1200 =
        // 0.75 into the second wipe, and 12000 lies past the end, where the last photo reports
        // progress 1.
        val expected = listOf(0 to fades[0], 1500 to fades[0], 3600 to wipes[0], 5700 to fades[1],
                8100 to wipes[1], 9900 to fades[2], 12000 to fades[2])
        val progress = listOf(0f, 0.5f, 0.5f, 0.5f, 0.75f, 0.5f, 1f)
        expected.forEachIndexed { i, (time, segment) ->
            renderer.requestDraw(time)
            assertSame("at $time", segment, renderer.selectedItem)
            assertEquals("at $time", progress[i], scene.lookup.getProgress(segment, time), 1e-4f)
        }
        // Moving on ended each wipe and started the last photo.
        assertFalse(wipes[0].active || wipes[1].active)
        assertTrue(fades[2].active)
        // The wipe drew its moving line; the photos were loaded and cropped to the square area.
        renderer.requestDraw(3000 + 180)
        assertTrue(canvas.strokes.isNotEmpty())
        // The centred square crop of the 200×100 photo spans x 50 to 150. It is copied into a
        // RectF so equals compares values.
        assertEquals(RectF(50f, 0f, 150f, 100f), RectF(wipes[0].placement.dstRect))
    }

    @Test
    fun gifStickerFramesFollowTheirOwnDelays() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        // The cached frames of "/sdcard/party.gif" are looked for under
        // cacheDir/stickers/party.gif. Each frame is named img_<index>_delay_<ms>.png.
        val dir = File(activity.cacheDir, "stickers/party.gif")
        // The delays 100, 300 and 200 add up to the 600 ms duration, and the widths 10, 20 and 30
        // tell the frames apart.
        png(File(dir, "img_0_delay_100.png"), 10, 10)
        png(File(dir, "img_1_delay_300.png"), 20, 20)
        png(File(dir, "img_2_delay_200.png"), 30, 30)
        show(emptyList())
        var message = -1
        // Records the message the loader posts when it finishes; 1 is expected.
        val handler = Handler(Looper.getMainLooper()) { message = it.what; true }
        renderer.loadStickerSequence(activity, "/sdcard/party.gif", RectF(), Matrix(), 0f, false, handler)
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, message)

        val sticker = renderer.items[0] as SingleBitmapSegment
        assertEquals(600, sticker.duration)
        // Frame 0 covers 0–100, frame 1 covers 100–400 and frame 2 covers 400–600. So 399 still
        // shows frame 1, and 650 wraps to 50 and shows frame 0.
        for ((time, size) in listOf(50 to 10, 150 to 20, 399 to 20, 450 to 30, 650 to 10)) {
            renderer.requestDraw(time)
            assertEquals("at $time", size, sticker.frameBitmap.width)
        }
        // Releasing the renderer recycles the last frame decoded from a file.
        val last = sticker.frameBitmap
        renderer.releaseRenderer()
        assertTrue(last.isRecycled)
    }

    @Test
    fun videoEffectFreesItsSurfaceOnRebuildAndReleaseAndGivesUpAFailedLatch() {
        val effect = ChromaKeyFilter(File(context.cacheDir, "effect.mp4").path, null)
        show(listOf(FadeSegment(1000, 1)))
        renderer.setMovieFilter(effect)
        renderer.requestDraw(0)
        // The test's GL keeps no program, so each draw rebuilds the effect; the old surface goes.
        val first = effect.surface
        renderer.requestDraw(10)
        assertFalse(first.isValid)
        assertTrue(effect.surface.isValid)

        // An abandoned SurfaceTexture fails every latch; the draw gives up instead of retrying.
        var latches = 0
        // Every latch throws, and the counter turns an endless retry into a test failure after 100
        // attempts.
        effect.surfaceTexture = object : SurfaceTexture(0) {
            override fun updateTexImage() {
                if (++latches > 100) throw AssertionError("still latching")
                throw IllegalStateException("abandoned")
            }
        }
        // One pending frame more than rendered makes the next draw try to latch.
        effect.pendingFrames = effect.renderedFrames + 1
        renderer.requestDraw(20)
        assertEquals(1, latches)

        val last = effect.surface
        renderer.releaseRenderer()
        assertFalse(last.isValid)
    }

    @Test
    fun zoomFilterStepsThroughItsTableOncePerFrameAndWraps() {
        val filter = ZoomInOutFilter()
        show(listOf(FadeSegment(1000, 1)))
        renderer.setMovieFilter(filter)
        val table = filter.scaleTable.size
        // Drawing table + 1 frames shows the wrap: after frame table the index is back to 0, and
        // after the next frame it is 1.
        for (frame in 1..table + 1) {
            renderer.requestDraw(frame * 10)
            assertEquals("after frame $frame", frame % table, filter.scaleIndex)
        }
    }

    @Test
    fun soulScaleRunsItsTableThenWaits500BeforeRestarting() {
        val filter = SoulScaleFilter()
        show(listOf(FadeSegment(5000, 1)))
        renderer.setMovieFilter(filter)
        // One draw per table entry at times 0 to size − 1 ends the run. The asserted reset time is
        // 31, so the 500 ms wait ends at 531.
        for (time in 0 until filter.mixtureTable.size) renderer.requestDraw(time)
        assertFalse(filter.isAnimatingIn)
        assertEquals(31, filter.lastResetTime)
        renderer.requestDraw(530)
        assertFalse(filter.isAnimatingIn)
        renderer.requestDraw(531)
        assertTrue(filter.isAnimatingIn)
        // A restart begins again at the first step.
        assertEquals(0, filter.stepIndex)
    }
}
