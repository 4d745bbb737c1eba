/*
 * initialize must run before any load call, since the loads dereference the database. Each load
 * starts its own collection in viewModelScope, which lasts until the ViewModel is cleared, and it
 * pushes every new key list into the one LiveData.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldara.photo.birthday.cake.quotes.frame.editor.data.db.AppDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** The category keys of the category sheet's tabs, from Room; empty until DataWorker has stored content. */
class CategoryViewModel : ViewModel() {
    private var database: AppDatabase? = null
    private val categoryList = MutableLiveData<List<String>>()

    fun initialize(context: Context) {
        database = AppDatabase.getDatabase(context)
    }

    fun getCategoryList(): LiveData<List<String>> = categoryList

    fun loadCakeCategories() = load(database!!.cakeDao().getCategories())

    fun loadNameCategories() = load(database!!.cardDao().getCategories())

    fun loadPhotoCategories() = load(database!!.photoCakeDao().getCategories())

    private fun load(categories: Flow<List<String>>) {
        // Setting value requires the main thread; viewModelScope runs on Dispatchers.Main, while
        // Room runs the query off it.
        viewModelScope.launch { categories.collect { categoryList.value = it } }
    }
}
