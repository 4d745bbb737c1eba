package app.effect.segment

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import app.gl.texture.BitmapTexture
import app.render.RecordingCanvas
import app.video.editor.assets.AssetLoader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SegmentGeometryTest {

    private val canvas = RecordingCanvas()

    private fun <S : Segment> withPhoto(segment: S): S {
        segment.placement = Placement().apply {
            srcRect = Rect(0, 0, 200, 100)
            texture = BitmapTexture(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888))
        }
        segment.setRect(0, 0, 100, 100)
        return segment
    }

    private fun assertRect(expected: RectF, actual: RectF) = assertFloats(
            listOf(expected.left, expected.top, expected.right, expected.bottom),
            listOf(actual.left, actual.top, actual.right, actual.bottom))

    private fun assertFloats(expected: List<Float>, actual: List<Float>) {
        assertEquals(expected.size, actual.size)
        expected.zip(actual).forEach { (e, a) -> assertEquals(e, a, 1e-3f) }
    }

    @Test
    fun fadeSegmentFadesAtTheEndsAndMovesItsCropBetween() {
        // Mode 0 zooms the centred crop (50,0,150,100) from 1 to 1.1, with no fade-in.
        val zoom = withPhoto(FadeSegment(3000, 0))
        zoom.drawFrame(canvas, 0.1f)
        zoom.drawFrame(canvas, 0.5f)
        val half = 100 / 1.05f / 2
        assertRect(RectF(100 - half, 50 - half, 100 + half, 50 + half), zoom.placement.dstRect)
        zoom.drawFrame(canvas, 0.9f)
        assertFloats(listOf(0f, 0.5f), canvas.fades)

        // Mode 1 fades in, and pans towards -x: a square crop (the area's proportions) 1/1.4 the
        // size, centred in height, from the right end to the left.
        canvas.fades.clear()
        val pan = withPhoto(FadeSegment(3000, 1))
        pan.drawFrame(canvas, 0.1f)
        assertFloats(listOf(0.5f), canvas.fades)
        val w = 100 / 1.4f
        val top = 50 - w / 2
        pan.drawFrame(canvas, 0.2f)
        assertRect(RectF(150 - w, top, 150f, top + w), pan.placement.dstRect)
        pan.drawFrame(canvas, 0.5f)
        val left = 50 + 0.5f * (100 - w)
        assertRect(RectF(left, top, left + w, top + w), pan.placement.dstRect)
    }

    @Test
    fun wipeSegmentMovesItsLineThenOpensItsBand() {
        AssetLoader.getInstance().init(RuntimeEnvironment.getApplication().resources)
        val wipe = withPhoto(WipeSegment(-1f, -1f, -1f, 1f, 2f))
        // Before the delay (0.3) the vertical line at x = -1 slides by progress × distance: time
        // 0.15 puts it at x = 0, the middle of the 100-pixel area.
        wipe.drawFrame(canvas, 0.15f)
        assertFloats(listOf(50f, 100f, 50f, 0f), canvas.strokes.single().toList())

        // At time 0.4 the band is a quarter open around the line's end x = 1: extent 2 plus four
        // stroke widths over the 100-pixel side.
        canvas.strokes.clear()
        wipe.drawFrame(canvas, 0.4f)
        val right = (2 + wipe.margin * 4 / 100) * 0.25f
        assertEquals(1 + right, wipe.edgeHigh, 1e-4f)
        assertEquals(1 - right, wipe.edgeLow, 1e-4f)
        assertFloats(listOf((1 + right + 1) / 2 * 100, (1 - right + 1) / 2 * 100), canvas.strokes.map { it[0] })
    }
}
