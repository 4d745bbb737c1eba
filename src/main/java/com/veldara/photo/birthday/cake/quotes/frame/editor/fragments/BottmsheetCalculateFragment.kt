package com.veldara.photo.birthday.cake.quotes.frame.editor.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veldara.photo.birthday.cake.quotes.frame.editor.R

/**
 * The age calculator's result sheet. It takes, in order: the age in years, months and days, the
 * months and days to the next birthday, the next four birthdays, the years slept, the months spent
 * eating, the tons of food eaten, the heartbeats (72 a minute), the breaths (7.5 a minute) and the
 * name of the image file.
 */
class BottmsheetCalculateFragment() : BottomSheetDialogFragment() {

    constructor(vararg values: String) : this() {
        arguments = Bundle().apply { putStringArray("values", values) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.bottomsheet_calculate, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val values = requireArguments().getStringArray("values")!!
        val rows = intArrayOf(R.id.txtYears, R.id.txtMonths, R.id.txtDays, R.id.txtNextMonths, R.id.txtNextDays,
            R.id.txtUpcoming1, R.id.txtUpcoming2, R.id.txtUpcoming3, R.id.txtUpcoming4,
            R.id.txtSleep, R.id.txtEatingMonth, R.id.txtFood, R.id.txtHeart, R.id.txtBreath)
        for (i in rows.indices) view.findViewById<TextView>(rows[i]).text = values[i]
    }
}
