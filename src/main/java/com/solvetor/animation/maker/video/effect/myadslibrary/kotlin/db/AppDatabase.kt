/*
 * Builds one Room database lazily with double-checked locking: the volatile field lets readers
 * skip the lock once it is set, and the second null check inside synchronized keeps two threads
 * from building two instances. The application context is used, so the database holds no activity.
 */
package com.solvetor.animation.maker.video.effect.myadslibrary.kotlin.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.solvetor.animation.maker.video.effect.myadslibrary.kotlin.db.dao.AdIdDao
import com.solvetor.animation.maker.video.effect.myadslibrary.kotlin.db.dao.DialogDao
import com.solvetor.animation.maker.video.effect.myadslibrary.kotlin.db.entity.AdIdRecord
import com.solvetor.animation.maker.video.effect.myadslibrary.kotlin.db.entity.DialogEntity

/** The ad library's own store: ad unit ids per app and dialog configurations. */
@Database(entities = [AdIdRecord::class, DialogEntity::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun adIdDao(): AdIdDao

    abstract fun dialogDao(): DialogDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "myadslibrary.db")
                .build().also { instance = it }
        }
    }
}
