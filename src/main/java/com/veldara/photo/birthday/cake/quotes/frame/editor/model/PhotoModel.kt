package com.veldara.photo.birthday.cake.quotes.frame.editor.model

import android.net.Uri

/**
 * One row of a creations list: a date header (empty path) or a saved file. date_count is the number of
 * headers up to and including the row's own; isDeletable marks the rows chosen in selection mode. The
 * callers list files by path and pass no content uri. isSticker marks stickers and GIFs, drawn whole.
 */
class PhotoModel(
    val path: String?,
    val date: String,
    val date_count: Int,
    val isHeader: Boolean,
    var isDeletable: Boolean,
    @Suppress("UNUSED_PARAMETER") uri: Uri?,
    val isSticker: Boolean = false
)
