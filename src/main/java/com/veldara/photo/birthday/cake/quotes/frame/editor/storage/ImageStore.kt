package com.veldara.photo.birthday.cake.quotes.frame.editor.storage

import android.content.Context

/** The rewarded ads still needed to unlock each premium image, kept per image URL, and the items unlocked for good. */
class ImageStore(context: Context?) {
    private val prefs = context!!.getSharedPreferences("image_store", Context.MODE_PRIVATE)

    /** (whether a count is stored for [image], that count or 0). */
    fun getAdStatus(image: String): Pair<Boolean, Int> = Pair(prefs.contains(image), prefs.getInt(image, 0))

    fun saveAdCount(image: String, adCount: Int) = prefs.edit().putInt(image, adCount).apply()

    fun updateAdCount(image: String, adCount: Int) = saveAdCount(image, adCount)

    private val unlocked = context!!.getSharedPreferences("image_store_unlocked", Context.MODE_PRIVATE)

    /** Marks an item (a font path) as unlocked for good. */
    fun saveItem(item: String) = unlocked.edit().putBoolean(item, true).apply()

    fun hasItem(item: String) = unlocked.getBoolean(item, false)
}
