/*
 * Orders files newest first by last-modified time, compared at one-second precision through
 * formatted text, so files modified within the same second count as equal; any exception is
 * printed and the pair treated as equal.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.fragments

import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

object FileDateComparator : java.util.Comparator<File> {
    override fun compare(o1: File, o2: File): Int {
        try {
            // Pattern whose text order matches the date order, newest first
            val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val modified2 = Date(o2.lastModified())
            val modified1 = Date(o1.lastModified())
            val text2 = dateFormat.format(modified2)
            val text1 = dateFormat.format(modified1)
            return text2.compareTo(text1)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return 0
    }
}
