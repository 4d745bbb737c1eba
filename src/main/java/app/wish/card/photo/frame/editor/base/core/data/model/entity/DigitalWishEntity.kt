package app.wish.card.photo.frame.editor.base.core.data.model.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A digital wish: [url] is the file to share or download, [imageUrl] (or a local [imagePath]) what the grid shows,
 *  [category] ends in "Card", "Sticker" or "Gif". */
@Entity(tableName = "digital_wishes")
class DigitalWishEntity(
    @PrimaryKey var url: String = "",
    var imageUrl: String = "",
    var imagePath: String = "",
    var category: String = ""
)
