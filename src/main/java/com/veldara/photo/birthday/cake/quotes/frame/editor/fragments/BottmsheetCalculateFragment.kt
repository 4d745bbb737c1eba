package com.veldara.photo.birthday.cake.quotes.frame.editor.fragments

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veldara.photo.birthday.cake.quotes.frame.editor.R
import java.io.File
import java.io.FileOutputStream

/**
 * The age calculator's result sheet. It takes, in order: the age in years, months and days, the
 * months and days to the next birthday, the next four birthdays, the years slept, the months spent
 * eating, the tons of food eaten, the heartbeats (72 a minute), the breaths (7.5 a minute) and the
 * name of the image file its share button writes into the .Age folder.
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
        view.findViewById<View>(R.id.btnShare).setOnClickListener { shareImage(it, values[14]) }
    }

    /** Draws the table's rows (all above the share button, which is left out) into .Age/[name] as a JPEG and shares it. */
    private fun shareImage(share: View, name: String) {
        try {
            val table = share.parent as View
            val bitmap = Bitmap.createBitmap(table.width, share.top, Bitmap.Config.ARGB_8888)
            Canvas(bitmap).apply { drawColor(Color.WHITE); table.draw(this) }
            val image = File(Environment.getExternalStorageDirectory(), ".Age/$name")
            image.parentFile!!.mkdirs()
            FileOutputStream(image).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            val uri = FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".provider", image)
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            shareIntent.type = "image/*"
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(Intent.createChooser(shareIntent, "Share with.."))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
