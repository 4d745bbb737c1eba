/*
 * Draws the stories sheet grid with views built in code, not inflated. Each cell is a FrameLayout
 * with a full-size image and a small lock badge in its top-end corner. The sheet sets the stories
 * through updateList. A tap hands back the story at the cell's current position.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.adapter

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.image.util.ImageUtilsKt
import com.bumptech.glide.Glide
import com.veldara.photo.birthday.cake.quotes.frame.editor.R
import com.veldara.photo.birthday.cake.quotes.frame.editor.data.model.StoriesModel

/** The stories sheet's grid: each story's image, with a lock on premium ones; a tap reports the story. */
class StoryLiveNewAdapter(private val context: Context, private val listener: StoryClickListener) :
    RecyclerView.Adapter<StoryLiveNewAdapter.Holder>() {
    interface StoryClickListener {
        fun onStoryClick(position: Int, story: StoriesModel)
    }

    /**
     * Holds the three views built in onCreateViewHolder, so binding needs no lookups.
     */
    class Holder(val cell: FrameLayout, val image: ImageView, val lock: ImageView) : RecyclerView.ViewHolder(cell)

    /**
     * Replaced whole by updateList, never edited here.
     */
    private var stories = ArrayList<StoriesModel>()

    fun updateList(list: ArrayList<StoriesModel>) {
        stories = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val cell = FrameLayout(context)
        // Full row width and a fixed 220dp height, converted to pixels for this screen's density.
        cell.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ImageUtilsKt.dpToPx(220, context.resources))
        val image = ImageView(context)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        cell.addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val lock = ImageView(context)
        lock.setImageResource(R.drawable.ic_lock)
        val size = ImageUtilsKt.dpToPx(24, context.resources)
        // A 24dp badge pinned to the top-end corner above the image, shown or hidden per story.
        cell.addView(lock, FrameLayout.LayoutParams(size, size, Gravity.TOP or Gravity.END))
        return Holder(cell, image, lock)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val story = stories[position]
        Glide.with(context).load(story.image).into(holder.image)
        // The badge visibility is reset on every bind, so a recycled cell never keeps a previous
        // story's lock.
        holder.lock.visibility = if (story.isPremium) ImageView.VISIBLE else ImageView.GONE
        holder.cell.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            // A cell being removed (NO_POSITION) reports nothing.
            if (pos != RecyclerView.NO_POSITION) listener.onStoryClick(pos, stories[pos])
        }
    }

    override fun getItemCount() = stories.size
}
