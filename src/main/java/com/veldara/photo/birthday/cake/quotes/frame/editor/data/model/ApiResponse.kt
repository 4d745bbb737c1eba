/*
 * Holds the server's answer and writes its five lists into Room in one transaction.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.data.model

import androidx.room.withTransaction
import app.wish.card.photo.frame.editor.base.core.data.model.entity.DigitalWishEntity
import com.veldara.photo.birthday.cake.quotes.frame.editor.data.db.AppDatabase

/** The server's answer: status "1" with message "success" carries the app's content. */
class ApiResponse(
    val status: String = "",
    val message: String = "",
    val photoCakes: List<PhotoOnCakeModel> = emptyList(),
    val cards: List<Card> = emptyList(),
    val cakes: List<Cake> = emptyList(),
    val digitalWishes: List<DigitalWishEntity> = emptyList(),
    val stories: List<StoriesModel> = emptyList()
) {
    /**
     * Inside withTransaction, a failure in any insert rolls back all of them, so the tables never
     * hold part of one answer.
     */
    suspend fun saveResponse(database: AppDatabase) = database.withTransaction {
        database.photoCakeDao().insertAll(photoCakes)
        database.cardDao().insertAll(cards)
        database.cakeDao().insertAll(cakes)
        database.digitalWishDao().insertAll(digitalWishes)
        database.storiesDao().insertAll(stories)
    }
}
