/*
 * Runs CardCategorySheet inside a Host activity that acts as its listener, records each item
 * handed to it, and flags each dismiss request. Each test opens the sheet through open, under the
 * same tag that sheetShown later looks up. items polls the resumed CardPagerFragment's grid until
 * it holds the expected number of children, and reports for each child whether its lock icon is
 * visible. When a test needs a different server answer, serveFrom must run before open. After
 * every test, closeDatabase drops both the server path property and the database singleton.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.categorys

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.veldara.photo.birthday.cake.quotes.frame.editor.R
import com.veldara.photo.birthday.cake.quotes.frame.editor.activity.BaseActivity
import com.veldara.photo.birthday.cake.quotes.frame.editor.categorys.fragments.CardPagerFragment
import com.veldara.photo.birthday.cake.quotes.frame.editor.data.db.AppDatabase
import com.veldara.photo.birthday.cake.quotes.frame.editor.data.model.Card
import com.veldara.photo.birthday.cake.quotes.frame.editor.data.model.NameCakePhoto
import com.veldara.photo.birthday.cake.quotes.frame.editor.data.model.PhotoOnCakeModel
import com.veldara.photo.birthday.cake.quotes.frame.editor.startupFetchFinished
import com.veldara.photo.birthday.cake.quotes.frame.editor.waitUntil
import contentserver.ContentServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The category sheet hosted as the editors host it (a BaseActivity listening to it, tag "Card_Category_Dialog"),
 * filled by DataWorker from the stand-in content server through BaseActivity.observeWorkState.
 */
@RunWith(RobolectricTestRunner::class)
class CardCategorySheetTest {

    /**
     * Receives the sheet's callbacks and only records them, in picked and closed, so tests can
     * assert what the sheet handed over and whether it asked to be closed.
     */
    class Host : BaseActivity(), CardCategorySheet.SheetListener {
        val picked = mutableListOf<Any>()
        var closed = false

        override fun onNameCakeSelected(nameCake: NameCakePhoto) {
            picked += nameCake
        }

        override fun onPhotoCakeSelected(photo: PhotoOnCakeModel) {
            picked += photo
        }

        /**
         * Only sets the flag; whether the sheet actually left the fragment manager is checked
         * separately through sheetShown.
         */
        override fun dismiss() {
            closed = true
        }
    }

    /**
     * JUnit makes a new instance per test method, so every test gets its own freshly set-up host.
     */
    private val host = Robolectric.buildActivity(Host::class.java).setup().get()
    private lateinit var sheet: CardCategorySheet

    @After
    fun closeDatabase() {
        // Cleared so a path set by serveFrom does not steer the next test's fetch.
        System.clearProperty("api.base.url")
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).close()
        // Nulls the private INSTANCE field by reflection so the next getDatabase opens a new
        // database instead of returning this closed one.
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    /** The content fetch the app starts with is let finish and its rows go; the next fetch asks the server at [path]. */
    private fun serveFrom(path: String) {
        // Waiting comes first because clearing while the start-up fetch is still writing would let
        // its rows reappear after the clear.
        waitUntil { startupFetchFinished(host) }
        runBlocking(Dispatchers.IO) { AppDatabase.getDatabase(host).clearAllTables() }
        // The path is appended to the server's base URL, for example "missing/" gives the base URL
        // followed by missing/.
        System.setProperty("api.base.url", ContentServer.url() + path)
    }

    private fun open(categoryName: String, mode: Int) {
        sheet = CardCategorySheet(host, categoryName, mode)
        sheet.show(host.supportFragmentManager, "Card_Category_Dialog")
    }

    /** The items on the sheet's shown tab once it lists [count] of them, each with whether it shows the lock. */
    private fun items(count: Int): List<Pair<View, Boolean>> {
        var grid: RecyclerView? = null
        // Polls because the grid fills asynchronously; only the resumed pager page counts, so
        // after the ViewPager turns, the newly shown tab's grid is read.
        waitUntil {
            grid = sheet.childFragmentManager.fragments.filterIsInstance<CardPagerFragment>()
                .firstOrNull { it.isResumed }?.view?.findViewById(R.id.recyclerViewCard)
            grid?.childCount == count
        }
        // Reads attached child views rather than adapter items, so count must match what the grid
        // has laid out.
        return (0 until count).map { grid!!.getChildAt(it) }
            .map { it to (it.findViewById<View>(R.id.imgLock).visibility == View.VISIBLE) }
    }

    /**
     * Looks up the same tag that open shows the sheet under.
     */
    private fun sheetShown() = host.supportFragmentManager.findFragmentByTag("Card_Category_Dialog") != null

    @Test
    fun sheetListsACategoryFromTheServerAndHandsAFreePickToTheListener() {
        open("Card", 0)
        // Splits by lock visibility, unlocked into free and locked into premium; single() below
        // then requires exactly one of each.
        val (free, premium) = items(2).partition { !it.second }
        assertEquals(listOf("Wishes", "Friends"), sheet.titleList)

        // 20 coins: a rewarded ad would unlock it, but the ad stand-in never fills
        premium.single().first.performClick()
        // The locked item's click leaves only this toast, and the sheet must stay up.
        assertEquals(host.getString(R.string.try_again_later), ShadowToast.getTextOfLatestToast())
        assertTrue(sheetShown())

        free.single().first.performClick()
        // The dismiss request arrives asynchronously after the click, hence the wait.
        waitUntil { host.closed }
        assertEquals(listOf("Blue"), host.picked.map { (it as NameCakePhoto).name })
        assertFalse(sheetShown())
    }

    @Test
    fun aRowAddedToTheCategoryJoinsItsListOnce() {
        open("Card", 0)
        items(2)
        // Written straight through the DAO under the category key the server rows use, so the open
        // sheet has to pick it up from the database by itself.
        val red = Card().apply { id = 4; categoryId = 1; sortOrder = 3; categoryName = "1_Wishes"; name = "Red" }
        runBlocking(Dispatchers.IO) { AppDatabase.getDatabase(host).cardDao().insertAll(listOf(red)) }
        // Waits for exactly three children, so the grid must grow from two to three without
        // listing the new row twice.
        items(3)
    }

    @Test
    fun premiumItemOfFiftyCoinsOrMoreOpensTheSubscriptionScreen() {
        open("PhotoCake", 1)
        items(2)
        // Turns the pager to its second tab; items then reads the grid of the fragment that is
        // resumed there.
        sheet.requireView().findViewById<ViewPager>(R.id.viewPagerCard).currentItem = 1
        items(1).single().first.performClick()

        // The subscription screen is started on the application, so its shadow holds the intent.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(
            "com.veldara.photo.birthday.cake.quotes.frame.editor.activity.SubscriptionActivity",
            started.component!!.className
        )
        waitUntil { host.closed }
        // Opening the subscription screen closes the sheet without handing any item to the
        // listener.
        assertTrue(host.picked.isEmpty())
    }

    @Test
    fun workerFailureOrAnAnswerOtherThanSuccessShowsPleaseTryAgainAndClosesTheSheet() {
        // Both server paths must end the same way: a toast, a closed sheet and no pick.
        for (path in listOf("missing/", "unavailable/")) {
            serveFrom(path)
            // Toast and closed flag are reset each round so the assertions see only this round's
            // outcome.
            ShadowToast.reset()
            host.closed = false
            open("Cake", 0)
            waitUntil { host.closed }
            // The path is the assertion message, so a failure names the round it came from.
            assertEquals(path, "Please try again", ShadowToast.getTextOfLatestToast())
        }
        assertTrue(host.picked.isEmpty())
    }
}
