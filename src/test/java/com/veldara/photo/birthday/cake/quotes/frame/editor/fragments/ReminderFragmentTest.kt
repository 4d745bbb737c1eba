/*
 * Drives ReminderFragment through HomeActivity's reminder tile. The controller is kept so
 * recreateAndListNames can re-create the activity and read names from the rebuilt list; reminders
 * listed there have survived in storage, not just in memory. fragment() looks up whatever fragment
 * sits in android.R.id.content when called, so after a re-creation it returns the new instance.
 * openReminders treats the add button getting its listener as the sign the screen is ready.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.fragments

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veldara.photo.birthday.cake.quotes.frame.editor.R
import com.veldara.photo.birthday.cake.quotes.frame.editor.activity.HomeActivity
import com.veldara.photo.birthday.cake.quotes.frame.editor.database.ReminderStore
import com.veldara.photo.birthday.cake.quotes.frame.editor.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** The reminders screen opened from Home: add, list after re-creation, delete, and the form's refusals. */
@RunWith(RobolectricTestRunner::class)
class ReminderFragmentTest {
    /**
     * The controller, not just the activity, is kept because re-creation goes through it.
     */
    private val controller: ActivityController<HomeActivity> = Robolectric.buildActivity(HomeActivity::class.java).setup().visible()

    /**
     * Resolved on every call, because re-creation and detach make earlier references stale.
     */
    private fun fragment() = controller.get().supportFragmentManager.findFragmentById(android.R.id.content) as ReminderFragment

    private fun <T : View> view(id: Int): T = fragment().requireView().findViewById(id)

    private fun openReminders() {
        controller.get().findViewById<View>(R.id.homeReminder).performClick()
        // Polls until the add button has a click listener, which marks the screen as ready here.
        waitUntil(300) { fragment().view?.findViewById<View>(R.id.btnAddReminder)?.hasOnClickListeners() == true }
    }

    private fun add(name: String, day: String, month: String, year: String) {
        view<EditText>(R.id.edtReminderName).setText(name)
        view<EditText>(R.id.edtDay).setText(day)
        view<EditText>(R.id.edtMonth).setText(month)
        view<EditText>(R.id.edtYear).setText(year)
        view<View>(R.id.btnAddReminder).performClick()
        // Advances the clock a second so delayed work after the tap runs before assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun recreateAndListNames(): List<String> {
        controller.recreate()
        // A re-created activity builds a new view, so the wait is for an adapter on the new
        // fragment's list.
        waitUntil(300) { fragment().view?.findViewById<RecyclerView>(R.id.recyclerReminder)?.adapter != null }
        val recycler = view<RecyclerView>(R.id.recyclerReminder)
        // findViewHolderForAdapterPosition needs each row laid out, so every listed reminder must
        // be on screen together.
        return (0 until recycler.adapter!!.itemCount).map {
            recycler.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.txtName).text.toString()
        }
    }

    @Test
    fun addedRemindersAreListedAfterRecreationAndDeletedOnesAreGone() {
        openReminders()
        add("Ann", "15", "06", "1990")
        view<View>(R.id.txtAddReminder).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Unpadded day and month are entered here, and the listing below expects Bob to have been
        // saved.
        add("Bob", "1", "2", "1985")
        assertEquals(listOf("Ann", "Bob"), recreateAndListNames())

        val recycler = view<RecyclerView>(R.id.recyclerReminder)
        // Position 0 is Ann, the first reminder added; a long click followed by txtDelete removes
        // her.
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view<View>(R.id.txtDelete).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals(listOf("Bob"), recreateAndListNames())
    }

    @Test
    fun formRefusesEmptyNameAndImpossibleDates() {
        openReminders()
        // A name of only spaces must count as empty.
        add("   ", "15", "06", "1990")
        assertEquals(View.VISIBLE, view<View>(R.id.errorTextName).visibility)
        assertEquals("All Fields Required", view<TextView>(R.id.errorTextName).text.toString())

        // 31 April does not exist, and 2023 is not a leap year, so 29 Feb 2023 does not exist
        // either.
        for (date in listOf(arrayOf("31", "04", "1990"), arrayOf("29", "02", "2023"))) {
            add("Ann", date[0], date[1], date[2])
            assertEquals(View.VISIBLE, view<View>(R.id.errorText).visibility)
            assertEquals("Invalid Date", view<TextView>(R.id.errorText).text.toString())
        }
        // None of the refused forms may have written a reminder to storage.
        assertTrue(ReminderStore(RuntimeEnvironment.getApplication()).loadAll().isEmpty())
    }

    @Test
    fun viewGoneBeforeTheRemindersLoadThrowsNothingAndTheScreenLoadsWhenShownAgain() {
        val crashes = mutableListOf<Throwable>()
        // where the app would crash: an exception no one catches on the main thread
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            val manager = controller.get().supportFragmentManager
            controller.get().findViewById<View>(R.id.homeReminder).performClick()
            manager.executePendingTransactions() // the view is up and its reminders load in the background
            val reminders = fragment()
            // commitNow detaches at once, tearing down the view while its background load may
            // still be running.
            manager.beginTransaction().detach(reminders).commitNow()
            // Fifty rounds of idling with short sleeps give the background load time to finish and
            // post its result while the view is gone.
            repeat(50) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            // Reattaching rebuilds the view, and the screen must load again.
            manager.beginTransaction().attach(reminders).commitNow()
            waitUntil(300) { reminders.view?.findViewById<View>(R.id.btnAddReminder)?.hasOnClickListeners() == true }
        } finally {
            // Reset in finally so a failed wait does not leave the collecting handler on the
            // thread.
            Thread.currentThread().uncaughtExceptionHandler = null
        }
        // Compared with an empty list so a failure prints the caught exceptions.
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
