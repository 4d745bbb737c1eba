package com.solvetor.animation.maker.video.effect.myadslibrary.kotlin.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A stored dialog configuration; nothing reads its fields yet. */
@Entity(tableName = "dialogs")
class DialogEntity(@PrimaryKey val id: Int)
