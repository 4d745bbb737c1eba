/*
 * Fills the category grid with name cards or name cakes. It owns the Holder that CakeLiveAdapter
 * also uses. The page sets the items through updateList. A tap calls OnItemClickListener with the
 * row's current index and its item, so the page can open it or lock it.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.veldara.photo.birthday.cake.quotes.frame.editor.R
import com.veldara.photo.birthday.cake.quotes.frame.editor.data.model.NameCakePhoto

/** The grid of name cards or name cakes on a category page; premium items show a lock. */
class CardLiveAdapter(
    private val context: Context,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<CardLiveAdapter.Holder>() {

    interface OnItemClickListener {
        /**
         * The item is nullable in the signature, but this adapter always passes an entry of its
         * list.
         */
        fun onItemClick(position: Int, imagesItem: NameCakePhoto?)
    }

    /**
     * Also the holder of CakeLiveAdapter, so any layout bound to it needs both imgPhoto and
     * imgLock.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.imgPhoto)
        val lock: ImageView = view.findViewById(R.id.imgLock)
    }

    // The page keeps this same list and changes its items in place (then notifyItemChanged).
    private var items: List<NameCakePhoto> = emptyList()

    fun updateList(list: ArrayList<NameCakePhoto>) {
        items = list
        // The list reference is kept as given, and all rows rebind.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_category_photo, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // An empty thumbnail falls back to the full image URL or path.
        Glide.with(context).load(item.thumbnail.ifEmpty { item.image }).into(holder.image)
        holder.lock.visibility = if (item.isPremium) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener {
            val at = holder.bindingAdapterPosition
            // bindingAdapterPosition gives the index at tap time, and NO_POSITION during removal
            // is skipped, so items[at] stays in range.
            if (at != RecyclerView.NO_POSITION) listener.onItemClick(at, items[at])
        }
    }
}
