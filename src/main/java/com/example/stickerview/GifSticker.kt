package com.example.stickerview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas

/** A GIF sticker: its first frame is drawn while it is touched; otherwise an animated overlay stands in for it. */
class GifSticker(context: Context, firstFrame: Bitmap, var mPath: String) : Sticker(context) {
    init {
        bitmap = firstFrame
    }

    override fun draw(canvas: Canvas) {
        if (showBitmap) super.draw(canvas)
    }
}
