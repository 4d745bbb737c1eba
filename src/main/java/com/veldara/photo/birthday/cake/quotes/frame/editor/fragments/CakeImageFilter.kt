/*
 * Accepts a file only when its path ends in .jpg, .jpeg or .png; the case-sensitive check rejects
 * names such as IMG.JPG.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.fragments

import java.io.File
import java.io.FileFilter

object CakeImageFilter : FileFilter {
    override fun accept(file: File): Boolean {
        return file.path.endsWith(".jpg") || file.path.endsWith(".jpeg") || file.path.endsWith(
            ".png"
        )
    }

}
