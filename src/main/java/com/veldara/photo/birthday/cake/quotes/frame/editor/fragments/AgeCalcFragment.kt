/*
 * Reads a birth date typed into separate day, month and year fields and shows the age, the next
 * four birthdays and figures derived from the total days in a bottom sheet. Text watchers cap each
 * field and move focus forward. The calculate button runs calculateAge, which checks the date with
 * isValidDate, gets the age from AgeCalculator, fills the birthday labels through
 * calculateUpcomingBirthdays, stores totalDays and then calls showResultSheet. Results pass
 * between these methods through mutable fields, not return values, so that order matters. Today's
 * date and the weekday names come from initAction, which must run before any calculation.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.veldara.photo.birthday.cake.quotes.frame.editor.R
import com.veldara.photo.birthday.cake.quotes.frame.editor.model.AgeCalculator
import kotlinx.android.synthetic.main.fragment_age_calc.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

class AgeCalcFragment : Fragment(), View.OnClickListener {

  /**
   * Zero-padded strings for today's date, such as "05", set once in initAction and not refreshed
   * afterwards.
   */
  var currentDay: String? = null
  var currentMonth: String? = null
  var currentYear: String? = null
  var dayText: String? = null
  var monthText: String? = null
  var yearText: String? = null
  var birthYear: Int = 0

  var dayInput: Int = 0
  var monthInput: Int = 0
  var upcomingYear: Int = 0
  var birthMonth: Int = 0
  var birthDay: Int = 0
  val maxDay: Int = 31
  var weekdayNames: ArrayList<String>? = null
  var isLeapYear: Boolean = false
  /**
   * These start as "" rather than null, so a failed birthday pass still leaves non-null values for
   * the bottom sheet.
   */
  var upcomingDate1: String? = ""
   var upcomingDate2: String? = ""
  var upcomingDate3: String? = ""
   var upcomingDate4: String? = ""
  /**
   * Set only by calculateAge, and read by the heartbeats, breaths, months, tons and years getters.
   */
  var totalDays: Float = 0f
  var ageYears: String?=null
    var ageMonths: String?=null
    var ageDays: String?=null
    var nextMonths: String?=null
    var nextDays: String?=null
    inner class DayTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Any edit hides an earlier error message.
        errorText!!.visibility = View.GONE
        // Two typed digits move focus to the month field, so a day such as 5 needs no leading zero
        // only if the user moves on by hand.
        if (edtDay!!.text.toString().length == 2) edtMonth!!.requestFocus()
    }

    override fun afterTextChanged(s: Editable) {
        if (edtDay!!.text.toString() == "") return
        dayInput =
            edtDay!!.text.toString().toInt()
        // setText runs this watcher again; on that pass the value is 31, so the cap does not
        // repeat.
        if (dayInput > maxDay) edtDay!!.setText(maxDay.toString())
    }
}

 inner class MonthTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        errorText!!.visibility = View.GONE
        if (edtMonth!!.text.toString().length == 2) edtYear!!.requestFocus()
    }

    override fun afterTextChanged(s: Editable) {
        if (edtMonth!!.text.toString() == "") return
        monthInput =
            edtMonth!!.text.toString().toInt()
        // A month of 13 becomes "12", and the second watcher pass then stops because 12 is not
        // above 12.
        if (monthInput > 12) edtMonth!!.setText("12")
    }
}
    inner class YearTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        errorText!!.visibility = View.GONE
        if (edtYear!!.text.toString().length== 4) btnCalculate!!.requestFocus()
    }

    override fun afterTextChanged(s: Editable) {
        if (edtYear!!.text.toString() == "") return
        birthYear =
            edtYear!!.text.toString().toInt()
        // currentYear is set in initAction before these watchers are attached, so it is not null
        // here; a later year is replaced by the current one.
        if (birthYear > currentYear!!.toInt()) edtYear!!.setText(
            currentYear
        )
    }
}

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnCalculate -> {
                // The button is off for 300 ms so that quick repeated taps do not open several
                // result sheets.
                btnCalculate!!.isEnabled=false
                Handler().postDelayed({ btnCalculate!!
                    .setEnabled(true) }, 300)
                calculateAge()
            }

            R.id.btnClear -> clearInputs()
        }
    }

    @SuppressLint("SuspiciousIndentation")
    fun calculateAge() {
        dayText = edtDay!!.text.toString()
        monthText = edtMonth!!.text.toString()
        yearText = edtYear!!.text.toString()
        // An empty field stops the calculation before any toInt call can run on it.
        if (dayText == "" || monthText == "" || yearText == "") {
            errorText!!.text = "All Fields Required"
            errorText!!.visibility = View.VISIBLE
        } else {
            if (isValidDate()) {
                val birthDate: Calendar
                val currentDate: Calendar
                var age: AgeCalculator?
                birthMonth = monthText!!.toInt()
                birthDay = dayText!!.toInt()
                // Before the set below, this logs today's date, not the birth date.
                birthDate = Calendar.getInstance()
                Log.d(
                    "AgeCalculatorActivity",
                    "calculateAge: " + birthDate[Calendar.DAY_OF_MONTH] + " " + birthDate[Calendar.MONTH] + " " + birthDate[Calendar.YEAR]
                )
                // The month texts are 1-based; Calendar.MONTH is 0-based.
                birthDate[yearText!!.toInt(), monthText!!.toInt() - 1] = dayText!!.toInt()
                currentDate = Calendar.getInstance()
                // Today comes from the strings captured in initAction, so a screen left open past
                // midnight keeps the old day.
                currentDate[currentYear!!.toInt(), currentMonth!!.toInt() - 1] = currentDay!!.toInt()
                age = AgeCalculator.calculateAge(birthDate, currentDate)

             // Each AgeCalculator result is kept as a string because the bottom sheet takes
             // strings.
             ageYears = age.year.toString() + ""
             ageMonths = age.month.toString() + ""
             ageDays = age.day.toString() + ""
             nextMonths = age.nextMonths.toString() + ""
             nextDays = age.nextDays.toString() + ""

                // isLeapYear is set only when the birth month is February, so this branch only
                // applies to February births. AgeCalculator already counts a 29 February birthday
                // from 28 February in common years, so no day is added.
                if (isLeapYear) {
                    if (dayText!!.toInt() == 29) ageDays =
                        age.day.toString() + ""
                    else {
                        ageDays = age.day.toString() + ""
                    }
                }
                // This must follow the assignments to birthMonth and birthDay above, because
                // calculateUpcomingBirthdays reads them and decrements birthMonth.
                calculateUpcomingBirthdays()
                val totalDay = age.totalDay.toString() + ""
                Log.d(
                    "AgeCalculatorActivity",
                    "calculateAge: $totalDay"
                )
                // totalDays has to be set before showResultSheet, whose getters all read it.
                totalDays = totalDay.toFloat()
                showResultSheet()
            } else {
                errorText!!.text = "Invalid Date"
                errorText!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Builds four labels for the next birthday and the three after it, each as day, three-letter
     * month, year and weekday.
     */
    fun calculateUpcomingBirthdays() {
        try {
            val calendar = Calendar.getInstance()
            Log.d(
                "AgeCalculatorActivity",
                "calculateUpcomingBday: " + calendar[Calendar.MONTH]
            )
            upcomingYear = calendar[Calendar.YEAR]
            // A birthday today counts as already passed. For example, if today is the 15th of
            // month 6, birth month 3 or birth day 15 of month 6 moves to next year, while the 20th
            // of month 6 stays in this year.
            if (birthMonth < (calendar[Calendar.MONTH] + 1)) upcomingYear++ else if (birthMonth == (calendar[Calendar.MONTH] + 1) && birthDay <= calendar[Calendar.DAY_OF_MONTH]) upcomingYear++
            Log.d(
                "AgeCalculatorActivity",
                "calculateUpcomingBday: $birthMonth"
            )
            // This converts the 1-based month to Calendar's 0-based month; calling the method
            // again without calculateAge would shift it one more month.
            birthMonth--
            Log.d(
                "AgeCalculatorActivity",
                "calculateUpcomingBday: $birthMonth"
            )
            // A 29 February birthday falls on 28 February in the years that are not leap years, as
            // AgeCalculator counts it; each date and its label take the day of their own year.
            val leapDay = birthMonth == 1 && birthDay == 29
            // For example, a 29 February birth gives "28" for a year not divisible by 4 and "29"
            // for a leap year, and any other birth day gives dayText unchanged.
            fun dayIn(year: Int) = if (leapDay && !GregorianCalendar().isLeapYear(year)) "28" else dayText!!
            calendar[upcomingYear, birthMonth] = dayIn(upcomingYear).toInt()
            var monthName =
                calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())
                    ?: return
            var dayOfWeek = calendar[Calendar.DAY_OF_WEEK]
            upcomingDate1 =
                dayIn(upcomingYear) + "  " + monthName.substring(0, 3) + "  " + calendar[Calendar.YEAR] + "  " + weekdayNames!![dayOfWeek - 1]
            Log.d(
                "AgeCalculatorActivity",
                "calculateUpcomingBday: " + dayOfWeek + " year:" + calendar[Calendar.YEAR] + " month:" + calendar[Calendar.MONTH] + "  " + upcomingDate1
            )
            Log.d(
                "AgeCalculatorActivity",
                "calculateUpcomingBday: $birthMonth"
            )
            // The same Calendar is reused, and the year, month and day are all set again for each
            // later birthday.
            calendar[upcomingYear + 1, birthMonth] = dayIn(upcomingYear + 1).toInt()
            monthName = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())
            dayOfWeek = calendar[Calendar.DAY_OF_WEEK]
            upcomingDate2 =
                dayIn(upcomingYear + 1) + "  " + monthName!!.substring(0, 3) + "  " + calendar[Calendar.YEAR] + "  " + weekdayNames!![dayOfWeek - 1]
            Log.d(
                "AgeCalculatorActivity",
                "calculateUpcomingBday: " + dayOfWeek + " year:" + calendar[Calendar.YEAR] + " month:" + calendar[Calendar.MONTH] + "  " + upcomingDate2
            )
            calendar[upcomingYear + 2, birthMonth] = dayIn(upcomingYear + 2).toInt()
            monthName = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())
            dayOfWeek = calendar[Calendar.DAY_OF_WEEK]
            upcomingDate3 =
                dayIn(upcomingYear + 2) + "  " + monthName!!.substring(0, 3) + "  " + calendar[Calendar.YEAR] + "  " + weekdayNames!![dayOfWeek - 1]
            Log.d(
                "AgeCalculatorActivity",
                "calculateUpcomingBday: " + dayOfWeek + " year:" + calendar[Calendar.YEAR] + " month:" + calendar[Calendar.MONTH] + "  " + upcomingDate3
            )
            calendar[upcomingYear + 3, birthMonth] = dayIn(upcomingYear + 3).toInt()
            monthName = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())
            dayOfWeek = calendar[Calendar.DAY_OF_WEEK]
            upcomingDate4 =
                dayIn(upcomingYear + 3) + "  " + monthName!!.substring(0, 3) + "  " + calendar[Calendar.YEAR] + "  " + weekdayNames!![dayOfWeek - 1]
            Log.d(
                "AgeCalculatorActivity",
                "calculateUpcomingBday: " + dayOfWeek + " year:" + calendar[Calendar.YEAR] + " month:" + calendar[Calendar.MONTH] + "  " + upcomingDate4
            )
        } catch (e: Exception) {
            // Any exception, such as weekdayNames not being filled yet, is only printed, and
            // labels not yet reached keep their previous values.
            e.printStackTrace()
        }
    }

    /**
     * Clearing the fields runs the watchers, which return early on empty text.
     */
    fun clearInputs() {
        edtDay!!.setText("")
        edtMonth!!.setText("")
        edtYear!!.setText("")
        errorText!!.visibility = View.GONE
    }

    /**
     * With 365 days this gives 365 × 24 × 60 × 72 = 37,843,200.
     */
    val heartbeats: Float
        get() =// 1 hour = 60 minutes
            totalDays * 24 * 60 * 72f

   /**
    * With 365 days this gives 3,942,000. It is passed into the breaths slot of the sheet.
    */
   val breaths: Double
        get() = (totalDays * 24 * 60 * 7.5).toDouble()

    val months: Float
        get() = totalDays / 24 / 30

    /**
     * With 365 days this gives 547.5 / 907.18, about 0.60.
     */
    val tons: Float
        get() = (totalDays * 1.5f) / 907.18f

    /**
     * With 365 days this gives 2,828.75 / 8,760, about 0.32.
     */
    val years: Float
        get() = totalDays * 7.75f / 8760


    fun showResultSheet() {

        // The hidden .Age folder in external storage is deleted each time before the sheet opens.
        val sdCard = Environment.getExternalStorageDirectory()
        val dir = File(sdCard.absolutePath + "/.Age")
        deleteRecursive(dir)

        // The name is unique per millisecond, for example img_ followed by the current time in
        // milliseconds and .jpg.
        val imageName = "img_" + String.format("%d.jpg", System.currentTimeMillis())
        Log.d(
            "78815612312312",
            "setData: " + File(dir, imageName).absolutePath + "  " + dir.exists()
        )

        try {
            // Each derived figure is formatted to two decimals in the default locale, so the
            // decimal separator may be a comma.
            BottmsheetCalculateFragment(ageYears!!, ageMonths!!, ageDays!!, nextMonths!!, nextDays!!, upcomingDate1!!, upcomingDate2!!, upcomingDate3!!, upcomingDate4!!,"%.2f".format(years),"%.2f".format(months), "%.2f".format(tons), "%.2f".format(heartbeats), "%.2f".format(breaths),imageName).show(
                childFragmentManager,  "BottomSheet")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the dayText, monthText and yearText that calculateAge sets, and sets isLeapYear as a
     * side effect, so it must be called after them.
     */
    fun isValidDate(): Boolean {
        isLeapYear = false
        val day = dayText
        val month = monthText
        val year = yearText!!
        val yearNumber = year.toInt()
        // Input such as "00" parses to zero and is rejected here.
        if (day!!.toInt() == 0 ||
            month!!.toInt() == 0 ||
            yearNumber == 0
        ) return false
        else {
            // The year needs at least four characters, so "999" is rejected while a day or month
            // needs one or two.
            if (day.length > 0 && day.length <= 2 && day.toInt() <= 31 && month.toInt() <= 12 && month.length > 0 && month.length <= 2 && year.length > 0 && year.length >= 4) {
                // For example, day "31" with month "09" or "11" is rejected, and day "31" with
                // month "10" passes on.
                if ((day == "31") && (month == "4" || month == "6" || month == "9" || month == "11" || month == "04" || month == "06" || month == "09")) return false
                else if (month == "2" || month == "02") {
                    // A leap year divides by 400, or by 4 but not by 100 (1900 is no leap year).
                    // A valid February date still goes through the future-date check below.
                    if (yearNumber % 400 == 0) {
                        isLeapYear = true
                        if (day == "30" || day == "31") return false
                    } else if (yearNumber % 4 == 0 && yearNumber % 100 != 0) {
                        isLeapYear = true
                        if (day == "30" || day == "31") return false
                    } else {
                        if (day == "29" || day == "30" || day == "31") return false
                    }
                }
                // Years after the current one never reach here because YearTextWatcher caps them,
                // so only the current year needs a future check.
                if (yearNumber == currentYear!!.toInt()) {
                    // a date later in the current year is in the future
                    if (month.toInt() > currentMonth!!.toInt()) return false
                    if (month.toInt() == currentMonth!!.toInt() && day.toInt() > currentDay!!.toInt()) return false
                }
        } else return false
        }
        return true
    }

    fun setupListeners() {
        btnCalculate!!.setOnClickListener(this)
        btnClear!!.setOnClickListener(this)
    }

    /**
     * Fills the weekday names, captures today's date and attaches the text watchers.
     */
    @SuppressLint("NewApi")
    fun initAction() {
        weekdayNames = ArrayList()
        lifecycleScope.launch() {

            // The order, Sunday first, must match Calendar.DAY_OF_WEEK as
            // calculateUpcomingBirthdays indexes it.
            weekdayNames!!.add("Sunday")
            weekdayNames!!.add("Monday")
            weekdayNames!!.add("Tuesday")
            weekdayNames!!.add("Wednesday")
            weekdayNames!!.add("Thursday")
            weekdayNames!!.add("Friday")
            weekdayNames!!.add("Saturday")

            val currentDate = Calendar.getInstance().time
            // The patterns give zero-padded text, for example "07", which toInt elsewhere reads as
            // 7.
            currentDay = SimpleDateFormat("dd").format(currentDate)
            currentMonth = SimpleDateFormat("MM").format(currentDate)
            currentYear = SimpleDateFormat("yyyy").format(currentDate)
            withContext(Dispatchers.Main) {
                txtTDay!!.text = currentDay
                txtTMonth!!.text = currentMonth
                txtTYear!!.text = currentYear

                // The watchers are attached only after today's date is set, because
                // YearTextWatcher reads currentYear.
                edtDay!!.addTextChangedListener(DayTextWatcher())
                edtMonth!!.addTextChangedListener(MonthTextWatcher())
                // A year field that already has focus is emptied before its watcher is attached.
                if (edtYear!!.hasFocus()) edtYear!!.setText("")
                edtYear!!.addTextChangedListener(YearTextWatcher())

            }
        }
    }

    /**
     * Children go first because File.delete removes a directory only once it is empty; a path that
     * does not exist is not a directory, and its delete simply does nothing.
     */
    fun deleteRecursive(fileOrDirectory: File) {
        if (fileOrDirectory.isDirectory)
            for (child in fileOrDirectory.listFiles()!!)
                deleteRecursive(child)

        fileOrDirectory.delete()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_age_calc, container, false)
    }

    /**
     * Drops the stored texts, labels and results; the numeric fields keep their values.
     */
    override fun onDestroy() {
        super.onDestroy()
        currentDay=null
        currentMonth=null
        currentYear=null
        dayText=null
        monthText=null
        yearText=null
        weekdayNames?.clear()
        weekdayNames =null
        isLeapYear =false
        upcomingDate1=null
        upcomingDate2=null
        upcomingDate3=null
        upcomingDate4=null
       ageYears =null
       ageMonths =null
       ageDays =null
       nextMonths =null
       nextDays =null
        System.gc()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are set up before initAction, which loads today's date and weekday names
        // asynchronously.
        setupListeners()
        initAction()

    }



}
