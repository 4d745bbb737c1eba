package app.ids.data.model.entity

/** The one digital-wish entity, under the second name the adapter imports. */
typealias DigitalWishEntity = app.wish.card.photo.frame.editor.base.core.data.model.entity.DigitalWishEntity
