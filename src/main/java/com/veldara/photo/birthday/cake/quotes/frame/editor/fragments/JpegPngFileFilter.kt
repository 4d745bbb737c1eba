package com.veldara.photo.birthday.cake.quotes.frame.editor.fragments

import java.io.File
import java.io.FileFilter

/**
 * FileFilter for filtering stickers out of the file list
 */
object JpegPngFileFilter : FileFilter {
    /**
     * Accepts the same extensions as ImageFileFilter and is used for the sticker folder.
     */
    override fun accept(pathName: File): Boolean {
        val path = pathName.path
        return (path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".png"))
    }
}
