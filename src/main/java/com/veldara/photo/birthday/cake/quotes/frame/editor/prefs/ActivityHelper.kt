package com.veldara.photo.birthday.cake.quotes.frame.editor.prefs

import android.content.Context
import android.view.View
import app.prefs.AppCenterPreferences

/** Counts the visits that lead to the rate prompt; the count is kept in the app's settings. */
class ActivityHelper(context: Context?) {
    private val preferences = AppCenterPreferences.getPreferences(context)

    /** Whether the screen showed a single file rather than the creations list. */
    var loaded = false

    var launchCount: Int
        get() = preferences.getInt("launch_count", 0)
        set(value) = preferences.edit().putInt("launch_count", value).apply()

    /** An ad shown in place of the prompt; none is ever attached here, so the prompt is never held back. */
    val adView: View? = null

    /** Called once the user has reviewed or rated: the count starts again. */
    fun reset() {
        launchCount = 0
    }
}
