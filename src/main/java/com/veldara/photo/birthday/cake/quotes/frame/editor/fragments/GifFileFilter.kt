package com.veldara.photo.birthday.cake.quotes.frame.editor.fragments

import java.io.File
import java.io.FileFilter

/**
 * FileFilter for filtering gifs out of the file list
 */
object GifFileFilter : FileFilter {
    /**
     * Case sensitive: only names ending in lowercase .gif are accepted.
     */
    override fun accept(pathName: File): Boolean {
        val path = pathName.path
        return (path.endsWith(".gif"))
    }
}
