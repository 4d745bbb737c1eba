/*
 * Shows saved creations grouped under date headers and handles picking files to delete. Row type
 * comes from isHeader. The choosing state lives in two places: the adapter's selecting flag, and
 * each model's isDeletable, which drives the check mark. The host learns through onLongPress that
 * choosing began, reads isDeletable from allUpdatedList itself, and ends choosing with
 * clearSelection.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.veldara.photo.birthday.cake.quotes.frame.editor.R
import com.veldara.photo.birthday.cake.quotes.frame.editor.model.PhotoModel

/**
 * The creations grid: date headers (type 1, a full row) and saved files (type 2, one cell). A long press
 * starts choosing files for deletion; while choosing, a tap toggles a file, otherwise it opens it.
 */
class MyPhotosAdapter(
    private val context: Context,
    val allUpdatedList: ArrayList<PhotoModel>?,
    private val listener: PhotoActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface PhotoActionListener {
        fun onItemClick(position: Int)
        fun onLongPress()
    }

    /**
     * Turns true only on the first long press and back to false only in clearSelection.
     */
    private var selecting = false

    /**
     * Fields are nullable so one holder serves both layouts; each bind path dereferences only the
     * views of its own row type.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val date: TextView? = view.findViewById(R.id.creationDate)
        val image: ImageView? = view.findViewById(R.id.creationImage)
        val check: ImageView? = view.findViewById(R.id.creationCheck)
    }

    /**
     * For example, [header, file, file] gives types 1, 2, 2, and a type-1 row gets the header
     * layout.
     */
    override fun getItemViewType(position: Int) = if (allUpdatedList!![position].isHeader) 1 else 2

    override fun getItemCount() = allUpdatedList?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == 1) R.layout.item_creation_header else R.layout.item_creation
        return Holder(LayoutInflater.from(context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header rows return early, so they never get click or long-press listeners.
        val item = allUpdatedList!![position]
        holder as Holder
        if (item.isHeader) {
            holder.date!!.text = item.date
            return
        }
        val request = Glide.with(context).load(item.path)
        // Stickers are fitted whole inside the cell; other files are cropped to fill it.
        if (item.isSticker) request.fitCenter().into(holder.image!!) else request.centerCrop().into(holder.image!!)
        holder.check!!.visibility = if (item.isDeletable) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            // The position passed on counts header rows too, so the host indexes allUpdatedList
            // with it.
            if (selecting) toggle(pos) else listener.onItemClick(pos)
        }
        holder.itemView.setOnLongClickListener {
            // Only the press that starts choosing marks a file and tells the host. Later long
            // presses are consumed and do nothing. For example, a long press on index 2 marks it,
            // and a tap on index 1 then marks index 1.
            if (!selecting) {
                selecting = true
                toggle(holder.bindingAdapterPosition)
                listener.onLongPress()
            }
            true
        }
    }

    private fun toggle(position: Int) {
        if (position == RecyclerView.NO_POSITION) return
        // Flipping isDeletable and redrawing that one row shows or hides its check mark.
        allUpdatedList!![position].isDeletable = !allUpdatedList[position].isDeletable
        notifyItemChanged(position)
    }

    /** Leaves selection mode with nothing chosen. */
    fun clearSelection() {
        selecting = false
        allUpdatedList?.forEach { it.isDeletable = false }
        // Every row is rebound because any number of check marks may have changed.
        notifyDataSetChanged()
    }
}
