/*
 * Runs DataWorker once, directly rather than scheduled by WorkManager, against the content server,
 * then reads back what it stored through each DAO. worker builds WorkerParameters by hand, and the
 * test calls doWork itself. closeDatabase closes and forgets the AppDatabase singleton so the next
 * test opens a fresh one.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.data.task

import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.veldara.photo.birthday.cake.quotes.frame.editor.data.db.AppDatabase
import contentserver.ContentServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.UUID
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class DataWorkerTest {
    private val context = RuntimeEnvironment.getApplication()

    // WorkerParameters without WorkManager (work-testing is not served at 2.8.x)
    private fun worker(): DataWorker {
        // One thread serves as the background executor and also backs the task executor.
        val executor = Executors.newSingleThreadExecutor()
        // Returns a new, already completed future on every call, so progress and foreground
        // updates resolve at once.
        val done = { SettableFuture.create<Void>().apply { set(null) } }
        return DataWorker(context, WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 1, 0, executor,
            WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> done() }, ForegroundUpdater { _, _, _ -> done() }))
    }

    @After
    fun closeDatabase() {
        AppDatabase.getDatabase(context).close()
        // the singleton outlives Robolectric's per-test app and data folder
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun workerStoresServedContentAndDaosReturnItByCategory() = runBlocking {
        // Compared by equality with Result.success(), which carries empty output data.
        assertEquals(ListenableWorker.Result.success(), worker().doWork())

        val db = AppDatabase.getDatabase(context)
        assertEquals(listOf("1_Wishes", "2_Friends"), db.cardDao().getCategories().first())
        val cards = db.cardDao().getCardsByCategory("1_Wishes").first()
        // The served cards pair 0 coins with free and 20 coins with premium.
        assertEquals(listOf(0 to false, 20 to true), cards.map { it.coins to it.isPremium })
        // Image paths are stored resolved against the server's base URL, not as the relative path
        // the server lists.
        assertEquals(ContentServer.url() + "img/card_2.png", cards[1].image)
        assertEquals(listOf("Cherry"), db.cakeDao().getCakesByCategory("2_Fruit").first().map { it.name })
        val photoCake = db.photoCakeDao().getPhotoCakesByCategory("2_Anniversary").first().single()
        // The photo cake row keeps both its coin price and its width as served.
        assertEquals(60 to 0.4f, photoCake.coins to photoCake.width)
        assertTrue(db.digitalWishDao().observe("%Gif").first().single().url.endsWith("img/wish_gif.gif"))
        assertEquals(2, db.storiesDao().getStories().first().size)
    }

}
