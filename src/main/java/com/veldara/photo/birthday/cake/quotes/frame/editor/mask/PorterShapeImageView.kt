/*
 * Masks the image that AppCompatImageView draws. onSizeChanged renders the shape drawable into a
 * bitmap the size of the view. onDraw draws the image into an offscreen layer, then draws that
 * bitmap with DST_IN, so only pixels where the mask has alpha remain. With no shape or a zero size
 * there is no mask, and the image is drawn unmasked.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.mask

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.veldara.photo.birthday.cake.quotes.frame.editor.R

/** An ImageView whose picture shows only where its shape drawable (app:siShape) is opaque. */
class PorterShapeImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    private val shape: Drawable?
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) }
    private var mask: Bitmap? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.PorterShapeImageView)
        shape = a.getDrawable(R.styleable.PorterShapeImageView_siShape)
        a.recycle()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mask = if (shape == null || w == 0 || h == 0) null else Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).also {
            shape.setBounds(0, 0, w, h)
            shape.draw(Canvas(it))
        }
    }

    override fun onDraw(canvas: Canvas) {
        val mask = mask ?: return super.onDraw(canvas)
        // The layer isolates the composite; without it, DST_IN would also cut away what is already
        // on the parent canvas.
        val layer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        super.onDraw(canvas)
        canvas.drawBitmap(mask, 0f, 0f, maskPaint)
        canvas.restoreToCount(layer)
    }
}
