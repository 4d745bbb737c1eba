package com.veldara.photo.birthday.cake.quotes.frame.editor.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldara.photo.birthday.cake.quotes.frame.editor.ads.AdHelper
import com.veldara.photo.birthday.cake.quotes.frame.editor.data.db.AppDatabase
import com.veldara.photo.birthday.cake.quotes.frame.editor.data.model.StoriesModel
import com.veldara.photo.birthday.cake.quotes.frame.editor.prefs.PreferenceHelper
import com.veldara.photo.birthday.cake.quotes.frame.editor.storage.ImageStore
import kotlinx.coroutines.launch

/**
 * The stories from Room (empty until DataWorker has stored content). A premium story needs the rewarded ads its
 * coins ask for, less those already watched (stored in [ImageStore]); it is free once none are left, and every story
 * is free for subscribers.
 */
class StoriesFragmentViewModel : ViewModel() {
    private var database: AppDatabase? = null
    private var store: ImageStore? = null
    private var context: Context? = null
    private val storyList = MutableLiveData<ArrayList<StoriesModel>>()

    fun initialize(context: Context) {
        this.context = context.applicationContext
        database = AppDatabase.getDatabase(context)
        store = ImageStore(context.applicationContext)
    }

    fun getStoryListLiveData(): LiveData<ArrayList<StoriesModel>> = storyList

    fun loadStories() {
        viewModelScope.launch {
            database!!.storiesDao().getStories().collect { stories ->
                val subscribed = PreferenceHelper.getBoolean(context, "subscribed", false)
                for (story in stories) {
                    val (stored, count) = store!!.getAdStatus(story.image)
                    story.adCount = if (stored) count else AdHelper.adCountFor(story.coins)
                    story.isPremium = story.isPremium && !subscribed && story.adCount > 0
                }
                storyList.value = ArrayList(stories)
            }
        }
    }
}
