package com.veldara.photo.birthday.cake.quotes.frame.editor.prefs

import android.content.Context
import app.prefs.AppCenterPreferences

/**
 * The app's settings, kept in AppCenterPreferences' file, so that "subscribed" written here is what every
 * reader sees. Java takes the instance as `PreferenceHelper.PrefsHelper`; Kotlin calls it directly or
 * imports `PrefsHelper`.
 */
object PreferenceHelper {
    @JvmField
    val PrefsHelper = this

    fun getBoolean(context: Context?, key: String, defaultValue: Boolean) =
        AppCenterPreferences.readBoolean(context, key, defaultValue)

    fun putBoolean(context: Context?, key: String, value: Boolean) =
        AppCenterPreferences.getPreferences(context).edit().putBoolean(key, value).apply()

    fun setBoolean(context: Context?, key: String, value: Boolean) = putBoolean(context, key, value)
}
