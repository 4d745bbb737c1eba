package com.veldara.photo.birthday.cake.quotes.frame.editor

import android.content.Context
import android.os.Looper
import androidx.work.WorkManager
import com.veldara.photo.birthday.cake.quotes.frame.editor.data.task.DataWorker
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Work, Room, Glide and the screens' loads run off the test's thread: the main looper runs until [condition] holds. */
fun waitUntil(tries: Int = 400, condition: () -> Boolean) {
    repeat(tries) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (condition()) return
        Thread.sleep(10)
    }
    fail("timed out")
}

/** Whether the content fetch the app starts with has finished. */
fun startupFetchFinished(context: Context) =
    WorkManager.getInstance(context).getWorkInfosByTag(DataWorker::class.java.name).get().run { isNotEmpty() && all { it.state.isFinished } }
