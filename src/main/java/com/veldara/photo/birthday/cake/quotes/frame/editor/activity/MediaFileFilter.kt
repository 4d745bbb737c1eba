/*
 * Accepts a file when its path ends in .jpg, .jpeg, .png or .mp4; the match is case-sensitive, so
 * a path ending in .JPG is rejected.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.activity

import java.io.File
import java.io.FileFilter

object MediaFileFilter : FileFilter {
    override fun accept(pathname: File): Boolean {
        return pathname.path.endsWith(".jpg") || pathname.path.endsWith(".jpeg") ||
                pathname.path.endsWith(".png") || pathname.path.endsWith(".mp4")
    }
}
