/*
 * Shows one category of wish images in a three-column grid and lets the user share or save each
 * item; the category comes from the "type" argument, read as "card", "sticker" or anything else
 * for gif. onViewCreated builds the grid and an adapter whose click callback picks a target file
 * and enqueues DownloadService work. fetchCardData then collects this type's rows from the
 * database and gives each non-empty list to that adapter, so updateUI must run first.
 * DownloadReceiver gets the service's results on a Handler and either shares the file or announces
 * the save and asks the media scanner to index it. The offline and error layouts are placed into
 * fragmentLayout and swap visibility with the grid, and a connectivity receiver, registered from
 * onStart to onStop, brings up the offline layout when the network drops.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.kotlin.fragment

import android.app.Activity
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.ResultReceiver
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import app.wish.card.photo.frame.editor.base.core.data.model.entity.DigitalWishEntity
import app.image.util.ImageUtilsKt
import app.storage.path.GridSpacingDecoration as GridSpacingItemDecoration
import com.veldara.photo.birthday.cake.quotes.frame.editor.R
import com.veldara.photo.birthday.cake.quotes.frame.editor.data.db.AppDatabase
import com.veldara.photo.birthday.cake.quotes.frame.editor.kotlin.adepter.DigitalCardAdepter
import com.veldara.photo.birthday.cake.quotes.frame.editor.kotlin.service.DownloadService
import com.veldara.photo.birthday.cake.quotes.frame.editor.kotlin.ui.DigitalCardActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import network.status.NetworkHelper.isNetworkAvailable
import java.io.File

/**
 * onAttach casts the context to DigitalCardActivity, so attaching this fragment to any other host
 * throws ClassCastException.
 */
class DigitalWishFragment : Fragment() {

    private val logTag = "DigitalWishFragment"


    /**
     * Set in onViewCreated from requireContext(). Receiver registration in onStart, database
     * access and downloads all read it, and reading it before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context

    lateinit var mActivity: Activity
    /**
     * fetchCardData fills only the list that matches type. The offline retry checks that list to
     * choose between simply revealing the grid and fetching again. onDestroy clears and nulls all
     * three lists.
     */
    var cardList: ArrayList<DigitalWishEntity>? = null
    var stickerList: ArrayList<DigitalWishEntity>? = null
    var gifList: ArrayList<DigitalWishEntity>? = null

    /**
     * Assigned in updateUI through also{} on the adapter it installs. fetchCardData writes every
     * non-empty emission to its mList with !!, so it must be set before the first emission.
     */
    var adapter: DigitalCardAdepter? = null

    /**
     * Picks the database pattern, the adapter's scale type, the cache and save folders, and the
     * toast texts. Any value other than "card" or "sticker" takes the gif path.
     */
    private var type = "card"
    /**
     * Created in onViewCreated, which runs before onStart, so it exists by the time onStart
     * registers it.
     */
    private var broadcastReceiver: Receiver? = null
    /**
     * Handle of the current database collector, so that a later fetch can cancel the earlier one.
     */
    private var collectJob: Job? = null

    /**
     * A non-cancelable dialog. It is shown when a download is enqueued and dismissed by
     * DownloadReceiver at progress 100 or on the error code.
     */
    var progressDialog: ProgressDialog? = null
    /**
     * The host activity. The error layout's retry uses it to run its work again.
     */
    var cardActivity: DigitalCardActivity? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        cardActivity = context as DigitalCardActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_digital_wish_page, container, false)
    }

    /**
     * Drops the lists, adapter, receiver and dialog references. The collector runs in
     * lifecycleScope, which is cancelled when the fragment's lifecycle is destroyed.
     */
    override fun onDestroy() {
        cardList?.clear()
        cardList = null
        stickerList?.clear()
        stickerList = null
        gifList?.clear()
        gifList = null
        adapter = null
        broadcastReceiver = null
        progressDialog = null
        System.gc()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Registered for each start/stop cycle, so network changes are handled only while the
        // fragment is started.
        mContext.registerReceiver(broadcastReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the registration in onStart and uses the same receiver instance.
        mContext.unregisterReceiver(broadcastReceiver)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Context and activity are taken here, so both lateinit fields are ready before updateUI
        // and fetchCardData run below.
        mContext = requireContext()

        mActivity = requireActivity()
        progressDialog = ProgressDialog(mContext)
        progressDialog!!.setMessage("Please wait...")
        progressDialog!!.setCancelable(false)
        broadcastReceiver = Receiver()


        // Falls back to "card" when the key is missing. requireArguments throws if no arguments
        // bundle was set; newInstance always sets one.
        type = requireArguments().getString("type", "card")!!
        // The order matters: updateUI installs the adapter that fetchCardData's collector
        // dereferences with !! on its first non-empty emission.
        updateUI()
        fetchCardData()
    }

    /**
     * Acts only when connectivity is lost; regaining it does nothing here, and recovery is left to
     * the offline layout's retry button. Failures in the view lookups, for example when no view
     * exists, are printed and dropped.
     */
    inner class Receiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (!isNetworkAvailable(context)) {
                try {
                    showOfflineLayout()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Swaps the grid for the error layout: fragmentLayout is emptied, filled and shown, and the
     * RecyclerView is hidden. It runs when the database emits an empty list, and again when
     * retried work reports FAILED.
     */
    private fun addErrorLayout() {
        try {
            showProgress(false)

            // fragmentLayout is passed as parent only for layout params, with attachToRoot false,
            // because the view is added by hand after removeAllViews.
            val view: View = LayoutInflater.from(mContext)
                .inflate(
                    R.layout.layout_error,
                    requireView().findViewById<ViewGroup>(R.id.fragmentLayout),
                    false
                )
            requireView().findViewById<FrameLayout>(R.id.fragmentLayout)?.visibility =
                View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.fragmentLayout)?.removeAllViews()
            requireView().findViewById<FrameLayout>(R.id.fragmentLayout)?.addView(view)
            requireView().findViewById<RecyclerView>(R.id.recyclerViewDigitalCard)?.visibility =
                View.GONE
            // The error layout's retry id is txtRetry1, separate from txtRetry in the offline
            // layout.
            val txtRetry = view.findViewById<TextView?>(R.id.txtRetry1)
            // Retry restores the grid and spinner before asking the activity to start its work.
            // The collector from fetchCardData keeps collecting after an empty emission, so when
            // the table fills, its next emission hides the spinner and fills the adapter.
            txtRetry?.setOnClickListener(View.OnClickListener {
                requireView().findViewById<FrameLayout>(R.id.fragmentLayout)?.removeAllViews()
                requireView().findViewById<RecyclerView>(R.id.recyclerViewDigitalCard)?.visibility =
                    View.VISIBLE
                requireView().findViewById<FrameLayout>(R.id.fragmentLayout)?.visibility =
                    View.GONE
                showProgress(true)
                // Shows the error layout again if the retried work fails
                cardActivity?.startWork {
                    if (it == WorkInfo.State.FAILED) {
                        addErrorLayout()
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The offline layout takes the place of what fragmentLayout holds and covers the grid until
     * retry finds a network.
     */
    private fun showOfflineLayout() {
        try {
            val view: View = LayoutInflater.from(mContext)
                .inflate(
                    R.layout.layout_offline,
                    requireView().findViewById<ViewGroup>(R.id.fragmentLayout),
                    false
                )
            requireView().findViewById<FrameLayout>(R.id.fragmentLayout)?.visibility =
                View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.fragmentLayout)?.removeAllViews()
            requireView().findViewById<FrameLayout>(R.id.fragmentLayout)?.addView(view)
            requireView().findViewById<RecyclerView>(R.id.recyclerViewDigitalCard)?.visibility =
                View.GONE
            val txtRetry = view.findViewById<TextView?>(R.id.txtRetry)
            // The three branches differ only in which list they check. If the list already holds
            // data, the grid is just revealed. Otherwise fetchCardData runs again and cancels the
            // earlier collector. Without a network the offline layout stays and a toast is shown.
            txtRetry?.setOnClickListener(View.OnClickListener {
                if (type == "card") {
                    if (isNetworkAvailable(mContext)) {
                        requireView().findViewById<FrameLayout>(R.id.fragmentLayout)
                            ?.removeAllViews()
                        requireView().findViewById<FrameLayout>(R.id.fragmentLayout)?.visibility =
                            View.GONE

                        // Example: after a load of 12 cards, cardList.size is 12 and the grid is
                        // simply shown. If only empty lists were emitted, cardList is still the
                        // empty list set when collection began, its size is 0, and the data is
                        // fetched again.
                        if ((cardList != null && cardList!!.size > 0)) {
                            requireView().findViewById<RecyclerView>(R.id.recyclerViewDigitalCard)?.visibility =
                                View.VISIBLE
                        } else {
                            requireView().findViewById<RecyclerView>(R.id.recyclerViewDigitalCard)?.visibility =
                                View.VISIBLE
                            fetchCardData()
                        }
                    } else {
                        Toast.makeText(mContext, "Please check internet connection", Toast.LENGTH_SHORT)
                            .show()
                    }
                } else if (type == "sticker") {
                    if (isNetworkAvailable(mContext)) {
                        requireView().findViewById<FrameLayout>(R.id.fragmentLayout)
                            ?.removeAllViews()
                        requireView().findViewById<FrameLayout>(R.id.fragmentLayout)?.visibility =
                            View.GONE

                        if ((stickerList != null && stickerList!!.size > 0)) {
                            requireView().findViewById<RecyclerView>(R.id.recyclerViewDigitalCard)?.visibility =
                                View.VISIBLE
                        } else {
                            requireView().findViewById<RecyclerView>(R.id.recyclerViewDigitalCard)?.visibility =
                                View.VISIBLE
                            fetchCardData()
                        }
                    } else {
                        Toast.makeText(mContext, "Please check internet connection", Toast.LENGTH_SHORT)
                            .show()
                    }
                } else {
                    if (isNetworkAvailable(mContext)) {
                        requireView().findViewById<FrameLayout>(R.id.fragmentLayout)
                            ?.removeAllViews()
                        requireView().findViewById<FrameLayout>(R.id.fragmentLayout)?.visibility =
                            View.GONE

                        if ((gifList != null && gifList!!.size > 0)) {
                            requireView().findViewById<RecyclerView>(R.id.recyclerViewDigitalCard)?.visibility =
                                View.VISIBLE
                        } else {
                            requireView().findViewById<RecyclerView>(R.id.recyclerViewDigitalCard)?.visibility =
                                View.VISIBLE
                            fetchCardData()
                        }
                    } else {
                        Toast.makeText(mContext, "Please check internet connection", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the spinner, then either switches to the offline layout or starts collecting this
     * type's rows. Each emission replaces the whole list: an empty list brings up the error
     * layout, and a non-empty one shows the grid and gives the adapter a fresh list.
     */
    private fun fetchCardData() {
        showProgress(true)
        if (!isNetworkAvailable(mContext)) {
            showOfflineLayout()
        } else {
            // lifecycleScope is tied to the fragment rather than its view. Collection can
            // therefore run while no view exists, which is why the view lookups below use view?.
            // A fetch again (a new view, or retry) takes the place of the earlier collector.
            collectJob?.cancel()
            collectJob = lifecycleScope.launch {
                // The database is opened inside the coroutine. Each branch stays suspended in
                // collect for as long as the flow emits, and differs from the others only in the
                // pattern passed to observe and the list field it fills.
                val appDatabase = AppDatabase.getInstance(mContext)
                val digitalWishDao = appDatabase.digitalWishDao()
                when (type) {
                    "card" -> {
                        // Reset to empty before the first emission, so the offline retry sees size
                        // 0 until rows arrive.
                        cardList = ArrayList()
                        digitalWishDao.observe("%Card").collect {
                            Log.d(logTag, "fetchCardData:Card ${it.size}")
                            if (it.isEmpty()) {
                                showProgress(false)
                                addErrorLayout()
                            } else {
                                view?.findViewById<FrameLayout>(R.id.fragmentLayout)
                                    ?.removeAllViews()
                                view?.findViewById<FrameLayout>(R.id.fragmentLayout)?.visibility =
                                    View.GONE
                                view?.findViewById<RecyclerView>(R.id.recyclerViewDigitalCard)?.visibility =
                                    View.VISIBLE
                                showProgress(false)

                                // The adapter gets its own copy, separate from cardList, so
                                // clearing cardList in onDestroy does not empty the list the
                                // adapter holds.
                                adapter!!.mList = ArrayList(it)
                                cardList = (it).toCollection(ArrayList())


                            }
                        }

                    }
                    "sticker" -> {
                        stickerList = ArrayList()
                        digitalWishDao.observe("%Sticker").collect {
                            Log.d(logTag, "fetchCardData:Sticker ${it.size}")
                            if (it.isEmpty()) {
                                showProgress(false)
                                addErrorLayout()
                            } else {
                                view?.findViewById<FrameLayout>(R.id.fragmentLayout)
                                    ?.removeAllViews()
                                view?.findViewById<FrameLayout>(R.id.fragmentLayout)?.visibility =
                                    View.GONE
                                view?.findViewById<RecyclerView>(R.id.recyclerViewDigitalCard)?.visibility =
                                    View.VISIBLE
                                showProgress(false)
                                adapter!!.mList = ArrayList(it)
                                stickerList = (it).toCollection(ArrayList())

                            }
                        }

                    }
                    else -> {
                        gifList = ArrayList()
                        digitalWishDao.observe("%Gif").collect {
                            Log.d(logTag, "fetchCardData:Gif ${it.size}")
                            if (it.isEmpty()) {
                                showProgress(false)
                                addErrorLayout()
                            } else {
                                view?.findViewById<FrameLayout>(R.id.fragmentLayout)
                                    ?.removeAllViews()
                                view?.findViewById<FrameLayout>(R.id.fragmentLayout)?.visibility =
                                    View.GONE
                                view?.findViewById<RecyclerView>(R.id.recyclerViewDigitalCard)?.visibility =
                                    View.VISIBLE
                                showProgress(false)
                                adapter!!.mList = ArrayList(it)

                                gifList = (it).toCollection(ArrayList())

                            }
                        }
                    }
                }
            }
        }

    }


    /**
     * Sets up the grid once per view: three columns, spacing of 12dp converted to pixels, and the
     * default animator. It then installs a DigitalCardAdepter whose callback gets (key, value):
     * key "share" downloads into the cache directory and shares, and any other key saves to
     * external storage. Cards use CENTER_CROP; stickers and gifs use CENTER_INSIDE.
     */
    private fun updateUI() {
        try {

            // Returns before any setup when the layout has no grid, which leaves adapter null.
            if (requireView().findViewById<RecyclerView>(R.id.recyclerViewDigitalCard) == null) return

            val gridLayoutManager = GridLayoutManager(mActivity, 3)
            requireView().findViewById<RecyclerView>(R.id.recyclerViewDigitalCard)?.layoutManager =
                gridLayoutManager
            // The decoration is added, not replaced. Each call to onViewCreated brings a freshly
            // inflated RecyclerView, so decorations do not pile up.
            requireView().findViewById<RecyclerView>(R.id.recyclerViewDigitalCard)
                ?.addItemDecoration(
                    GridSpacingItemDecoration(3, ImageUtilsKt.dpToPx(12, resources), true)
                )
            requireView().findViewById<RecyclerView>(R.id.recyclerViewDigitalCard)?.itemAnimator =
                DefaultItemAnimator()

            if (type == "card") {
                // Inside apply, "adapter" means RecyclerView.adapter. That is why the fragment's
                // own field is set through also{} with the this@DigitalWishFragment qualifier.
                requireView().findViewById<RecyclerView>(R.id.recyclerViewDigitalCard)?.apply {
                    // The listener runs on a later click, outside this try block. A url without
                    // "/" makes indexOf (lastIndexOf on save) return -1, and substring then throws.
                    adapter = DigitalCardAdepter(mContext, ImageView.ScaleType.CENTER_CROP, actionSend = { key, value ->
                        if (key == "share") {

                            // The callback's value is cast to DigitalWishEntity, and any other
                            // type throws ClassCastException.
                            val value: DigitalWishEntity = value as DigitalWishEntity
                            val cacheDirectory = mContext.cacheDir
                            // Example: url "img/card/a.webp" gives indexOf("/") = 3, so the
                            // substring is "/card/a.webp" and the file is
                            // cacheDir/DigitalCard/card/a.webp. Because the name comes from the
                            // url, a file already cached lets a later share skip the download.
                            val file = File(
                                cacheDirectory,
                                "DigitalCard/${value.url.substring(value.url.indexOf("/"), value.url.length)}"
                            )
                            // A cached file is shared at once. If it is missing, its folders are
                            // created and the download goes to DownloadService with isDownload
                            // false, so DownloadReceiver shares the file when progress reaches
                            // 100.
                            if (!file.exists()) {
                                val parentFile = file.parentFile
                                if (parentFile != null) {
                                    if (!parentFile.exists()) {
                                        parentFile.mkdirs()
                                    }
                                    // Checked again after mkdirs: if the folder could not be made,
                                    // nothing is enqueued, no dialog appears, and the tap has no
                                    // effect.
                                    if (parentFile.exists()) {
                                        progressDialog?.show()
                                        val intent = Intent(mContext, DownloadService::class.java)
                                        intent.putExtra("url", value.url)
                                        intent.putExtra("outputPath", file.absolutePath)
                                        intent.putExtra("isDownload", false)
                                        // Handler() binds to the looper of the current thread,
                                        // which for a click is the main thread. onReceiveResult
                                        // therefore runs where toasts and dialog calls are
                                        // allowed.
                                        intent.putExtra("receiver", DownloadReceiver(Handler()))
                                        DownloadService.enqueueWork(mContext, intent)
                                    }
                                }
                            }
                            else {
                                this@DigitalWishFragment.shareFile(file)
                            }
                        } else {
                            val value: DigitalWishEntity = value as DigitalWishEntity
                            // Example: url "img/card/a.webp" gives lastIndexOf("/") = 8, so the
                            // substring is "/a.webp", renamed to "/a.png". The file is stored as
                            // <external storage>/Photo On Cake/Digital/card/a.png. Only the name's
                            // extension changes here.
                            val fileName = value.url
                                .substring(value.url.lastIndexOf("/"), value.url.length)
                                .replace(".webp", ".png")
                            val imgPath = Environment.getExternalStorageDirectory().path +
                                    File.separator + "Photo On Cake/Digital/card/" + fileName
                            val storeFile = File(imgPath)
                            // The existence check keeps a second tap from downloading again; it
                            // shows the "Already" toast instead.
                            if (!storeFile.exists()) {
                                val parentFile = storeFile.parentFile
                                if (parentFile != null) {
                                    if (!parentFile.exists()) {
                                        parentFile.mkdirs()
                                    }
                                    if (parentFile.exists()) {
                                        progressDialog?.show()
                                        val intent = Intent(mContext, DownloadService::class.java)
                                        intent.putExtra("url", value.url)
                                        intent.putExtra("outputPath", storeFile.absolutePath)
                                        // isDownload true makes DownloadReceiver announce and scan
                                        // the file instead of sharing it.
                                        intent.putExtra("isDownload", true)
                                        intent.putExtra("receiver", DownloadReceiver(Handler()))
                                        DownloadService.enqueueWork(mContext, intent)
                                    }
                                }
                            }
                            else {
                                Toast.makeText(mActivity, "Card Already Donwload", Toast.LENGTH_SHORT)
                                    .show()
                            }
                        }
                    }).also { this@DigitalWishFragment.adapter = it }
                }

            } else if (type == "sticker") {
                // Same flow as the card branch, with the DigitalSticker cache folder and the
                // sticker save folder. Unlike cards, the saved name keeps its original extension.
                requireView().findViewById<RecyclerView>(R.id.recyclerViewDigitalCard)?.apply {
                    adapter = DigitalCardAdepter(mContext, ImageView.ScaleType.CENTER_INSIDE, actionSend = { key, value ->
                        if (key == "share") {

                            val value: DigitalWishEntity = value as DigitalWishEntity
                            val cacheDirectory = mContext.cacheDir
                            val file = File(
                                cacheDirectory,
                                "DigitalSticker/${value.url.substring(value.url.indexOf("/"), value.url.length)}"
                            )
                            if (!file.exists()) {
                                val parentFile = file.parentFile
                                if (parentFile != null) {
                                    if (!parentFile.exists()) {
                                        parentFile.mkdirs()
                                    }
                                    if (parentFile.exists()) {
                                        progressDialog?.show()

                                        val intent = Intent(mContext, DownloadService::class.java)
                                        intent.putExtra("url", value.url)
                                        intent.putExtra("isDownload", false)
                                        intent.putExtra("outputPath", file.absolutePath)
                                        intent.putExtra("receiver", DownloadReceiver(Handler()))
                                        DownloadService.enqueueWork(mContext, intent)
                                    }
                                }
                            }
                            else {
                                shareFile(file)
                            }
                        } else {
                            val value: DigitalWishEntity = value as DigitalWishEntity
                            val file = File(
                                Environment.getExternalStorageDirectory().path +
                                        File.separator + "Photo On Cake/Digital/sticker/" + value.url.substring(value.url.lastIndexOf("/"), value.url.length)
                            )
                            if (!file.exists()) {
                                val parentFile = file.parentFile
                                if (parentFile != null) {
                                    if (!parentFile.exists()) {
                                        parentFile.mkdirs()
                                    }
                                    if (parentFile.exists()) {
                                        progressDialog?.show()

                                        val intent = Intent(mContext, DownloadService::class.java)
                                        intent.putExtra("url", value.url)
                                        intent.putExtra("isDownload", true)
                                        intent.putExtra("outputPath", file.absolutePath)
                                        intent.putExtra("receiver", DownloadReceiver(Handler()))
                                        DownloadService.enqueueWork(mContext, intent)
                                    }
                                }
                            }
                            else {
                                Toast.makeText(mActivity, "Sticker Already Donwload", Toast.LENGTH_SHORT)
                                    .show()
                            }
                        }
                    }).also { this@DigitalWishFragment.adapter = it }
                }


            } else {
                requireView().findViewById<RecyclerView>(R.id.recyclerViewDigitalCard)?.apply {
                    adapter = DigitalCardAdepter(mContext, ImageView.ScaleType.CENTER_INSIDE, actionSend = { key, value ->
                        if (key == "share") {

                            val value: DigitalWishEntity = value as DigitalWishEntity
                            val cacheDirectory = mContext.cacheDir
                            val file = File(
                                cacheDirectory,
                                "DigitalGif/${value.url.substring(value.url.indexOf("/"), value.url.length)}"
                            )
                            if (!file.exists()) {
                                val parentFile = file.parentFile
                                if (parentFile != null) {
                                    if (!parentFile.exists()) {
                                        parentFile.mkdirs()
                                    }
                                    if (parentFile.exists()) {

                                        progressDialog?.show()
                                        val intent = Intent(mContext, DownloadService::class.java)
                                        intent.putExtra("url", value.url)
                                        intent.putExtra("isDownload", false)
                                        intent.putExtra("outputPath", file.absolutePath)
                                        intent.putExtra("receiver", DownloadReceiver(Handler()))
                                        DownloadService.enqueueWork(mContext, intent)

                                    }
                                }
                            }
                            else {
                                shareFile(file)
                            }
                        } else {
                            val value: DigitalWishEntity = value as DigitalWishEntity
                            val file = File(
                                Environment.getExternalStorageDirectory().path +
                                        File.separator + "Photo On Cake/Digital/gif/" + value.url.substring(value.url.lastIndexOf("/"), value.url.length)
                            )
                            if (!file.exists()) {
                                val parentFile = file.parentFile
                                if (parentFile != null) {
                                    if (!parentFile.exists()) {
                                        parentFile.mkdirs()
                                    }
                                    if (parentFile.exists()) {
                                        progressDialog?.show()
                                        val intent = Intent(mContext, DownloadService::class.java)
                                        intent.putExtra("url", value.url)
                                        intent.putExtra("isDownload", true)
                                        intent.putExtra("outputPath", file.absolutePath)
                                        intent.putExtra("receiver", DownloadReceiver(Handler()))
                                        DownloadService.enqueueWork(mContext, intent)


                                    }
                                }
                            }
                            else {
                                Toast.makeText(mActivity, "Gif Already Donwload", Toast.LENGTH_SHORT)
                                    .show()
                            }
                        }
                    }).also { this@DigitalWishFragment.adapter = it }
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * One instance is created per enqueued download, but each reads the fragment's current type,
     * dialog and context when a result arrives.
     */
    inner class DownloadReceiver(handler: Handler) : ResultReceiver(handler) {
        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            super.onReceiveResult(resultCode, resultData)
            // 8344: progress update, 8345: download error
            if (resultCode == 8344) {
                try {
                    // Progress values below 100 are only logged; all handling happens once, at
                    // 100.
                    val progress = resultData!!.getInt("progress")
                    Log.d(logTag, "onReceiveResult: $progress")
                    if (progress == 100) {
                        val outputPath = resultData.getString("outputPath")!!
                        // A missing isDownload key counts as a share. Both share branches call
                        // shareFile the same way, whatever the type.
                        if (resultData.containsKey("isDownload") && resultData.getBoolean("isDownload")) {
                            if (type == "card") {
                                Toast.makeText(mContext, "Card Downloaded", Toast.LENGTH_SHORT)
                                    .show()
                            } else if (type == "sticker") {
                                Toast.makeText(mContext, "Sticker Downloaded", Toast.LENGTH_SHORT)
                                    .show()
                            } else {
                                Toast.makeText(mContext, "Gif Downloaded", Toast.LENGTH_SHORT)
                                    .show()
                            }
                            try {
                                // Passing null MIME types leaves the scanner to infer the type
                                // from the path. MediaScanListener ignores both callbacks, and
                                // refreshMediaStore then broadcasts a scan request for the same
                                // file.
                                MediaScannerConnection.scanFile(
                                    mActivity,
                                    arrayOf(outputPath),
                                    null,
                                    MediaScanListener()
                                )
                                refreshMediaStore(Uri.fromFile(File(outputPath)))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        else if (type == "sticker") {
                            shareFile(File(outputPath))
                        } else {
                            shareFile(File(outputPath))
                        }
                        // Dismissal comes after the toast or share inside the same try, so the
                        // dialog stays up until the result has been handled.
                        progressDialog?.dismiss()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else if (resultCode == 8345) {
                try {
                    progressDialog?.dismiss()
                    // The "Error" value is only logged; the user sees nothing beyond the dialog
                    // closing.
                    val error = resultData!!.getString("Error")
                    Log.d(logTag, "onReceiveResult: $error")
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }

    /**
     * On API 19 and above, sends ACTION_MEDIA_SCANNER_SCAN_FILE for the single file. Older
     * releases broadcast ACTION_MEDIA_MOUNTED for the whole external storage root instead.
     */
    fun refreshMediaStore(uri: Uri?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.data = uri
            mContext.sendBroadcast(intent)
            return
        }
        mContext.sendBroadcast(Intent(
            Intent.ACTION_MEDIA_MOUNTED,
            Uri.parse("file://" + Environment.getExternalStorageDirectory())
        ))
    }

    /**
     * Uses view?, so the call does nothing once the view is gone. This lets the collector call it
     * between onDestroyView and cancellation. The default false hides the spinner.
     */
    fun showProgress(value: Boolean = false) {
        try {
            view?.findViewById<ProgressBar?>(R.id.progressBar3)?.visibility =
                if (value) View.VISIBLE else View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Turns the file into a content URI through FileProvider with authority packageName +
     * ".provider", so the file must sit under a path that provider exposes. The read-grant flag
     * lets the chosen app open it. A subject line and the app's store link go along with the
     * stream.
     */
    private fun shareFile(file: File, type: String = "image/*") {
        val uriForFile = FileProvider.getUriForFile(
            mContext,
            mContext.packageName + ".provider",
            file
        )
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_STREAM, uriForFile)
        intent.putExtra(Intent.EXTRA_SUBJECT, "Happy Birthday...")
        intent.putExtra(
            Intent.EXTRA_TEXT,
            "https://play.google.com/store/apps/details?id=com.veldara.photo.birthday.cake.quotes.frame.editor"
        )
        intent.type = type
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // startActivity needs the fragment to be attached. When it is called from DownloadReceiver
        // after detach, the exception lands in that receiver's catch.
        startActivity(Intent.createChooser(intent, "Share with.."))
    }


    companion object {
        /**
         * Stores type in the arguments bundle, which is kept when the fragment is recreated.
         * onViewCreated reads it back with a "card" default.
         */
        fun newInstance(type: String): DigitalWishFragment {
            val fragment = DigitalWishFragment()
            val args = Bundle()
            args.putString("type", type)
            fragment.arguments = args
            return fragment
        }
    }
}
