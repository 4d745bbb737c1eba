/*
 * Lets the user enter a name and a birth date, checks them, works out the next birthday, saves a
 * reminder through ReminderStore and lists saved reminders in a RecyclerView. onViewCreated loads
 * the reminders off the main thread, then attaches the text watchers and click listeners. On the
 * add button, addReminder validates the name and the fields and then calls isValidDate.
 * calculateUpcomingBday then fills the calendar field, and the reminder is stored before
 * loadReminders rebuilds the adapter. The add form and the list slide in and out by translationY,
 * using the heights kept in addPanelHeight and listHeight. deleteVisible and addReminderVisible
 * tell handleBackPressed which panel to close first.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.fragments

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.veldara.photo.birthday.cake.quotes.frame.editor.R
import com.veldara.photo.birthday.cake.quotes.frame.editor.adapter.ReminderAdapter
import com.veldara.photo.birthday.cake.quotes.frame.editor.callback.KeyboardListener
import com.veldara.photo.birthday.cake.quotes.frame.editor.database.ReminderStore
import com.veldara.photo.birthday.cake.quotes.frame.editor.listener.SafeClickListener
import com.veldara.photo.birthday.cake.quotes.frame.editor.model.ReminderModel
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Also serves as a KeyboardListener, so keyboard changes can re-measure the two panels and reset
 * their resting offsets.
 */
class ReminderFragment: Fragment(), KeyboardListener {
    companion object{
        /**
         * Throws if activity is null. When no view has focus, a new View created on the activity
         * supplies the window token instead of the focused one.
         */
        fun hideKeyboard(activity: Activity?) {
            val imm = activity!!.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            val currentContextView = activity.currentFocus
            imm.hideSoftInputFromWindow((currentContextView ?: View(activity)).windowToken, 0)
        }
    }
    /**
     * Created on first use by findViewCached and emptied in onDestroyView, so a new view hierarchy
     * never gets views from the old one.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Holds the last year parsed by the year watcher, used only for clamping. isValidDate declares
     * a local of the same name, so this field is not read there.
     */
    private var yearInput = 0
    private var dayValue = 0
    private var monthValue = 0
    /**
     * Today's date as zero-padded strings from the "dd", "MM" and "yyyy" patterns, e.g. 5 March
     * 2024 gives "05", "03", "2024". They are set in onViewCreated, and the year watcher and
     * isValidDate parse them.
     */
    private var currentDay: String? = null
    private var currentMonth: String? = null
    private var currentYear: String? = null
    /**
     * Raw field text, captured by addReminder before validation. The stored birth date string is
     * built from these exactly as typed, without padding.
     */
    private var dayText: String? = null
    private var monthText: String? = null
    private var yearText: String? = null
    /**
     * Set to 1 to 12 by addReminder. calculateUpcomingBday decrements it in place, so after that
     * call it holds the 0-based month.
     */
    private var birthMonth = 0
    private var birthDay = 0
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, because Calendar numbers Sunday as 1 and Saturday
     * as 7.
     */
    private var weekdayNames: ArrayList<String>? = null
    /**
     * Holds the next birthday after calculateUpcomingBday runs. addReminder reads it straight
     * after that call.
     */
    private var calendar: Calendar? = null
    private var reminderStore: ReminderStore? = null
    private var reminders: ArrayList<ReminderModel>? = null
    /**
     * Becomes true only in the end action of the delete bar's slide-in, and false when the bar
     * slides out again.
     */
    private var deleteVisible = false
    private var adapter: ReminderAdapter? = null
    /**
     * Set true only when the add panel's slide-in animation ends. A back press during that
     * animation therefore does not take the add-panel branch of handleBackPressed.
     */
    private var addReminderVisible = false
    /**
     * Measured heights used as slide distances. They are re-read after layout, in
     * showAddReminderPanel and on keyboard changes, because the keyboard can change them.
     */
    private var addPanelHeight = 0
    private var listHeight = 0
    /**
     * Upper limit for the day field; a larger typed day is replaced by this value.
     */
    private val maxDay = 31

    /**
     * Only inflates the layout. All wiring waits for onViewCreated, where getView() is no longer
     * null for findViewCached.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) : View? {
        return inflater.inflate(R.layout.fragment_reminder, container, false)
    }

    /**
     * Empties the lists and drops the references to the store, calendar and adapter. System.gc()
     * only asks the runtime for a collection.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.d("ReminderFragment", "onDestroy: ")

        if (weekdayNames != null) {
            weekdayNames!!.clear()
        }
        weekdayNames = null
        calendar = null
        reminderStore = null
        if (reminders != null) {
            reminders!!.clear()
        }
        reminders = null
        adapter = null
        System.gc()
    }

    /**
     * Clearing the cache here keeps findViewCached from returning views of the destroyed
     * hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // reminders starts as an empty list, so code that reads reminders!! before the background
        // load ends, such as onKeyboardVisibilityChanged, sees size 0.
        reminderStore = ReminderStore(activity)
        reminders = ArrayList()
        // The store is read on Dispatchers.Default. All view work then moves back to Main. The load
        // belongs to this view: it stops when the view is destroyed, and a new view loads again.
        viewLifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.Default){
                reminders = reminderStore!!.loadAll()
            }
            Log.d("ReminderFragment", "onViewCreated: ${reminders!!.size}")
            withContext(Dispatchers.Main){
                // post waits for the next layout pass. Reading height directly at this point could
                // give 0 before the view has been measured.
                findViewCached(R.id.layoutAddReminder)!!.post {
                    addPanelHeight = findViewCached(R.id.layoutAddReminder)!!.height // height is ready
                }

                findViewCached(R.id.layoutReminderList)!!.post {
                    listHeight = findViewCached(R.id.layoutReminderList)!!.height // height is ready
                }

                (findViewCached(R.id.recyclerReminder) as RecyclerView).setLayoutManager(LinearLayoutManager(requireContext()))

                // With saved reminders, the list shows and the form is pushed down by its own
                // height. For example, a 600 px form sits at translationY 600, and
                // showAddReminderPanel's move of -600 brings it to 0. With none, the list is the
                // one pushed off.
                if (reminders!!.size > 0) {
                    findViewCached(R.id.layoutReminderList)!!.setVisibility(View.VISIBLE)
                    findViewCached(R.id.layoutAddReminder)!!.visibility = View.INVISIBLE
                    findViewCached(R.id.layoutAddReminder)!!.post {
                        findViewCached(R.id.layoutAddReminder)!!.translationY = findViewCached(R.id.layoutAddReminder)!!.height.toFloat()
                    }
                    loadReminders()
                } else {
                    findViewCached(R.id.layoutReminderList)!!.visibility = View.INVISIBLE
                    findViewCached(R.id.layoutAddReminder)!!.visibility = View.VISIBLE

                    findViewCached(R.id.layoutReminderList)!!.post {
                        findViewCached(R.id.layoutReminderList)!!.translationY = findViewCached(R.id.layoutReminderList)!!.height.toFloat()
                    }
                }

                // Filled in Calendar order, so index 0 is Sunday.
                weekdayNames = ArrayList()
                weekdayNames!!.add("Sunday")
                weekdayNames!!.add("Monday")
                weekdayNames!!.add("Tuesday")
                weekdayNames!!.add("Wednesday")
                weekdayNames!!.add("Thursday")
                weekdayNames!!.add("Friday")
                weekdayNames!!.add("Saturday")

                // Today's date is read once, when the view is created, not on each add.
                val cal = Calendar.getInstance()
                val date: Date = cal.getTime()
                val dateFormatDay = SimpleDateFormat("dd")
                currentDay = dateFormatDay.format(date)

                val dateFormatMonth = SimpleDateFormat("MM")
                currentMonth = dateFormatMonth.format(date)

                val dateFormatYear = SimpleDateFormat("yyyy")
                currentYear = dateFormatYear.format(date)

                (findViewCached(R.id.edtDay) as EditText).addTextChangedListener(object :
                    TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                    // Typing the second day digit hides the date error and moves focus to the
                    // month field.
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        (findViewCached(R.id.errorText) as TextView).setVisibility(View.GONE)
                        if ((findViewCached(R.id.edtDay) as EditText).getText().toString().length == 2) {
                            (findViewCached(R.id.edtMonth) as EditText).requestFocus()
                        }
                    }

                    // An empty field returns early, so parseInt never sees "". A day above 31 is
                    // rewritten, e.g. "45" becomes "31". setText fires this watcher again, which
                    // then sees 31 and stops. Day 0 is not clamped here; isValidDate rejects it.
                    override fun afterTextChanged(s: Editable) {
                        if ((findViewCached(R.id.edtDay) as EditText).getText().toString() == "") return
                        dayValue = Integer.parseInt((findViewCached(R.id.edtDay) as EditText).getText().toString())
                        if (dayValue > maxDay) {
                            (findViewCached(R.id.edtDay) as EditText).setText(maxDay.toString())
                        }
                    }
                })
                (findViewCached(R.id.edtMonth) as EditText).addTextChangedListener(object :
                    TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                    // Works the same way as the day field: the second digit moves focus on to the
                    // year field.
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        (findViewCached(R.id.errorText) as TextView).setVisibility(View.GONE)
                        if ((findViewCached(R.id.edtMonth) as EditText).getText().toString().length == 2) {
                            (findViewCached(R.id.edtYear) as EditText).requestFocus()
                        }
                    }

                    // A month above 12 is replaced, e.g. "13" becomes "12". As with the day, 0 is
                    // left for isValidDate to reject.
                    override fun afterTextChanged(s: Editable) {
                        if ((findViewCached(R.id.edtMonth) as EditText).getText().toString() == "") return
                        monthValue = Integer.parseInt((findViewCached(R.id.edtMonth) as EditText).getText().toString())
                        if (monthValue > 12) {
                            (findViewCached(R.id.edtMonth) as EditText).setText("12")
                        }
                    }
                })
                // If the year field already has focus when the listeners are attached, its text is
                // cleared first.
                if ((findViewCached(R.id.edtYear) as EditText).hasFocus()) {
                    (findViewCached(R.id.edtYear) as EditText).setText("")
                }

                (findViewCached(R.id.edtYear) as EditText).addTextChangedListener(object :
                    TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                    // On the fourth year digit the keyboard closes and focus moves to the add
                    // button.
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        (findViewCached(R.id.errorText) as TextView).setVisibility(View.GONE)
                        Log.d("TAG==>>", "onTextChanged: " + (findViewCached(R.id.edtYear) as EditText).getText().toString().length)
                        if ((findViewCached(R.id.edtYear) as EditText).getText().toString().length == 4) {
                            hideKeyboard(activity)
                            (findViewCached(R.id.btnAddReminder) as MaterialButton).requestFocus()
                        }
                    }

                    // A year after the current one is replaced by it, e.g. 2031 typed in 2024
                    // becomes "2024". Earlier years and short years are left to isValidDate.
                    override fun afterTextChanged(s: Editable) {
                        if ((findViewCached(R.id.edtYear) as EditText).getText().toString() == "") return
                        yearInput = Integer.parseInt((findViewCached(R.id.edtYear) as EditText).getText().toString())
                        if (yearInput > Integer.parseInt(currentYear!!)) {//year input cannot exceed current year
                            (findViewCached(R.id.edtYear) as EditText).setText(currentYear)
                        }
                    }
                })

                (findViewCached(R.id.edtReminderName) as EditText).addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                    // Typing in the name field hides only the name error. The date error is
                    // handled by the date watchers.
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        (findViewCached(R.id.errorTextName) as TextView).setVisibility(View.GONE)
                    }

                    override fun afterTextChanged(s: Editable) {}
                })

                (findViewCached(R.id.btnAddReminder) as MaterialButton).setOnClickListener { view: View? -> addReminder() }
                (findViewCached(R.id.btnClear) as MaterialButton).setOnClickListener{clearForm()}
                (findViewCached(R.id.txtAddReminder) as TextView).setOnClickListener(object :
                    SafeClickListener() {
                    override fun onSafeClick(v: View) {
                        showAddReminderPanel()
                    }
                })
                (findViewCached(R.id.txtDelete) as TextView).setOnClickListener{ deleteSelectedReminders()}
            }
        }
    }

    /**
     * Checks run in a fixed order, and each failure shows its message and returns. First comes an
     * empty name, then a name that is a number, then empty date fields, then isValidDate. Only
     * after all pass is the next birthday computed, saved and listed, and the panels slide back.
     * addReminderVisible is set false before any check, including when a check fails.
     */
    private fun addReminder() {
        hideKeyboard(activity)
        addReminderVisible = false
        dayText = (findViewCached(R.id.edtDay) as EditText).getText().toString()
        monthText = (findViewCached(R.id.edtMonth) as EditText).getText().toString()
        yearText = (findViewCached(R.id.edtYear) as EditText).getText().toString()
        val name = (findViewCached(R.id.edtReminderName) as EditText).getText()
            .toString()
        // The trim predicate removes spaces and control characters, so a name made only of blanks
        // counts as empty.
        val nameEmpty = name.trim { it <= ' ' } == ""
        if (nameEmpty) {
            (findViewCached(R.id.errorTextName) as TextView).setVisibility(View.VISIBLE)
            (findViewCached(R.id.errorTextName) as TextView).setText("All Fields Required")
            return
        } else {
            // A name that parses entirely as an Int, such as "123" or "-5", is rejected. "Anna" or
            // "12a" throws, the catch ignores it, and validation continues. A number too large for
            // Int, e.g. "99999999999", also throws and so passes.
            try {
                Integer.parseInt(name) //ERROR: NAME has integer value
                Log.d("TAG==>>>>>>", "addReminder: Try")
                (findViewCached(R.id.errorTextName) as TextView).setVisibility(View.VISIBLE)
                (findViewCached(R.id.errorTextName) as TextView).setText("Invalid Name")
                return
            } catch (e: Exception) {
                Log.d("TAG==>>>>>>", "addReminder: Catch")
            }
        }
        // This check follows the name check, so a blank name's error is shown before any date
        // error.
        val isEmpty =
            dayText == "" || monthText == "" || yearText == "" //ERROR: Date fields are Empty
        if (isEmpty) {
            (findViewCached(R.id.errorText) as TextView).setVisibility(View.VISIBLE)
            (findViewCached(R.id.errorText) as TextView).setText("All Fields Required")
            return
        }
        // isValidDate parses the three texts, so the empty check above must run before it or
        // parseInt would throw.
        if (isValidDate()){
            // These must be set before calculateUpcomingBday, which reads them to pick the year.
            birthMonth = Integer.parseInt(monthText!!)
            birthDay = Integer.parseInt(dayText!!)

            val calBirthDate = Calendar.getInstance()
            calBirthDate[Integer.parseInt(yearText!!), Integer.parseInt(monthText!!)] =
                Integer.parseInt(dayText!!)

            val calCurrentDate = Calendar.getInstance()
            calCurrentDate[Integer.parseInt(currentYear!!), Integer.parseInt(currentMonth!!)] =
                Integer.parseInt(currentDay!!)
        } else {
            (findViewCached(R.id.errorText) as TextView).setText("Invalid Date")
            (findViewCached(R.id.errorText) as TextView).setVisibility(View.VISIBLE)
            return
        }

        calculateUpcomingBday()
        // Calendar.MONTH is 0-based, so a March date gives 2, and adding 1 gives 3.
        val month = calendar!!.get(Calendar.MONTH) + 1 //Bday month without subtracting
        Log.d("TAG====>>>>>", "addReminder: " + calendar!!.get(Calendar.YEAR) + "  " + month)

        // Built without padding, e.g. "7/3/2025", while bdayText keeps the typed form, e.g.
        // "07/03/1990".
        val upcomingBday = (calendar!!.get(Calendar.DAY_OF_MONTH)).toString()+"/"+month+"/"+calendar!!.get(Calendar.YEAR)
        val bdayText = "$dayText/$monthText/$yearText"

        reminderStore!!.add(ReminderModel(name, upcomingBday, bdayText, false))
        // Reloads from the store and builds a new adapter, so the list includes the reminder just
        // added.
        loadReminders()
        clearForm()

        // Slides the form down by its height and the list up by its height. These relative moves
        // only land at rest when the heights match the offsets set earlier.
        findViewCached(R.id.layoutReminderList)!!.visibility = View.VISIBLE
        findViewCached(R.id.layoutAddReminder)!!.animate().translationYBy(addPanelHeight.toFloat()).withEndAction {
            findViewCached(R.id.layoutAddReminder)!!.visibility = View.GONE
            }.setDuration(500).start()
        findViewCached(R.id.layoutReminderList)!!.animate().translationYBy(-listHeight.toFloat()).setDuration(500).start()
    }

    /**
     * Expects dayText, monthText and yearText to be non-empty digit strings. Checks zeros first,
     * then ranges and lengths, then 30-day months, then February, and last dates in the future.
     * For example, "31", "04", "2000" returns false.
     */
    private fun isValidDate(): Boolean {
        val dayInput = Integer.parseInt(dayText!!)
        val monthInput = Integer.parseInt(monthText!!)
        val yearInput = Integer.parseInt(yearText!!)

        // parseInt ignores leading zeros, so "00" or "0000" also counts as zero here.
        if (dayInput == 0 || monthInput == 0 || yearInput == 0) return false

        // handle case of empty DAYTEXT or MONTHTEXT
        if (dayText!!.length == 0 || dayText!!.length > 2
            || dayInput > 31 || monthInput > 12 || monthText!!.length == 0 || monthText!!.length > 2
        ) {
            return false
        }
        // Needs at least four characters. "999" is rejected, while "0999" has four and passes this
        // check.
        if (yearText!!.length == 0 || yearText!!.length < 4) {
            return false
        }

        //handle april, june, september, november cases
        if (dayText == "31" && (monthText == "4" || monthText == "6" || monthText == "9" || monthText == "11" || monthText == "04" || monthText == "06" || monthText == "09")) {
            return false
        }
        // A February day 29 is allowed when the year divides by 400, or by 4 but not by 100 (1900
        // is no leap year). Days 30 and 31 are always rejected. A valid February date still goes
        // through the future-date check below.
        if (monthText == "2" || monthText == "02") {

            // handle February month
            // dividing year by 4 and 400
            if (yearInput % 400 == 0) {
                // For example, 29/02/2000 is accepted here because 2000 divides by 400, but
                // 30/02/2000 is not.
                if (dayText == "30" || dayText == "31") {
                    return false
                }
            } else if (yearInput % 4 == 0 && yearInput % 100 != 0) {
                if (dayText == "30" || dayText == "31") {
                    return false
                }
            } else {
                // For example, 1900 gives 300 for % 400 and 0 for % 100, so it lands here and
                // 29/02/1900 is rejected.
                if (dayText == "29" || dayText == "30" || dayText == "31") {
                    return false
                }
            }
        }
        // Numbers are compared, so padding does not matter. With today 05/03/2024, 10/03/2024 and
        // 01/04/2024 are rejected, while 05/03/2024 passes.
        if (yearInput == Integer.parseInt(currentYear!!)) {
            //handle dates entered AFTER current day (if we check for the current year)
            if (monthInput > Integer.parseInt(currentMonth!!)) {
                return false
            }
            if (monthInput == Integer.parseInt(currentMonth!!) && dayInput > Integer.parseInt(currentDay!!)){
                return false
            }
        }
        return true
    }

    /**
     * Starts from the current Calendar, keeping its time of day. If the birthday's month and day
     * are before today, or are today, the next year is used. With today 5 March 2024, 5 March
     * gives 2025 and 6 March gives 2024. birthMonth is changed in place, so a second call without
     * reassigning it would use the wrong month.
     */
    private fun calculateUpcomingBday(){
        val currDate = Calendar.getInstance()
        Log.d("ReminderFragment", "calculateUpcomingBday: "+currDate[Calendar.MONTH])//current month 0-11
        var year = currDate[Calendar.YEAR]
        Log.d("TAG==========>>>>>>>>", "calculateUpcomingBday: $year")
        if ((birthMonth < (currDate[Calendar.MONTH] + 1)) || (birthMonth == (currDate[Calendar.MONTH] + 1) && (birthDay <= currDate[Calendar.DAY_OF_MONTH]))) {
            //condition to check the upcoming year
            year++
        }
        Log.d("TAG==========>>>>>>>>", "calculateUpcomingBday: $year")
        Log.d("ReminderFragment", "calculateUpcomingBday: $birthMonth")
        birthMonth-- //since calendar set() function will take birthMonth (0-11) hence we do --
        Log.d("ReminderFragment", "calculateUpcomingBday: $birthMonth")
        // Calendar is lenient by default, so 29 February in a non-leap target year rolls over. For
        // example, (2025, 1, 29) becomes 1 March 2025.
        currDate[year, birthMonth] = birthDay
        calendar = currDate
        // The month name and weekday are only logged. The weekday index is DAY_OF_WEEK minus 1,
        // matching weekdayNames.
        val monthName = calendar!!.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())
        val weekDay = calendar!!.get(Calendar.DAY_OF_WEEK)
        if (monthName != null) {
            Log.d("TAG====>>>>>", "calculateUpcomingBday: "+ dayText + "  " + monthName.substring(
                    0,
                    3
                ) + "  "+calendar!!.get(Calendar.YEAR)+"  "+ weekdayNames!![weekDay - 1]
            )
        }
    }

    /**
     * setText("") fires the field watchers. Their afterTextChanged returns early on empty text,
     * and their onTextChanged also hides the errors.
     */
    private fun clearForm(){
        (findViewCached(R.id.edtDay) as EditText).setText("")
        (findViewCached(R.id.edtMonth) as EditText).setText("")
        (findViewCached(R.id.edtYear) as EditText).setText("")
        (findViewCached(R.id.edtReminderName) as EditText).setText("") //hiding error message as clearing form means errors needs to be hidden
        (findViewCached(R.id.errorText) as TextView).setVisibility(View.GONE)
        (findViewCached(R.id.errorTextName) as TextView).setVisibility(View.GONE)
    }

    /**
     * Closes at most one panel per call, checking the delete bar before the add form. Returns true
     * only when neither was open.
     */
    fun handleBackPressed(): Boolean {
        var allowBackPressed = true
        Log.d("TAG===>>>>>>>", "allowBackPressed: " + deleteVisible + "  " + addReminderVisible)
        if (deleteVisible) {
            allowBackPressed = false
            deleteVisible = false
            // The delete bar slides down by its height, and only when that ends does the add bar
            // slide back up by its own height, undoing showDeleteReminderPanel.
            findViewCached(R.id.cstDelete)!!.animate().withEndAction { findViewCached(R.id.cstAddReminder)!!.animate().translationYBy(-findViewCached(R.id.cstAddReminder)!!.height.toFloat()).setDuration(200).start() }
                .translationYBy(findViewCached(R.id.cstDelete)!!.height.toFloat()).setDuration(200).start()
            if (adapter != null) adapter!!.clearSelection()
        } else if (addReminderVisible) {
            allowBackPressed = false
            addReminderVisible = false
            findViewCached(R.id.layoutReminderList)!!.visibility = View.VISIBLE
            findViewCached(R.id.layoutAddReminder)!!.animate().translationYBy(addPanelHeight.toFloat()).withEndAction {
                    findViewCached(R.id.layoutAddReminder)!!.visibility = View.GONE
                }.setDuration(500).start()
            findViewCached(R.id.layoutReminderList)!!.animate().translationYBy(-listHeight.toFloat()).setDuration(500).start()
        }
        return allowBackPressed
    }

    /**
     * Heights are re-read here because the views are laid out by the time the user taps. The form
     * slides up by its height and the list slides down and is then hidden. addReminderVisible is
     * only set when the form's animation ends.
     */
    private fun showAddReminderPanel() {
        clearForm()
        addPanelHeight = findViewCached(R.id.layoutAddReminder)!!.height // height is ready
        listHeight = findViewCached(R.id.layoutReminderList)!!.height // height is ready
        Log.d("ReminderFragment", "onclickAddReminderBottom: $addPanelHeight")
        findViewCached(R.id.layoutAddReminder)!!.visibility = View.VISIBLE
        findViewCached(R.id.layoutAddReminder)!!.animate().translationYBy(-addPanelHeight.toFloat()).withEndAction { addReminderVisible = true }.setDuration(500).start()
        findViewCached(R.id.layoutReminderList)!!.animate().translationYBy(listHeight.toFloat()).withEndAction { findViewCached(R.id.layoutReminderList)!!.visibility = View.GONE }.setDuration(500).start()
    }

    /**
     * cstDelete is first placed one height below its rest position. cstAddReminder then slides
     * down; its start action shows cstDelete, and its end action sets deleteVisible and slides
     * cstDelete up to 0. ReminderAdapter receives this as its callback.
     */
    private fun showDeleteReminderPanel() {
        findViewCached(R.id.cstDelete)!!.setTranslationY(findViewCached(R.id.cstDelete)!!.height.toFloat()) //make delete layout appear below
        findViewCached(R.id.cstAddReminder)!!.animate().withStartAction { findViewCached(R.id.cstDelete)!!.setVisibility(View.VISIBLE) }.withEndAction { deleteVisible = true
                findViewCached(R.id.cstDelete)!!.animate().translationYBy(-findViewCached(
                    R.id.cstDelete)!!.height.toFloat()).setDuration(200).start()
            }.translationYBy(findViewCached(R.id.cstAddReminder)!!.height.toFloat()).setDuration(200).start()
    }

    /**
     * Each step is posted so heights are read after the keyboard change has been laid out. The
     * null checks make a call with no view a no-op, since findViewCached then returns null.
     */
    override fun onKeyboardVisibilityChanged(isOpen: Boolean) {
        if (findViewCached(R.id.layoutAddReminder) != null) findViewCached(R.id.layoutAddReminder)!!.post(Runnable { addPanelHeight = findViewCached(R.id.layoutAddReminder)!!.height })
        if (findViewCached(R.id.layoutReminderList) != null) findViewCached(R.id.layoutReminderList)!!.post(Runnable {
            listHeight = findViewCached(R.id.layoutReminderList)!!.height
            // With reminders and the list showing, the form is hidden and pushed down by its
            // height. With none, the form shows and the list is pushed down, as in onViewCreated.
            if (reminders!!.size > 0) {
                if (findViewCached(R.id.layoutReminderList)!!.visibility == View.VISIBLE) {
                    findViewCached(R.id.layoutReminderList)!!.visibility = View.VISIBLE
                    findViewCached(R.id.layoutAddReminder)!!.visibility = View.INVISIBLE
                    findViewCached(R.id.layoutAddReminder)!!.post(Runnable {
                        findViewCached(R.id.layoutAddReminder)!!.translationY = findViewCached(
                            R.id.layoutAddReminder)!!.height.toFloat()
                    })
                }
            } else {
                findViewCached(R.id.layoutReminderList)!!.visibility = View.INVISIBLE
                findViewCached(R.id.layoutAddReminder)!!.visibility = View.VISIBLE
                findViewCached(R.id.layoutReminderList)!!.post(Runnable {
                    findViewCached(R.id.layoutReminderList)!!.translationY = findViewCached(
                        R.id.layoutReminderList)!!.height.toFloat()
                })
            }
        })
    }

    /**
     * Unlike the first load in onViewCreated, this calls loadAll on the calling thread. The old
     * list is emptied before being replaced.
     */
    private fun loadReminders() {
        reminders!!.clear()
        reminders = reminderStore!!.loadAll()
        if (reminders!!.size > 0) {
            findViewCached(R.id.layoutReminderList)!!.visibility = View.VISIBLE
            Log.d("ReminderFragment", "setDatatoAdapter: " + reminders!!.size)
            // A new adapter is made on every load, so any selection held by the old one is
            // dropped.
            adapter = ReminderAdapter(reminders!!, requireContext()) {
                showDeleteReminderPanel()
            }
            (findViewCached(R.id.recyclerReminder) as RecyclerView).setAdapter(adapter)
        } else {
            // With no reminders left, the form slides up and the list slides down and is hidden.
            // This is the same motion as showAddReminderPanel, but addReminderVisible is not set.
            findViewCached(R.id.layoutAddReminder)!!.visibility = View.VISIBLE
            findViewCached(R.id.layoutAddReminder)!!.animate().translationYBy(-addPanelHeight.toFloat()).setDuration(500).start()
            findViewCached(R.id.layoutReminderList)!!.animate().translationYBy(listHeight.toFloat()).withEndAction { findViewCached(R.id.layoutReminderList)!!.visibility = View.GONE }.setDuration(500).start()
        }
    }

    /**
     * Does nothing without an adapter or with an empty selection. Otherwise it deletes the
     * selection through the store, slides the delete bar out as handleBackPressed does, clears the
     * selection and reloads the list.
     */
    private fun deleteSelectedReminders() {
        if (adapter != null) {
            val listOfSelectedReminder = adapter!!.selectedReminders()
            if (listOfSelectedReminder.size > 0) {
                reminderStore!!.deleteReminders(adapter!!.selectedReminders())
                deleteVisible = false
                findViewCached(R.id.cstDelete)!!.animate().withEndAction {
                        findViewCached(R.id.cstAddReminder)!!.animate().translationYBy(-findViewCached(R.id.cstAddReminder)!!.height.toFloat()).setDuration(200).start()
                    }.translationYBy(findViewCached(R.id.cstDelete)!!.height.toFloat()).setDuration(200).start()
                if (adapter != null) adapter!!.clearSelection()
                loadReminders()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d("ReminderFragment", "onResume: ")
    }

    private fun clearViewCache() {
        viewCache?.clear()
    }

    // Looks a view up in the fragment's root once and keeps it for later calls
    private fun findViewCached(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![viewId]
        if (view == null) {
            // getView() is null before onCreateView returns and after the view is destroyed;
            // nothing is cached then.
            val root = getView() ?: return null
            view = root.findViewById(viewId)
            viewCache!![viewId] = view
        }
        return view
    }
}
