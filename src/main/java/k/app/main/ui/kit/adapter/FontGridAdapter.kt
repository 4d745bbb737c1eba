/*
 * Shows each entry of the fonts list as a fixed-height TextView tile. The literal entry "null"
 * draws a bold "+", and every other entry draws "Abc" in its typeface: from assets when the path
 * contains fonts_neon, otherwise from a file. A font counts as usable when FontCache marks it free
 * or the "subscribed" preference is true. Unusable fonts get the video icon on the tile.
 * selectedIndex is the only state this adapter changes: a click on a usable font moves it and
 * rebinds the old and new tiles. Every click, usable or not, goes to the listener.
 */
package k.app.main.ui.kit.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.demo.ui.DrawableRes
import app.prefs.AppCenterPreferences
import k.app.main.ui.kit.fonts.FontCache

/**
 * The text panel's font grid: each tile shows "Abc" in its font (asset path under fonts_neon or a file path), the
 * "null" entry is the tile that fetches more fonts, locked fonts carry the video icon, the chosen one is highlighted.
 */
class FontGridAdapter(
    private val fonts: ArrayList<String>,
    private val activity: FragmentActivity,
    private val listener: OnItemClickListener,
    private var selectedIndex: Int,
    @Suppress("UNUSED_PARAMETER") selectedFontPath: String
) : RecyclerView.Adapter<FontGridAdapter.FontHolder>() {

    /**
     * Gets the adapter position of every tap, including the "+" tile and locked fonts, so the
     * listener handles those cases itself.
     */
    interface OnItemClickListener {
        fun onItemClicked(position: Int)
    }

    class FontHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    private val fontCache = FontCache(activity)

    override fun getItemCount() = fonts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontHolder {
        // 56 dp converted to pixels, so at density 2.0 each tile is 112 px tall.
        val size = (parent.resources.displayMetrics.density * 56).toInt()
        val view = TextView(activity)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
        view.gravity = Gravity.CENTER
        view.textSize = 18f
        return FontHolder(view)
    }

    override fun onBindViewHolder(holder: FontHolder, position: Int) {
        val font = fonts[position]
        val view = holder.textView
        // Holders are recycled, so the icon is cleared first; otherwise a free font could keep the
        // icon from a locked font bound earlier.
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        if (font == "null") {
            view.text = "+"
            view.typeface = Typeface.DEFAULT_BOLD
        } else {
            view.text = "Abc"
            // A font that cannot be loaded shows in the default face instead of failing the bind.
            view.typeface = try {
                if (font.contains("fonts_neon")) Typeface.createFromAsset(activity.assets, font) else Typeface.createFromFile(font)
            } catch (e: RuntimeException) {
                Typeface.DEFAULT
            }
            if (!fontCache.isFree(font) && !AppCenterPreferences.readBoolean(activity, "subscribed", false)) {
                view.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableRes.ic_video, 0)
            }
        }
        // Both colours are set on every bind so that a recycled tile never keeps the highlight of
        // its old position.
        view.setTextColor(if (position == selectedIndex) Color.BLACK else Color.WHITE)
        view.setBackgroundColor(if (position == selectedIndex) Color.WHITE else Color.DKGRAY)
        view.setOnClickListener {
            // The position is read at click time rather than captured at bind, since items can
            // move after binding.
            val pos = holder.bindingAdapterPosition
            // This is the same usable-font test as the icon check, so a tile with the icon never
            // becomes selected, and neither does the "+" tile.
            if (fonts[pos] != "null" && (fontCache.isFree(fonts[pos]) || AppCenterPreferences.readBoolean(activity, "subscribed", false))) {
                val old = selectedIndex
                selectedIndex = pos
                // Rebinding the old position first and the new one second removes the highlight
                // from one tile and draws it on the other.
                notifyItemChanged(old)
                notifyItemChanged(pos)
            }
            listener.onItemClicked(pos)
        }
    }
}
