package app.render

import android.graphics.RectF
import app.gl.texture.Compositor
import app.gl.texture.Renderable
import app.gl.texture.StrokeStyle

/** The real Compositor (its GL calls draw nothing under Robolectric) that also notes what it was asked to draw. */
class RecordingCanvas : Compositor() {
    val fades = mutableListOf<Float>()
    val strokes = mutableListOf<FloatArray>()

    override fun drawFaded(texture: Renderable, mode: Int, fade: Float, crop: RectF, dst: RectF) {
        fades += fade
        super.drawFaded(texture, mode, fade, crop, dst)
    }

    override fun drawStroke(x1: Float, y1: Float, x2: Float, y2: Float, style: StrokeStyle) {
        strokes += floatArrayOf(x1, y1, x2, y2)
        super.drawStroke(x1, y1, x2, y2, style)
    }
}
