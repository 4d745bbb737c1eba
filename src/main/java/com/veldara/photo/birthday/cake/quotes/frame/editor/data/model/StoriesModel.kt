/*
 * Room entity for the stories table, keyed by id; adCount stays out of the table.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.data.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/** A story frame of the stories sheet. */
@Entity(tableName = "stories")
class StoriesModel(
    @PrimaryKey var id: Int = 0,
    var image: String = "",
    var coins: Int = 0,
    var isPremium: Boolean = false
) {
    /**
     * Filled in on each load by StoriesFragmentViewModel.
     */
    @Ignore
    var adCount: Int = 0
}
