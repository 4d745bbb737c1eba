/*
 * Pairs an image path with a count; AlbumModel's serialization needs this Serializable.
 */
package com.example.birthday.video.kotlin.model

import java.io.Serializable

data class PhotoModel(
    var imagePath: String,
    var count:Int
):
    Serializable
