package com.veldara.photo.birthday.cake.quotes.frame.editor.callback

/** A screen part that reacts when its host sees the soft keyboard open or close. */
interface KeyboardListener {
    fun onKeyboardVisibilityChanged(isOpen: Boolean)
}
