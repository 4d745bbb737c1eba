package com.veldara.photo.birthday.cake.quotes.frame.editor.data.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/** A photo cake: the user's photo goes at (x, y, width, height) on [image]. Rows of the category sheet's "PhotoCake" pages. */
@Entity(tableName = "photo_cakes")
class PhotoOnCakeModel(
    @PrimaryKey var id: Int = 0,
    var categoryId: Int = 0,
    var sortOrder: Int = 0,
    var categoryName: String = "",
    var image: String = "",
    var thumbnail: String = "",
    var name: String = "",
    var x: Float = 0f,
    var y: Float = 0f,
    var width: Float = 0f,
    var height: Float = 0f,
    var coins: Int = 0,
    var isPremium: Boolean = false
) {
    @Ignore
    var adCount: Int = 0
}
