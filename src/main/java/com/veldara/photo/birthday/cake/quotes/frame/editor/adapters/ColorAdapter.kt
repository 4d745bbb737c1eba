/*
 * Shows a row of colour swatches drawn as GradientDrawables on plain 36dp views. selectedPosition
 * picks which swatch gets the thick ring. The host can preset it with setSelectedPosition or clear
 * it with setSelectedColor(-1). A tap sets both fields, redraws all swatches and reports the
 * colour.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.image.util.ImageUtilsKt

/** Colour swatches (round when [round]); a tap selects the swatch and reports its colour. */
class ColorAdapter(
    private val colors: ArrayList<Int>,
    private val context: Context,
    private val listener: ColorPickListener,
    private val round: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface ColorPickListener {
        fun onColorSelected(color: Int)
    }

    /**
     * Kept in step with taps, but binding reads only selectedPosition.
     */
    private var selectedColor = -1
    private var selectedPosition = -1

    /** -1 selects nothing. */
    fun setSelectedColor(color: Int) {
        selectedColor = color
        // Any other colour leaves selectedPosition as it was.
        if (color == -1) selectedPosition = -1
    }

    fun setSelectedPosition(position: Int) {
        // Makes no notify call, so the ring moves at the next bind.
        selectedPosition = position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 36dp cells with 4dp margins on each side, so swatches sit 8dp apart.
        val size = ImageUtilsKt.dpToPx(36, context.resources)
        val view = View(context)
        view.layoutParams = RecyclerView.LayoutParams(size, size).apply {
            val margin = ImageUtilsKt.dpToPx(4, context.resources)
            setMargins(margin, margin, margin, margin)
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val swatch = GradientDrawable()
        swatch.shape = if (round) GradientDrawable.OVAL else GradientDrawable.RECTANGLE
        swatch.setColor(colors[position])
        // The selected swatch gets a thick dark ring, the others a thin grey one (so white shows on white).
        val selected = position == selectedPosition
        // For example, the selected swatch gets a 3dp DKGRAY stroke and the rest a 1dp LTGRAY one.
        swatch.setStroke(ImageUtilsKt.dpToPx(if (selected) 3 else 1, context.resources), if (selected) Color.DKGRAY else Color.LTGRAY)
        holder.itemView.background = swatch
        holder.itemView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            selectedPosition = pos
            selectedColor = colors[pos]
            // A full rebind moves the ring from the old swatch to the new one without keeping the
            // old index.
            notifyDataSetChanged()
            listener.onColorSelected(colors[pos])
        }
    }

    override fun getItemCount() = colors.size
}
