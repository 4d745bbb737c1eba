package com.solvetor.animation.maker.video.effect.myadslibrary.kotlin.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.solvetor.animation.maker.video.effect.myadslibrary.kotlin.db.entity.AdIdRecord

@Dao
interface AdIdDao {
    /** Suspending, so Room runs it off the thread that Utility's runBlocking holds. */
    @Query("SELECT * FROM ad_ids WHERE appId = :appId ORDER BY id")
    suspend fun getAdIds(appId: Int): List<AdIdRecord?>?
}
