package k.app.main.ui.kit.fonts

import android.app.Activity
import android.content.Context

/** The fonts unlocked for everyone (free ones and those unlocked by a rewarded video), kept across runs. */
class FontCache(activity: Activity?) {
    private val prefs = activity!!.getSharedPreferences("font_cache", Context.MODE_PRIVATE)

    fun markFree(path: String) {
        prefs.edit().putBoolean(path, true).apply()
    }

    fun isFree(path: String): Boolean = prefs.getBoolean(path, false)
}
