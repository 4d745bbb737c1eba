package com.veldara.photo.birthday.cake.quotes.frame.editor.favourite.store

import com.veldara.photo.birthday.cake.quotes.frame.editor.data.model.NameCakePhoto
import com.veldara.photo.birthday.cake.quotes.frame.editor.data.model.PhotoOnCakeModel

/** Where a category page hands the item the user picked. */
interface FavouriteStore {
    fun addFavourite(item: NameCakePhoto)

    fun addCakeFavourite(item: PhotoOnCakeModel)
}
