package com.example.birthday.video.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.birthday.video.R
import com.example.birthday.video.kotlin.model.AlbumModel

/** The album grid: each album's newest photo, its name and its photo count; a tap hands the album on. */
class AlbumAdapter(
    private val context: Context,
    private val albums: ArrayList<AlbumModel>,
    private val onAlbumClick: (AlbumModel) -> Unit
) : RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder>() {
    /** Set while albums are being picked; the album fragment's back handling leaves this mode first. */
    var isSelectionMode = false

    class AlbumViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AlbumViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_album_item, parent, false))

    override fun onBindViewHolder(holder: AlbumViewHolder, position: Int) {
        val album = albums[position]
        Glide.with(context).load(album.photos[0].imagePath).into(holder.itemView.findViewById<ImageView>(R.id.imAlbumImg))
        holder.itemView.findViewById<TextView>(R.id.txtAlbumName).text = album.albumName
        holder.itemView.findViewById<TextView>(R.id.txtCount).text = album.photos.size.toString()
        holder.itemView.setOnClickListener { onAlbumClick(album) }
    }

    override fun getItemCount() = albums.size
}
