/*
 * Shows one text cell per font path, each drawing "Abc" in its typeface, plus a "+ More" tile for
 * the literal "null" entry. The start selection comes from selectedFontPath when it is in the
 * list, else from the passed position. A font counts as unlocked when ImageStore has it or the
 * "subscribed" preference is true. Locked fonts are faded, and only unlocked fonts move the
 * highlight. Every tap, including the tile and locked fonts, is passed to the host.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.adapters

import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.image.util.ImageUtilsKt
import com.veldara.photo.birthday.cake.quotes.frame.editor.prefs.PreferenceHelper
import com.veldara.photo.birthday.cake.quotes.frame.editor.storage.ImageStore

/**
 * The font grid: each cell shows "Abc" in its font ("fonts_neon/..." from assets, else a file); the "null" entry is
 * the tile that fetches more fonts. Locked fonts (not unlocked in [ImageStore], user not subscribed) are faded.
 */
class FontAdapter(
    private val fonts: ArrayList<String>,
    private val activity: FragmentActivity,
    private val listener: FontItemListener,
    private var selectedPosition: Int,
    selectedFontPath: String,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface FontItemListener {
        fun onFontSelected(position: Int)
    }

    private val store = ImageStore(activity)

    init {
        // The path's index wins over the passed position; a path not found (-1) keeps that
        // position.
        fonts.indexOf(selectedFontPath).let { if (it >= 0) selectedPosition = it }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val cell = TextView(activity)
        cell.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ImageUtilsKt.dpToPx(48, activity.resources))
        cell.gravity = Gravity.CENTER
        cell.setTextColor(Color.BLACK)
        return object : RecyclerView.ViewHolder(cell) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cell = holder.itemView as TextView
        val path = fonts[position]
        // The "null" string marks the fetch-more tile, which is always drawn at full opacity.
        if (path == "null") {
            cell.text = "+ More"
            cell.typeface = Typeface.DEFAULT_BOLD
            cell.alpha = 1f
        } else {
            cell.text = "Abc"
            cell.typeface = try {
                // Paths containing "fonts_neon" load from assets, the rest from storage; any load
                // failure falls back to the default typeface. The typeface is created again on
                // each bind.
                if (path.contains("fonts_neon")) Typeface.createFromAsset(activity.assets, path) else Typeface.createFromFile(path)
            } catch (e: Exception) {
                Typeface.DEFAULT
            }
            val unlocked = store.hasItem(path) || PreferenceHelper.getBoolean(activity, "subscribed", false)
            // Locked fonts are drawn at 40% opacity, unlocked ones at 100%.
            cell.alpha = if (unlocked) 1f else 0.4f
        }
        cell.setBackgroundColor(if (position == selectedPosition) Color.parseColor("#FFD54F") else Color.parseColor("#EEEEEE"))
        cell.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            val old = selectedPosition
            // The highlight moves only to an unlocked real font; the old and new cells are
            // redrawn.
            if (fonts[pos] != "null" && (store.hasItem(fonts[pos]) || PreferenceHelper.getBoolean(activity, "subscribed", false))) {
                selectedPosition = pos
                notifyItemChanged(old)
                notifyItemChanged(pos)
            }
            // Called on every tap, so the host handles the "+ More" tile and locked fonts too.
            listener.onFontSelected(pos)
        }
    }

    override fun getItemCount() = fonts.size
}
