/*
 * Opens the age calculator from HomeActivity's tile and checks what its result sheet shows.
 * openCalculator clicks the tile, runs the main looper so the fragment lands in
 * android.R.id.content, then overwrites the fragment's date strings. That overwrite must come
 * before calculate. calculate fills the three fields, taps Calculate, advances the clock so the
 * sheet appears, and finds it by tag in the fragment's child manager.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.fragments

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import com.veldara.photo.birthday.cake.quotes.frame.editor.R
import com.veldara.photo.birthday.cake.quotes.frame.editor.activity.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.time.LocalDate
import java.time.Year
import java.time.format.TextStyle
import java.util.Locale

/** The age calculator opened from Home, with "today" pinned to 1 March 2024. */
@RunWith(RobolectricTestRunner::class)
class AgeCalcFragmentTest {
    /**
     * Built at instance creation, so every test starts from a fresh Home screen.
     */
    private val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().visible().get()

    private fun openCalculator(): AgeCalcFragment {
        activity.findViewById<View>(R.id.homeAgeCalc).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentById(android.R.id.content) as AgeCalcFragment
        // Set after the fragment exists, replacing whatever date it took at creation.
        fragment.currentDay = "01"
        fragment.currentMonth = "03"
        fragment.currentYear = "2024"
        return fragment
    }

    /** Enters the birth date, taps Calculate and returns the result sheet. */
    private fun calculate(fragment: AgeCalcFragment, day: String, month: String, year: String): DialogFragment {
        val root = fragment.requireView()
        root.findViewById<EditText>(R.id.edtDay).setText(day)
        root.findViewById<EditText>(R.id.edtMonth).setText(month)
        root.findViewById<EditText>(R.id.edtYear).setText(year)
        root.findViewById<View>(R.id.btnCalculate).performClick()
        // idleFor advances the clock a second, so delayed posts run as well as ready ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return fragment.childFragmentManager.findFragmentByTag("BottomSheet") as DialogFragment
    }

    @Test
    fun ageFromMonthEndBirthDateMatchesHandCount() {
        val sheet = calculate(openCalculator(), "31", "01", "2000").requireView()
        fun shown(id: Int) = sheet.findViewById<TextView>(id).text.toString()
        // 31 Jan 2000 -> 31 Jan 2024: 24 years; -> 29 Feb 2024 (Feb's last day): 1 month; -> 1 Mar: 1 day.
        assertEquals(listOf("24", "1", "1"), listOf(shown(R.id.txtYears), shown(R.id.txtMonths), shown(R.id.txtDays)))
        // 1 Mar 2024 -> 1 Jan 2025: 10 months; -> 31 Jan 2025: 30 days.
        assertEquals(listOf("10", "30"), listOf(shown(R.id.txtNextMonths), shown(R.id.txtNextDays)))
        // 24 * 365 + 6 leap days (2000..2020) + 30 days = 8796 days; asleep 7.75 h a day: 8796 * 7.75 / 8760 years.
        assertEquals("7.78", shown(R.id.txtSleep))
    }

    @Test
    fun leapDayBirthCountsItsDaysAndHasItsBirthdayOn28FebruaryInCommonYears() {
        val sheet = calculate(openCalculator(), "29", "02", "2000").requireView()
        fun shown(id: Int) = sheet.findViewById<TextView>(id).text.toString()
        // 29 Feb 2000 -> 29 Feb 2024: 24 years; -> 1 Mar 2024: 1 day.
        assertEquals(listOf("24", "0", "1"), listOf(shown(R.id.txtYears), shown(R.id.txtMonths), shown(R.id.txtDays)))
        // The next four birthdays from the real today: 29 February in leap years, 28 February in the others.
        val today = LocalDate.now()
        // The next birthday falls in this year only while today is before March and not 29
        // February itself: 10 Jan 2025 gives 2025, 1 Mar 2025 gives 2026.
        val first = if (today.monthValue > 2 || today.monthValue == 2 && today.dayOfMonth == 29) today.year + 1 else today.year
        // For example, a first year of 2025 gives 28 Feb in 2025, 2026 and 2027, and 29 Feb in
        // 2028.
        val expected = (first..first + 3).map { year ->
            val date = LocalDate.of(year, 2, if (Year.isLeap(year.toLong())) 29 else 28)
            "${date.dayOfMonth}  Feb  $year  ${date.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.ENGLISH)}"
        }
        // Compared as an ordered list, so txtUpcoming1 must hold the nearest birthday.
        assertEquals(expected, listOf(R.id.txtUpcoming1, R.id.txtUpcoming2, R.id.txtUpcoming3, R.id.txtUpcoming4).map { shown(it) })
    }

    @Test
    fun shareWritesTheSheetAsTheOnlyJpegInAgeAndSharesItsContentUri() {
        val fragment = openCalculator()
        // The folder the shared sheet image is expected in, on external storage.
        val ageDir = File(Environment.getExternalStorageDirectory(), ".Age")
        // Two rounds with different birth days, so a single file left in the folder shows that the
        // second share replaced the first one's image.
        val shared = listOf("31", "15").map { day ->
            val sheet = calculate(fragment, day, "01", "2000")
            sheet.requireView().findViewById<View>(R.id.btnShare).performClick()
            // Dismissed so the next round's lookup by tag returns the new sheet, not this one.
            sheet.dismiss()
            // The started activity is a chooser wrapping the actual share intent under
            // EXTRA_INTENT.
            val chooser = shadowOf(activity).nextStartedActivity
            val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals("image/*", share.type)
            share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
        }

        val image = ageDir.listFiles()!!.single()
        // The second share's URI must resolve, through the app's .provider authority, to the one
        // remaining file.
        assertEquals(FileProvider.getUriForFile(activity, activity.packageName + ".provider", image), shared[1])
        // The file must begin with the JPEG start-of-image bytes.
        assertEquals(listOf(0xFF.toByte(), 0xD8.toByte()), image.readBytes().take(2))
    }
}
