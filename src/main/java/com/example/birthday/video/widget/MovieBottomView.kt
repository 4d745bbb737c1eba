/*
 * Drives the bottom toolbar of a movie editor: a row of tabs, one horizontal RecyclerView that
 * each tab refills with its own adapter, and a music panel that takes the list's place. A tab
 * click dims every tab, brightens the clicked one and sets isEffectMode. It may ask demoPresenter
 * to leave effect mode, then builds the matching list and reports through Callback. Filter,
 * transfer and sticker data arrive through the setters, which copy into private lists that the
 * adapters read at bind time. Taps on items go out to Callback and to the separate filter and
 * transfer callbacks, while the two selected indices persist across tab switches.
 */
package com.example.birthday.video.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.demo.ui.DemoPresenter
import app.video.movie.demo.R
import app.demo.ui.adapter.GifAdapter
import com.bumptech.glide.Glide
import com.example.birthday.video.kotlin.fragment.AddTextFragment
import com.example.birthday.video.kotlin.widgets.RoundCornersImageView

class MovieBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {
    /**
     * Assigned in onFinishInflate to the textView10 view, which the music panel treats as the
     * gallery song entry.
     */
    var textView: TextView? = null

    /**
     * Events sent to the host. The panel-opened methods fire when a list is built. The selected
     * methods carry the tapped item. onMusicSelected receives one of "none", "add", "default" or
     * "gallery" from the music panel or selectGalleryMusic. onGalleryRequested fires on any tab
     * click while a fragment is set.
     */
    interface Callback {
        fun onFilterPanelOpened()
        fun onStickerPanelOpened()

        fun onTransferPanelOpened()

        fun onTextPanelOpened()

        fun onTransferSelected(item: TransferItem?)

        fun onFilterSelected(item: FilterItem?)

        fun onStickerSelected(sticker: String?)

        fun onGalleryRequested()

        fun onMusicSelected(choice: String)

    }

    override fun onClick(v: View) {

    }

    /**
     * Told of each filter tap, with the flag true and the adapter position, just before callback
     * hears of it.
     */
    private var filterCallback: MovieFilterView.FilterCallback? = null
    /**
     * Told of each transfer tap, with the flag true, just before callback hears of it.
     */
    private var transferCallback: MovieTransferView.TransferCallback? = null
    /**
     * Each opening of the transfer tab replaces this with a fresh adapter, so setItemList notifies
     * only the most recent one. It is null until that tab is first opened.
     */
    private var transferAdapter: RecyclerView.Adapter<*>? = null
    private var filterAdapter: RecyclerView.Adapter<*>? = null
    /**
     * The adapters read these lists directly, so their contents and order define what each
     * position means.
     */
    private val transferItems = ArrayList<TransferItem>()
    private val filterItems = ArrayList<FilterItem>()
    private val stickerList = ArrayList<String>()

    private var callback: Callback? = null

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    /**
     * Starting at 1 highlights transfer item 1 before any tap, because position 0 never receives
     * the selection background.
     */
    private var selectedTransferIndex = 1
    /**
     * Position 0 never shows the check mark, so the initial value 0 leaves no filter visibly
     * checked.
     */
    private var selectedFilterIndex = 0

    /**
     * Listeners can only be attached once the children exist. After inflation every tab is dimmed
     * and none is selected until a click, showStickerTab or resetTransferTab.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        setupTabClickListeners()
        textView = findViewById<TextView>(R.id.textView10)
    }

    /**
     * Shows the sticker list panel.
     */
    fun showStickerTab() {
        resetTabsToSticker()
    }

    /**
     * Handles tab selection and updates the UI.
     *
     * @param v The selected tab view.
     */
    private fun onTabClick(v: View) {
        // While an AddTextFragment is registered, every tab click first asks the host for the
        // gallery, before the tab itself is handled.
        if (fragment != null) {
            callback?.onGalleryRequested()
        }

        val constraintLayout = findViewById<ConstraintLayout>(R.id.constraintLayout6)
        // Every child of constraintLayout6 must be a ViewGroup, or the cast throws. A tab's look
        // is set only through the alpha of its direct children.
        for (child in constraintLayout.children) {
            if (child == v) {
                // Set selected tab visibility to full alpha
                for (subView in (child as ViewGroup).children) {
                    subView.alpha = 1f
                }
            } else {
                // Set non-selected tabs to low alpha
                for (subView in (child as ViewGroup).children) {
                    subView.alpha = 0.4f
                }
            }
        }

        // Only the "effect" and "motion" tags set isEffectMode to true. Sticker, music and text
        // leave effect mode first. A tab with any other tag only changes the alpha values above.
        when (v.tag) {
            "effect" -> {
                isEffectMode = true
                showTransferList()
            }
            "sticker" -> {
                isEffectMode = false
                demoPresenter?.exitEffectMode()
                showStickerList()
            }
            "motion" -> {
                isEffectMode = true
                showFilterList()
            }
            "music" -> {
                isEffectMode = false
                demoPresenter?.exitEffectMode()
                showMusicPanel()
            }

            "text" -> {
                isEffectMode = false
                demoPresenter?.exitEffectMode()
                callback?.onTextPanelOpened()
            }
        }
    }

    /**
     * Sets up click listeners for all available tabs.
     */
    private fun setupTabClickListeners() {
        // Each tab starts at 0.4 alpha, so tabs look unselected until one is chosen.
        val parent = findViewById<ConstraintLayout>(R.id.constraintLayout6)
        parent.children.forEach { child ->
            for (subView in (child as ViewGroup).children) {
                subView.alpha = 0.4f
            }
            // The music panel is hidden and the list shown before onTabClick runs. The music
            // branch can then show the panel again, and every other tab lands on the list.
            child.setOnClickListener {
                val clMusic = findViewById<ConstraintLayout>(R.id.clMusic)
                clMusic.visibility = View.GONE

                val rvRecyclerView = findViewById<RecyclerView>(R.id.recyclerView)
                rvRecyclerView.visibility = View.VISIBLE
                onTabClick(child)
            }
        }
    }

    /**
     * Rebinds whichever filter adapter is current. Before the filter tab has been opened there is
     * none, and the call does nothing.
     */
    fun refreshFilterAdapter() {
        filterAdapter?.notifyDataSetChanged()
    }

    /**
     * Displays the list of available filters.
     */
    private fun showFilterList() {
        callback?.onFilterPanelOpened()
        
        // getDimension returns pixels as a float, and toInt truncates them. For example, 10.5px
        // becomes 10px of padding.
        val padding8dp = context.resources.getDimension(R.dimen._8sdp).toInt()
        val padding2dp = context.resources.getDimension(R.dimen._2sdp).toInt()
        val padding3dp = context.resources.getDimension(R.dimen._3sdp).toInt()
        
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        
        // A new adapter is built on every visit, but selectedFilterIndex and filterItems are
        // fields, so the selection and the data survive switching tabs.
        filterAdapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount(): Int = filterItems.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val view = LayoutInflater.from(context).inflate(R.layout.demo_filter_item, parent, false)
                return ItemViewHolder(view)
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val item = filterItems[position]

                // Position 0 is the "none" entry. It shows a plain icon in filter_img1 with the
                // rounded image and the check both hidden, so it can never look selected.
                if (position == 0) {
                    holder.itemView.findViewById<ImageView>(R.id.filter_img1).visibility = View.VISIBLE
                    holder.itemView.findViewById<RoundCornersImageView>(R.id.filter_img).visibility = View.GONE
                    holder.itemView.findViewById<RoundCornersImageView>(R.id.filter_check).visibility = View.GONE

                    holder.itemView.findViewById<ImageView>(R.id.filter_img1).setImageResource(R.drawable.ic_none)
                    holder.itemView.findViewById<ImageView>(R.id.filter_img1).setPadding(padding2dp, padding2dp, padding2dp, padding2dp)
                    holder.itemView.findViewById<ImageView>(R.id.filter_img1).background = null

                } else {
                    holder.itemView.findViewById<RoundCornersImageView>(R.id.filter_img).setPadding(padding3dp, padding3dp, padding3dp, padding3dp)
                    holder.itemView.findViewById<RoundCornersImageView>(R.id.filter_img).visibility = View.VISIBLE
                    holder.itemView.findViewById<ImageView>(R.id.filter_img1).visibility = View.GONE

                    // Views are reused, so each branch sets both images' visibility and the check
                    // explicitly. Otherwise a recycled holder would keep another position's state.
                    holder.itemView.findViewById<RoundCornersImageView>(R.id.filter_check).visibility =
                        if (selectedFilterIndex == position) View.VISIBLE else View.GONE

                    holder.itemView.findViewById<RoundCornersImageView>(R.id.filter_img).scaleType = ImageView.ScaleType.CENTER_CROP
                    
                    // A "VIDEO" item that is not downloaded shows a download icon with the larger
                    // 8sdp padding instead of a thumbnail. A downloaded one loads item.thumbImage,
                    // and any other item loads imgRes.
                    if (filterItems[position].name == "VIDEO" && !filterItems[position].isDownloaded) {
                        holder.itemView.findViewById<RoundCornersImageView>(R.id.filter_img).visibility = View.GONE
                        holder.itemView.findViewById<ImageView>(R.id.filter_img1).visibility = View.VISIBLE
                        holder.itemView.findViewById<ImageView>(R.id.filter_img1).setPadding(padding8dp, padding8dp, padding8dp, padding8dp)
                        holder.itemView.findViewById<ImageView>(R.id.filter_img1).setImageResource(R.drawable.ic_download_effect)
                    } else {
                        holder.itemView.findViewById<RoundCornersImageView>(R.id.filter_img).visibility = View.VISIBLE
                        holder.itemView.findViewById<ImageView>(R.id.filter_img1).visibility = View.GONE
                        if (filterItems[position].name == "VIDEO") {
                            Glide.with(context)
                                .load(filterItems[position].item.thumbImage)
                                .into(holder.itemView.findViewById<RoundCornersImageView>(R.id.filter_img))
                        } else {
                            Glide.with(context)
                                .load(filterItems[position].imgRes)
                                .into(holder.itemView.findViewById<RoundCornersImageView>(R.id.filter_img))
                        }
                        // Undoes the 3sdp padding set above so that loaded thumbnails fill the
                        // rounded view.
                        holder.itemView.findViewById<RoundCornersImageView>(R.id.filter_img).setPadding(0, 0, 0, 0)
                    }
                }

                // An item whose inner item is set but not yet downloaded leaves the index
                // unchanged yet still reaches both callbacks. With 2 selected, a tap on an
                // undownloaded item at 4 reports item 4 and keeps the check on 2.
                holder.itemView.setOnClickListener {
                    // Only items that need no download become the selected one
                    if (item.item == null || item.isDownloaded) {
                        selectedFilterIndex = position
                    }

                    filterCallback?.onFilterSelected(item, true, position)
                    callback?.onFilterSelected(item)

                    // A full rebind moves the check mark, since the old and new positions both
                    // need to be redrawn.
                    filterAdapter!!.notifyDataSetChanged()
                }
            }
        }
        
        recyclerView.adapter = filterAdapter
    }

    /**
     * Listeners are set again on every visit to the music tab. The two song entries act as a radio
     * pair: selecting one gives the other the plain border, and "none" resets both.
     */
    private fun showMusicPanel() {
        val clMusic = findViewById<ConstraintLayout>(R.id.clMusic)
        clMusic.visibility = View.VISIBLE

        val rvRecyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        rvRecyclerView.visibility = View.GONE

        val ivNone = findViewById<ImageView>(R.id.ivNone)
        ivNone.setOnClickListener {
            val textView11 = findViewById<TextView>(R.id.textView11)
            textView11.setBackgroundResource(R.drawable.bg_song_name_border)
            val textView10 = findViewById<TextView>(R.id.textView10)
            textView10.setBackgroundResource(R.drawable.bg_song_name_border)
            callback?.onMusicSelected("none")
        }

        val ivAddMusic = findViewById<ImageView>(R.id.ivAddMusic)
        ivAddMusic.setOnClickListener {
            callback?.onMusicSelected("add")
        }

        val textView11 = findViewById<TextView>(R.id.textView11)
        textView11.setOnClickListener {
            textView11.setBackgroundResource(R.drawable.bg_song_name_border_selected)
            val textView10 = findViewById<TextView>(R.id.textView10)
            textView10.setBackgroundResource(R.drawable.bg_song_name_border)
            callback?.onMusicSelected("default")
        }

        val textView10 = findViewById<TextView>(R.id.textView10)
        textView10.setOnClickListener {
            textView10.setBackgroundResource(R.drawable.bg_song_name_border_selected)
            textView11.setBackgroundResource(R.drawable.bg_song_name_border)
            callback?.onMusicSelected("gallery")
        }
    }

    var demoPresenter: DemoPresenter? = null

    private fun showStickerList() {
        callback?.onStickerPanelOpened()
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The lambda dereferences callback with !!, so setCallback must have been given a non-null
        // callback before a sticker is tapped.
        val adapter = GifAdapter(
            context, stickerList,
        ) { sticker->
            callback!!.onStickerSelected(sticker)
        }
        recyclerView.adapter = adapter
    }

    fun setTransferCallback(callback: MovieTransferView.TransferCallback) {
        transferCallback = callback
    }

    fun setFilterCallback(callback: MovieFilterView.FilterCallback) {
        filterCallback = callback
    }

    /**
     * Written by tab clicks, resetTransferTab and resetTabsToSticker.
     */
    var isEffectMode = false

    // Looks the progress bar up again on every read
    var mProgressBar: ProgressBar? = null
        get() {
            field = findViewById(R.id.progressBar2)
            return field
        }

    /**
     * A null list is ignored and keeps the current stickers. Unlike the filter and transfer
     * setters, this one notifies no adapter.
     */
    fun setStickerList(list: List<String>?) {
        if(null == list){
            return
        }
        stickerList.clear()
        stickerList.addAll(list)
    }

    /**
     * Displays the list of available transfer effects.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun showTransferList() {
        callback?.onTransferPanelOpened()
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        transferAdapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount(): Int = transferItems.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                return ItemViewHolder(
                    LayoutInflater.from(context)
                        .inflate(R.layout.demo_transfer_item, parent, false)
                )
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val item = transferItems[position]
                    // Position 0 clears its background and padding. Any other position resets
                    // both, since a recycled holder may carry position 0's empty padding or
                    // another item's selection background.
                    if (position == 0) {
                        holder.itemView.findViewById<AppCompatImageView>(R.id.transfer_img).background = null
                        holder.itemView.findViewById<AppCompatImageView>(R.id.transfer_img).setPadding(0, 0, 0, 0)
                    } else {
                        holder.itemView.findViewById<AppCompatImageView>(R.id.transfer_img).setBackgroundResource(
                            if (selectedTransferIndex == position) R.drawable.item_back_select else R.drawable.itme_back
                        )
                        // The layout's 4dp padding, which a holder bound at position 0 has lost.
                        val padding4dp = (4 * context.resources.displayMetrics.density + 0.5f).toInt()
                        holder.itemView.findViewById<AppCompatImageView>(R.id.transfer_img).setPadding(padding4dp, padding4dp, padding4dp, padding4dp)
                    }
                holder.itemView.findViewById<AppCompatImageView>(R.id.transfer_img).setImageResource(item.imgRes)
                // The tap records the index, then notifies transferCallback, then callback. The
                // full rebind moves the highlight.
                holder.itemView.setOnClickListener {
                    selectedTransferIndex = position
                    transferCallback?.onTransferSelected(item, true)
                    callback?.onTransferSelected(item)
                    transferAdapter!!.notifyDataSetChanged()
                }
            }
        }
        recyclerView.adapter = transferAdapter
    }

    /**
     * Shows the transfer list and highlights the first tab.
     */
    fun resetTransferTab() {
        // The transfer list is built first, so onTransferPanelOpened fires before the first tab is
        // brightened.
        isEffectMode = false
        showTransferList()
        val constraintLayout = findViewById<ConstraintLayout>(R.id.constraintLayout6)
        // Child 0 is taken to be the transfer tab. The other tabs keep their current alpha.
        // isEffectMode is set to false here, although the effect tab click sets it to true.
        val transferTab = constraintLayout.getChildAt(0)
        for (subView in (transferTab as ViewGroup).children) {
            subView.alpha = 1f
        }
    }

    /**
     * A null list is ignored. Otherwise the contents are replaced, and the current adapter is
     * notified if the filter tab has been opened. An adapter built later reads the new list
     * anyway.
     */
    fun setItemFilterList(list: List<FilterItem>?) {
        if(null == list){
            return
        }
        // Logs the new item count and the current adapter, which is null before the filter tab has
        // been opened.
        Log.d("TAG", "setItemFilterList: ${list.size} $filterAdapter")
        filterItems.clear()
        filterItems.addAll(list)
        filterAdapter?.notifyDataSetChanged()
    }

    /**
     * Same contract as setItemFilterList, for the transfer items and their adapter.
     */
    fun setItemList(list: List<TransferItem>?) {
        if(null == list){
            return
        }
        transferItems.clear()
        transferItems.addAll(list)
        transferAdapter?.notifyDataSetChanged()
    }

    /**
     * Public counterpart of the sticker tab click. It tells the presenter resetToStickerMode
     * rather than exitEffectMode, and it skips the gallery request and the music-panel visibility
     * reset that a tap performs.
     */
    fun resetTabsToSticker() {
        // Reset alpha for all tabs
        val constraintLayout = findViewById<ConstraintLayout>(R.id.constraintLayout6)
        for (child in constraintLayout.children) {
            for (subView in (child as ViewGroup).children) {
                subView.alpha = 0.4f
            }
        }

        // Set sticker tab alpha
        // Child 1 is taken to be the sticker tab.
        val stickerTab = constraintLayout.getChildAt(1)
        for (subView in (stickerTab as ViewGroup).children) {
            subView.alpha = 1f
        }

        isEffectMode = false
        demoPresenter?.resetToStickerMode()
        showStickerList()
    }

    /**
     * When non-null, every tab click also triggers onGalleryRequested.
     */
    private var fragment: AddTextFragment? = null

    /** After a text sticker is committed the bar goes back to the sticker tab, as when the text panel is closed. */
    fun onTextSaved() {
        resetTabsToSticker()
    }

    fun setFragment(fragment: AddTextFragment?) {
        this.fragment = fragment
    }

    /**
     * Selects the gallery song as a tap on textView10 would, including the callback, and works
     * even while the music panel is hidden.
     */
    fun selectGalleryMusic() {
        val textView10 = findViewById<TextView>(R.id.textView10)
        textView10.setBackgroundResource(R.drawable.bg_song_name_border_selected)
        val textView11 = findViewById<TextView>(R.id.textView11)
        textView11.setBackgroundResource(R.drawable.bg_song_name_border)
        callback?.onMusicSelected("gallery")
    }


    /**
     * A plain holder. Both adapters look up their child views by id on every bind.
     */
    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
