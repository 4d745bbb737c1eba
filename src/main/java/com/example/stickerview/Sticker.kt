package com.example.stickerview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path

/**
 * The base of the stickers StickerView draws (GifSticker, TextSticker): a bitmap placed by a matrix, with the four
 * mapped corners in dst (top-left, top-right, bottom-right, bottom-left) and their outline in boundPath.
 */
abstract class Sticker(val context: Context) {
    var bitmap: Bitmap? = null
    var matrix: Matrix? = Matrix()
    var oldMatrix: Matrix? = null
    var newMatrix: Matrix? = null
    var isInit = false
    var isSelected = false
    var minStickerSize = 0f
    var mOldText = ""
    val dst = FloatArray(8)
    var boundPath: Path? = Path()
    protected var showBitmap = true
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)

    val width: Int get() = bitmap!!.width
    val height: Int get() = bitmap!!.height
    val bitmapScale: Float get() = width.toFloat() / height

    /** The centre and the bottom-right corner, where the rotate/zoom handle sits. */
    val rotateSrcPts: FloatArray get() = floatArrayOf(width / 2f, height / 2f, width.toFloat(), height.toFloat())

    /** true shows the sticker's own bitmap; false leaves it to an overlay drawn over the view. */
    fun setTouch(touch: Boolean) {
        showBitmap = touch
    }

    open fun setColor(color: Int) {}

    /** true applies newMatrix (oldMatrix keeps the editor's placement); false puts oldMatrix back. */
    fun changeMatrix(apply: Boolean) {
        matrix = Matrix(if (apply) newMatrix else oldMatrix)
        converse()
    }

    fun converse() {
        matrix!!.mapPoints(dst, floatArrayOf(0f, 0f, width.toFloat(), 0f, width.toFloat(), height.toFloat(), 0f, height.toFloat()))
        val path = Path()
        path.moveTo(dst[0], dst[1])
        for (i in 2 until 8 step 2) path.lineTo(dst[i], dst[i + 1])
        path.close()
        boundPath = path
    }

    open fun draw(canvas: Canvas) {
        canvas.drawBitmap(bitmap!!, matrix!!, paint)
    }

    fun release() {
        bitmap?.recycle()
    }
}
