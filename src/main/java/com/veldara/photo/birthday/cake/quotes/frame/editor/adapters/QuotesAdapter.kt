/*
 * Shows quotes as padded black TextView rows. A tap sends its quote to the Context only when that
 * Context implements QuoteListener; otherwise it goes nowhere.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.adapters

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.util.ImageUtilsKt

/** A list of quotes; a tapped quote goes to the screen hosting the list when it is a [QuoteListener]. */
class QuotesAdapter(private val context: Context, private val quotes: ArrayList<String>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface QuoteListener {
        fun onQuoteSelected(quote: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = TextView(context)
        val padding = ImageUtilsKt.dpToPx(12, context.resources)
        row.setPadding(padding, padding, padding, padding)
        row.setTextColor(Color.BLACK)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null list gives a count of zero, so binding runs only when the list exists.
        val quote = quotes!![position]
        (holder.itemView as TextView).text = quote
        // The cast yields null for a host that isn't a QuoteListener, and the tap is then ignored.
        holder.itemView.setOnClickListener { (context as? QuoteListener)?.onQuoteSelected(quote) }
    }

    /**
     * Zero rows when no list was given.
     */
    override fun getItemCount() = quotes?.size ?: 0
}
