package com.veldara.photo.birthday.cake.quotes.frame.editor.data.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/** A name card or name cake: the rows of the category sheet's "Card" and "Cake" pages. */
open class NameCakePhoto(
    @PrimaryKey var id: Int = 0,
    var categoryId: Int = 0,
    var sortOrder: Int = 0,
    var categoryName: String = "",
    var image: String = "",
    var thumbnail: String = "",
    var coins: Int = 0,
    var isPremium: Boolean = false,
    var name: String = ""
) {
    @Ignore
    var adCount: Int = 0
}

@Entity(tableName = "cards")
class Card : NameCakePhoto()

@Entity(tableName = "cakes")
class Cake : NameCakePhoto()
