package app.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * Stateless singleton. Every call reopens the "app_center" file. An object, so that Java reaches it through
 * INSTANCE and Kotlin calls it directly.
 */
object AppCenterPreferences {

    /**
     * Returns defaultValue when the key has not been stored.
     */
    fun readBoolean(context: Context?, key: String, defaultValue: Boolean): Boolean =
        getPreferences(context).getBoolean(key, defaultValue)

    /**
     * Mode 0 is MODE_PRIVATE. A null context throws NullPointerException instead of returning.
     */
    fun getPreferences(context: Context?): SharedPreferences = context!!.getSharedPreferences("app_center", 0)
}
