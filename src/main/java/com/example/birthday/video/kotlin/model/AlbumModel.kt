/*
 * Groups an album name with its photos and a selection flag; serializable, along with its
 * PhotoModel entries.
 */
package com.example.birthday.video.kotlin.model

import java.io.Serializable
import java.util.ArrayList

data class AlbumModel(
    var albumName: String,
    var photos:ArrayList<PhotoModel>,
    var isSelect: Boolean = false
) : Serializable
