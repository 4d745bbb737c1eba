/*
 * Exercises DigitalCardActivity's tabs of wishes and its share, save and retry actions against the
 * content server. Before each test, DownloadService's work is rerouted to startService.
 * runQueuedDownload can then take the queued intent from the shadow application, build the
 * service, call its onHandleWork directly, and run the main looper so the results land. open waits
 * for the start-up fetch, replaces all rows with the given wishes, and only then builds the
 * activity. page finds the DigitalWishFragment whose type argument matches and waits for its grid
 * to lay out a first row.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.kotlin.ui

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.OpenableColumns
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.app.JobIntentService
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import app.wish.card.photo.frame.editor.base.core.data.model.entity.DigitalWishEntity
import com.veldara.photo.birthday.cake.quotes.frame.editor.activity.HomeActivity
import com.veldara.photo.birthday.cake.quotes.frame.editor.data.db.AppDatabase
import com.veldara.photo.birthday.cake.quotes.frame.editor.kotlin.adepter.DigitalCardAdepter
import com.veldara.photo.birthday.cake.quotes.frame.editor.kotlin.fragment.DigitalWishFragment
import com.veldara.photo.birthday.cake.quotes.frame.editor.kotlin.service.DownloadService
import com.veldara.photo.birthday.cake.quotes.frame.editor.startupFetchFinished
import contentserver.ContentServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DigitalCardActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The save folder on external storage; the save test expects each type under its own
     * subfolder.
     */
    private val digitalFolder = File(Environment.getExternalStorageDirectory(), "Photo On Cake/Digital")

    /**
     * Both URL fields point at the same server image; tests pair DigitalCard rows with the card
     * tab and DigitalSticker rows with the sticker tab.
     */
    private fun wish(file: String, category: String) =
        ContentServer.url().let { DigitalWishEntity("${it}img/$file", "${it}img/$file", "", category) }

    @Before
    fun routeDownloadsThroughStartService() {
        // Robolectric's JobScheduler keeps no work items: hand DownloadService's work to startService instead
        val component = ComponentName(context, DownloadService::class.java)
        // JobIntentService's private enqueuer that hands work to startService; its constructor is
        // made accessible for the call below.
        val enqueuer = Class.forName("androidx.core.app.JobIntentService\$CompatWorkEnqueuer")
            .getDeclaredConstructor(Context::class.java, ComponentName::class.java).apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val enqueuers = JobIntentService::class.java.getDeclaredField("sClassWorkEnqueuer")
            .apply { isAccessible = true }.get(null) as HashMap<ComponentName, Any>
        // Stored in JobIntentService's static per-component map, so enqueueing DownloadService's
        // work uses this enqueuer instead of making another.
        enqueuers[component] = enqueuer.newInstance(context, component)
        // FileProvider keeps the folders of the first test that shared a file; each test has its own folders
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    @After
    fun closeDatabase() {
        // the next test's start-up fetch may open this file again (its worker has the first test's context)
        runBlocking(Dispatchers.IO) { AppDatabase.getDatabase(context).clearAllTables() }
        AppDatabase.getDatabase(context).close()
        // Nulls the private INSTANCE field so the next getDatabase opens a new database rather
        // than this closed one.
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    /** The screen over [wishes] alone: the content fetch the app starts with is let finish, then its rows go. */
    private fun open(vararg wishes: DigitalWishEntity): DigitalCardActivity {
        // Clearing only after the fetch finishes keeps its rows from coming back after the insert.
        waitFor { startupFetchFinished(context) }
        runBlocking(Dispatchers.IO) { AppDatabase.getDatabase(context).run { clearAllTables(); digitalWishDao().insertAll(wishes.toList()) } }
        // Built after the rows are in place, so its first load sees only these wishes.
        return Robolectric.buildActivity(DigitalCardActivity::class.java).setup().visible().get()
    }

    private fun pageView(activity: DigitalCardActivity, type: String) = activity.supportFragmentManager.fragments
        .single { it is DigitalWishFragment && it.requireArguments().getString("type") == type }.requireView()

    private fun page(activity: DigitalCardActivity, type: String): RecyclerView {
        val grid = pageView(activity, type).findViewById<RecyclerView>(ViewIds.recyclerViewDigitalCard)
        // A laid-out first row is needed because tap reads its holder.
        waitFor { grid.adapter!!.itemCount > 0 && grid.findViewHolderForAdapterPosition(0) != null }
        return grid
    }

    private fun waitFor(condition: () -> Boolean) {
        // Gives up after ten seconds of real time.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            // Each round advances the main looper 20 ms and sleeps 10 ms so background threads
            // progress; once the deadline passes, the assertion fails with "timed out".
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    private fun tap(grid: RecyclerView, button: Int) =
        grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(button).performClick()

    /** Runs the download the screen queued, as the system would run DownloadService's job. */
    private fun runQueuedDownload() {
        // The intent the @Before routing sent to startService, taken off the shadow application's
        // queue.
        val work = shadowOf(context).nextStartedService
        val service = Robolectric.buildService(DownloadService::class.java, work).create()
        // onHandleWork is not public, so it is called by reflection with the queued intent, on the
        // test thread.
        DownloadService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }.invoke(service.get(), work)
        service.destroy()
        // Runs what the work posted to the main thread, such as toasts, dialog dismissal and the
        // chooser.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun openedFromHomeEachTabListsTheServersWishesOfItsType() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<android.view.View>(com.veldara.photo.birthday.cake.quotes.frame.editor.R.id.homeDigitalWishes).performClick()
        // The Home tile must start DigitalCardActivity; that intent is then used to build it.
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(DigitalCardActivity::class.java.name, intent.component!!.className)
        // the content the app fetched when it started, with no retry
        val activity = Robolectric.buildActivity(DigitalCardActivity::class.java, intent).setup().visible().get()
        // Each pair is a tab type and the only file its tab may list.
        for ((type, file) in listOf("card" to "wish_card.png", "sticker" to "wish_sticker.png", "gif" to "wish_gif.gif")) {
            val items = (page(activity, type).adapter as DigitalCardAdepter).mList
            assertEquals(type, listOf(ContentServer.url() + "img/$file"), items.map { it.url })
            // A tab that has items shows no retry view.
            assertNull(pageView(activity, type).findViewById<TextView>(ViewIds.txtRetry1))
        }
        // a tab tap turns the pager to its page and marks that tab
        val stickerTab = activity.findViewById<ViewGroup>(ViewIds.bottomMenu).getChildAt(1) as ViewGroup
        stickerTab.performClick()
        assertEquals(1, activity.findViewById<androidx.viewpager.widget.ViewPager>(ViewIds.viewPager2).currentItem)
        // The label switches to the selected colour.
        assertEquals(0xFFFF5B47.toInt(), (stickerTab.getChildAt(1) as TextView).currentTextColor)
    }

    @Test
    fun anEmptyTabOffersARetryThatFetchesTheWishesFromTheServer() {
        // No wishes at all, so the card tab is empty and offers a retry.
        val activity = open()
        val view = pageView(activity, "card")
        waitFor { view.findViewById<TextView>(ViewIds.txtRetry1) != null }
        view.findViewById<TextView>(ViewIds.txtRetry1).performClick()

        val items = (page(activity, "card").adapter as DigitalCardAdepter).mList
        assertEquals(listOf(ContentServer.url() + "img/wish_card.png"), items.map { it.url })
        // The retry view is gone once the fetched list shows.
        assertNull(view.findViewById<TextView>(ViewIds.txtRetry1))
    }

    @Test
    fun shareDownloadsTheWishAndSendsItThroughTheFileProvider() {
        val activity = open(wish("wish_card.png", "DigitalCard"))
        tap(page(activity, "card"), ViewIds.imgBtnSend)
        // A progress dialog shows while the download is queued.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        runQueuedDownload()

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/*", send.type)
        @Suppress("DEPRECATION")
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("${context.packageName}.provider", uri.authority)
        // The served bytes, read straight from the server for comparison.
        val served = URL(ContentServer.url() + "img/wish_card.png").readBytes()
        // the provider hands out the downloaded file (its name and size; reading needs a file descriptor)
        context.contentResolver.query(uri, null, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals("wish_card.png", it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)))
            assertEquals(served.size.toLong(), it.getLong(it.getColumnIndexOrThrow(OpenableColumns.SIZE)))
        }
        // walk also returns the folder itself, hence the isFile filter; exactly one file with the
        // served bytes must be there.
        assertArrayEquals(served, File(context.cacheDir, "DigitalCard").walk().single { it.isFile }.readBytes())
        // The dialog closes once the download is done.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun aCardMovedUpByANewListSharesItsOwnWish() {
        val grid = page(open(wish("wish_card.png", "DigitalCard"), wish("wish_sticker.png", "DigitalCard")), "card")
        // Both rows must be laid out before the first one is removed.
        waitFor { grid.findViewHolderForAdapterPosition(1) != null }
        // the first card leaves the list; the second keeps its holder, now at position 0
        val adapter = grid.adapter as DigitalCardAdepter
        val second = adapter.mList[1]
        // mList is replaced with a new list, and the wait below lets the grid apply the change.
        adapter.mList = ArrayList(adapter.mList.drop(1))
        waitFor { !grid.hasPendingAdapterUpdates() && grid.findViewHolderForAdapterPosition(0) != null }

        tap(grid, ViewIds.imgBtnSend)
        // The queued download's url extra must be the second wish's, not that of the wish first
        // bound to this holder.
        assertEquals(second.url, shadowOf(context).nextStartedService.getStringExtra("url"))
    }

    @Test
    fun saveDownloadsTheWishIntoItsDigitalFolder() {
        val activity = open(wish("wish_sticker.png", "DigitalSticker"))
        tap(page(activity, "sticker"), ViewIds.imgBtnDownload)
        runQueuedDownload()

        // straight in Digital/sticker, where My Creations lists it
        val saved = File(digitalFolder, "sticker/wish_sticker.png")
        // The saved bytes must equal what the server serves.
        assertArrayEquals(URL(ContentServer.url() + "img/wish_sticker.png").readBytes(), saved.readBytes())
        assertEquals("Sticker Downloaded", ShadowToast.getTextOfLatestToast())
        // Saving starts no activity; only sharing opens the chooser.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aFailedDownloadIsReportedAsFailedAndLeavesNoFile() {
        // The server has no such image, so the download fails.
        val activity = open(wish("missing.png", "DigitalCard"))
        tap(page(activity, "card"), ViewIds.imgBtnDownload)
        runQueuedDownload()

        // Even after failure the dialog closes, no file is left and no toast is shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(File(digitalFolder, "card/missing.png").exists())
        assertNull(ShadowToast.getTextOfLatestToast())
        // a share that fails sends nothing either
        tap(page(activity, "card"), ViewIds.imgBtnSend)
        runQueuedDownload()
        // A failed share opens no chooser and leaves no file in the cache folder.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(File(context.cacheDir, "DigitalCard").walk().any { it.isFile })
    }
}
