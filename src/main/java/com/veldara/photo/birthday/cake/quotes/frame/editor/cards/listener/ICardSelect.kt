package com.veldara.photo.birthday.cake.quotes.frame.editor.cards.listener

import com.veldara.photo.birthday.cake.quotes.frame.editor.data.model.NameCakePhoto
import com.veldara.photo.birthday.cake.quotes.frame.editor.data.model.PhotoOnCakeModel
import com.veldara.photo.birthday.cake.quotes.frame.editor.favourite.store.FavouriteStore

/** The sheet's side of a pick: an item its pages hand over as a favourite is the one selected. */
interface ICardSelect : FavouriteStore {
    fun onNameCakeSelected(imageItem: NameCakePhoto)

    fun onPhotoCakeSelected(imageItem: PhotoOnCakeModel)

    override fun addFavourite(item: NameCakePhoto) = onNameCakeSelected(item)

    override fun addCakeFavourite(item: PhotoOnCakeModel) = onPhotoCakeSelected(item)
}
