/*
 * Shows a list of DigitalWishEntity images as cards in a RecyclerView, each with share and
 * download buttons whose clicks go back to the caller through actionSend. The scale type passed in
 * picks one layout for every row: CENTER_CROP inflates the card-only layout, and any other value
 * inflates the full card layout. Assigning a new list to mList hands the old and new lists to
 * dispatchDiff, which matches items by imageUrl. Binding loads each image with Glide. In the full
 * card, a successful load raises the card and paints it white.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.kotlin.adepter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.veldara.photo.birthday.cake.quotes.frame.editor.R
import app.ids.data.model.entity.DigitalWishEntity
import app.ids.util.dispatchDiff
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * mContext is used for inflating rows, for Glide requests and for resources. actionSend receives
 * "share" or "download" together with the clicked entity.
 */
class DigitalCardAdepter(val mContext: Context,
                         val mScaleType: ImageView.ScaleType,
                         val fadeImages: Boolean = false,
                         val actionSend: (action: String, item: Any) -> Unit
)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Padding set on all four sides of the image in full card rows. It stays 0 unless the scale
     * type is CENTER_INSIDE.
     */
    private var imagePadding: Int = 0

    init {
        if (mScaleType == ImageView.ScaleType.CENTER_INSIDE)
            imagePadding = mContext.resources.getDimension(R.dimen._5sdp).toInt()
    }

    /**
     * afterChange runs only when mList is assigned a new value, so adding to or removing from the
     * current list in place passes nothing to dispatchDiff. Two items count as the same when their
     * imageUrl strings are equal.
     */
    private val mListDelegate = object : ObservableProperty<ArrayList<DigitalWishEntity>>(arrayListOf()) {
        override fun afterChange(property: KProperty<*>, oldValue: ArrayList<DigitalWishEntity>, newValue: ArrayList<DigitalWishEntity>) {
            dispatchDiff(oldValue, newValue) { oldItem, newItem -> oldItem.imageUrl == newItem.imageUrl }
        }
    }
    var mList : ArrayList<DigitalWishEntity> by mListDelegate
    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * The holder class depends only on mScaleType, through onCreateViewHolder, so every row of one
     * adapter takes the same branch.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FullCardViewHolder) {
            with(holder) {
                with(itemView) {
                    Log.d("ASHSH", "onBindViewHolder: "+mList[position].imagePath)
                    // Uses the local imagePath when it is set and falls back to imageUrl only when
                    // imagePath is empty. For example, an entity with imagePath "/files/a.png"
                    // loads that file even if it also has an imageUrl.
                    var url = if(mList[position].imagePath == "") mList[position].imageUrl else mList[position].imagePath
                    findViewById<ImageView>(R.id.digital_card_iv_show).scaleType = mScaleType
                    findViewById<ImageView>(R.id.digital_card_iv_show).setPadding(imagePadding, imagePadding, imagePadding, imagePadding)

                    // Holders are recycled, so the elevation an earlier successful load left on
                    // this card is cleared first. It is raised again only when this item's image
                    // arrives.
                    findViewById<CardView>(R.id.cardView).cardElevation = 0f

                    if(fadeImages) {
                        // override(200) asks Glide to decode the image at 200 by 200 pixels. This
                        // smaller decode is used only when fadeImages is true.
                        Glide.with(mContext).load(url).override(200).listener(object: RequestListener<Drawable?> {
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable?>, isFirstResource: Boolean): Boolean {
                                // Returning false lets Glide go on with its usual failure
                                // handling. The card stays flat with no elevation.
                                return false
                            }

                            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable?>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                // Runs only on success, so a card is raised and given a white
                                // background only once its image is ready.
                                findViewById<CardView>(R.id.cardView).cardElevation = itemView.resources.getDimension(R.dimen._1sdp)
                                findViewById<CardView>(R.id.cardView).setCardBackgroundColor(Color.WHITE)
                                // Returning false lets Glide still put the drawable into the
                                // ImageView.
                                return false
                            }
                        }).into(findViewById<ImageView>(R.id.digital_card_iv_show))
                    }else{

                        Glide.with(mContext).load(url).listener(object: RequestListener<Drawable?> {
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable?>, isFirstResource: Boolean): Boolean {
                                return false
                            }

                            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable?>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                findViewById<CardView>(R.id.cardView).cardElevation = itemView.resources.getDimension(R.dimen._1sdp)
                                findViewById<CardView>(R.id.cardView).setCardBackgroundColor(Color.WHITE)
                                return false
                            }
                        }).into(findViewById<ImageView>(R.id.digital_card_iv_show))
                    }
                    // The click reports the item at the holder's position now, which follows the
                    // moves a new list's diff makes without binding the holder again.
                    findViewById<ImageButton>(R.id.imgBtnSend).setOnClickListener {
                        // If the holder has been removed, bindingAdapterPosition is -1, so
                        // getOrNull gives null and the click does nothing.
                        mList.getOrNull(holder.bindingAdapterPosition)?.let { actionSend("share", it) }
                    }
                    findViewById<ImageButton>(R.id.imgBtnDownload).setOnClickListener {
                        mList.getOrNull(holder.bindingAdapterPosition)?.let { actionSend("download", it) }
                    }
                }
            }
        }else{
            // In the card-only branch, padding, elevation and background are never touched, and
            // the listeners only let Glide finish normally.
            with(holder) {
                with(itemView) {
                    var url = if(mList[position].imagePath == "") mList[position].imageUrl else mList[position].imagePath
                    findViewById<ImageView>(R.id.digital_card_iv_show).scaleType = mScaleType

                    if(fadeImages) {
                        // Uses the same 200 pixel sizing as the full card when fadeImages is true.
                        Glide.with(mContext).load(url).override(200).listener(object: RequestListener<Drawable?> {
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable?>, isFirstResource: Boolean): Boolean {
                                return false
                            }

                            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable?>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                return false
                            }
                        }).into(findViewById<ImageView>(R.id.digital_card_iv_show))
                    }else{

                        Glide.with(mContext).load(url).listener(object: RequestListener<Drawable?> {
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable?>, isFirstResource: Boolean): Boolean {
                                return false
                            }

                            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable?>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                return false
                            }
                        }).into(findViewById<ImageView>(R.id.digital_card_iv_show))
                    }
                    // The clicks look the item up at click time, just like in the full card
                    // branch.
                    findViewById<ImageButton>(R.id.imgBtnDownload).setOnClickListener {
                        mList.getOrNull(holder.bindingAdapterPosition)?.let { actionSend("download", it) }
                    }
                    findViewById<ImageButton>(R.id.imgBtnSend).setOnClickListener {
                        mList.getOrNull(holder.bindingAdapterPosition)?.let { actionSend("share", it) }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only CENTER_CROP chooses the card-only layout. Every other scale type, including
        // CENTER_INSIDE, gets the full card layout with its padding and elevation handling.
        return if(mScaleType == ImageView.ScaleType.CENTER_CROP ){
            CardOnlyViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_digital_card_only, parent,false)
            )
        }else FullCardViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.item_digital_card, parent,false)
        )

    }
     /**
      * Both holder classes only mark which layout a row uses, and onBindViewHolder checks for
      * FullCardViewHolder to pick its branch.
      */
     inner class FullCardViewHolder(item : View) : RecyclerView.ViewHolder(item)
    inner class CardOnlyViewHolder(item : View) : RecyclerView.ViewHolder(item)
}
