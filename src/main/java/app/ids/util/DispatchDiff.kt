package app.ids.util

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/** Tells this adapter what changed from [old] to [new]: items [same] pairs are kept or moved, the rest inserted,
 *  removed or (when not equal) changed. */
fun <T> RecyclerView.Adapter<*>.dispatchDiff(old: List<T>, new: List<T>, same: (T, T) -> Boolean) =
    DiffUtil.calculateDiff(object : DiffUtil.Callback() {
        override fun getOldListSize() = old.size
        override fun getNewListSize() = new.size
        override fun areItemsTheSame(oldPosition: Int, newPosition: Int) = same(old[oldPosition], new[newPosition])
        override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = old[oldPosition] == new[newPosition]
    }).dispatchUpdatesTo(this)
