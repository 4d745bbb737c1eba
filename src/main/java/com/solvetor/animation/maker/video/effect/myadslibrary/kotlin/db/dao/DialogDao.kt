/*
 * Exposes the whole dialogs table as LiveData, which Room queries again whenever that table
 * changes.
 */
package com.solvetor.animation.maker.video.effect.myadslibrary.kotlin.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.solvetor.animation.maker.video.effect.myadslibrary.kotlin.db.entity.DialogEntity

@Dao
interface DialogDao {
    @Query("SELECT * FROM dialogs")
    fun getAll(): LiveData<List<DialogEntity>>
}
