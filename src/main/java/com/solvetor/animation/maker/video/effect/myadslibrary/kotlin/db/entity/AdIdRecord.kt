package com.solvetor.animation.maker.video.effect.myadslibrary.kotlin.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One ad unit of an app: its category (see Utility.queryIds) with the Google and the Facebook id. */
@Entity(tableName = "ad_ids")
class AdIdRecord(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val appId: Int,
    val categoryId: Int,
    val googleId: String?,
    val facebookId: String?
)
