package com.veldara.photo.birthday.cake.quotes.frame.editor.fragments

import java.io.File
import java.io.FileFilter

/**
 * FileFilter for filtering images out of the file list
 */
object ImageFileFilter : FileFilter {
    /**
     * Matching is case sensitive, so names ending in .JPG or .PNG are skipped.
     */
    override fun accept(pathName: File): Boolean {
        val path = pathName.path
        return (path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".png"))
    }
}
