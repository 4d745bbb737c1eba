/*
 * Room DAOs for the content tables. The three category tables share one shape: an item list for
 * one category key in sortOrder, and the distinct category keys. Wishes are filtered by a LIKE
 * pattern, and stories are listed by id. Every read returns a Flow, so observers get a fresh list
 * after each insertAll. Every insertAll replaces any row with the same primary key, so refetched
 * content overwrites rather than duplicates.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.wish.card.photo.frame.editor.base.core.data.model.entity.DigitalWishEntity
import com.veldara.photo.birthday.cake.quotes.frame.editor.data.model.Cake
import com.veldara.photo.birthday.cake.quotes.frame.editor.data.model.Card
import com.veldara.photo.birthday.cake.quotes.frame.editor.data.model.PhotoOnCakeModel
import com.veldara.photo.birthday.cake.quotes.frame.editor.data.model.StoriesModel
import kotlinx.coroutines.flow.Flow

// A category key is an item's categoryName ("<id>_<title>"); the sheet's tabs show the text after its last "_".

@Dao
interface PhotoCakeDao {
    /**
     * A key with no rows yields an empty list.
     */
    @Query("SELECT * FROM photo_cakes WHERE categoryName = :category ORDER BY sortOrder")
    fun getPhotoCakesByCategory(category: String): Flow<List<PhotoOnCakeModel>>

    /**
     * GROUP BY gives each categoryName once, and ordering by each group's smallest categoryId sets
     * the tab order: a key whose rows have categoryId 1 comes before one with categoryId 3.
     */
    @Query("SELECT categoryName FROM photo_cakes GROUP BY categoryName ORDER BY MIN(categoryId)")
    fun getCategories(): Flow<List<String>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: List<PhotoOnCakeModel>)
}

@Dao
interface CardDao {
    @Query("SELECT * FROM cards WHERE categoryName = :category ORDER BY sortOrder")
    fun getCardsByCategory(category: String): Flow<List<Card>>

    @Query("SELECT categoryName FROM cards GROUP BY categoryName ORDER BY MIN(categoryId)")
    fun getCategories(): Flow<List<String>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: List<Card>)
}

@Dao
interface CakeDao {
    @Query("SELECT * FROM cakes WHERE categoryName = :category ORDER BY sortOrder")
    fun getCakesByCategory(category: String): Flow<List<Cake>>

    @Query("SELECT categoryName FROM cakes GROUP BY categoryName ORDER BY MIN(categoryId)")
    fun getCategories(): Flow<List<String>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: List<Cake>)
}

@Dao
interface DigitalWishDao {
    /** [pattern] is a LIKE pattern on the category, e.g. "%Card". */
    @Query("SELECT * FROM digital_wishes WHERE category LIKE :pattern")
    fun observe(pattern: String): Flow<List<DigitalWishEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: List<DigitalWishEntity>)
}

@Dao
interface StoriesDao {
    @Query("SELECT * FROM stories ORDER BY id")
    fun getStories(): Flow<List<StoriesModel>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: List<StoriesModel>)
}
