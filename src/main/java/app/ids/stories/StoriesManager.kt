package app.ids.stories

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veldara.photo.birthday.cake.quotes.frame.editor.storage.ImageStore

/** The rewarded ads still needed to unlock each premium story, kept per story image in [ImageStore]. */
class StoriesManager(activity: Activity?) {
    private val store = ImageStore(activity)

    /** Whether a count is stored for [image]; the value is set at once. */
    fun getStatus(image: String): LiveData<Boolean> = MutableLiveData(store.getAdStatus(image).first)

    fun updateUnlockCount(image: String, count: Int) = store.saveAdCount(image, count)

    /** The story stays premium while [count] is above 0 (see StoriesFragmentViewModel). */
    fun updateUnlockCountAndPremium(image: String, count: Int) = store.updateAdCount(image, count)
}
