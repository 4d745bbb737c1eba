/*
 * Room database over five entity tables, with one DAO accessor per table and a single shared
 * instance per process. getDatabase reads the volatile field without a lock and, only when it is
 * null, rechecks it inside synchronized before building, so racing first callers end up with one
 * database.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.wish.card.photo.frame.editor.base.core.data.model.entity.DigitalWishEntity
import com.veldara.photo.birthday.cake.quotes.frame.editor.data.model.Cake
import com.veldara.photo.birthday.cake.quotes.frame.editor.data.model.Card
import com.veldara.photo.birthday.cake.quotes.frame.editor.data.model.PhotoOnCakeModel
import com.veldara.photo.birthday.cake.quotes.frame.editor.data.model.StoriesModel

/** The app's content, as DataWorker fetched it from the server. */
@Database(
    entities = [PhotoOnCakeModel::class, Card::class, Cake::class, DigitalWishEntity::class, StoriesModel::class],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun photoCakeDao(): PhotoCakeDao
    abstract fun cardDao(): CardDao
    abstract fun cakeDao(): CakeDao
    abstract fun digitalWishDao(): DigitalWishDao
    abstract fun storiesDao(): StoriesDao

    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null

        fun getDatabase(context: Context): AppDatabase = INSTANCE ?: synchronized(this) {
            // Uses the application context, so the cached instance never holds on to an Activity.
            INSTANCE ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "app_content.db")
                .build().also { INSTANCE = it }
        }

        /**
         * Returns the same instance as getDatabase.
         */
        fun getInstance(context: Context): AppDatabase = getDatabase(context)
    }
}
