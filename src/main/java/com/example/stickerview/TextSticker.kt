package com.example.stickerview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextPaint

/** A text sticker: the text is rendered into the sticker's bitmap with textPaint, one line per '\n'. */
class TextSticker(context: Context) : Sticker(context) {
    val textPaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = 40 * context.resources.displayMetrics.density
    }
    var text = ""
    private var fontPath = ""

    fun getColor(): Int = textPaint.color

    override fun setColor(color: Int) = setTextColor(color)

    fun setTextColor(color: Int) {
        textPaint.color = color
        resizeText()
    }

    fun setTypeface(typeface: Typeface) {
        textPaint.typeface = typeface
        resizeText()
    }

    /** The font's path (an asset path under fonts_neon or a file path), handed back to the text panel on edit. */
    fun setTypeface(path: String) {
        fontPath = path
    }

    fun getTypeface(): String = fontPath

    /** Renders the text again; the sticker keeps its matrix and its corners follow the new size. */
    fun resizeText() {
        val lines = text.split("\n")
        val lineHeight = textPaint.fontSpacing
        val w = lines.maxOf { textPaint.measureText(it) }.toInt().coerceAtLeast(1) + 2
        val h = (lineHeight * lines.size).toInt().coerceAtLeast(1)
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        lines.forEachIndexed { i, line -> canvas.drawText(line, 1f, i * lineHeight - textPaint.ascent(), textPaint) }
        bitmap = bmp
        if (isInit) converse()
    }
}
