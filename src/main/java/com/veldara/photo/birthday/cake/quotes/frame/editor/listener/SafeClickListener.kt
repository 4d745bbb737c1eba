package com.veldara.photo.birthday.cake.quotes.frame.editor.listener

import android.os.SystemClock
import android.view.View

/** A click listener that ignores a click coming sooner than [interval] ms after the last one it passed on. */
abstract class SafeClickListener(private val interval: Long = 1000) : View.OnClickListener {
    private var lastClick = 0L

    abstract fun onSafeClick(v: View)

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClick != 0L && now - lastClick < interval) return
        lastClick = now
        onSafeClick(v)
    }
}
