/*
 * Lists the .mp4 files in a fixed external-storage folder as a three-column grid, newest first,
 * grouped under date headers, and lets the user select and delete them. onResume calls loadPhotos,
 * which replaces photoList and runs scanPhotos on the IO dispatcher. scanPhotos sorts the files
 * and fills photoList with header and video rows. Back on the main thread it either builds a new
 * MyPhotosAdapter through setupAdapter or shows the empty view. A long press in the adapter slides
 * up the delete bar, and tapping the bar opens a confirmation sheet that deletes the marked files
 * and rescans. canGoBack lets the host spend one back press on closing that bar.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.fragments

import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.birthday.video.kotlin.fragment.BottomSheetFragment
import com.veldara.photo.birthday.cake.quotes.frame.editor.session.AdSessionState
import com.veldara.photo.birthday.cake.quotes.frame.editor.R
import com.veldara.photo.birthday.cake.quotes.frame.editor.activity.ViewCreationVideoPagerActivity
import com.veldara.photo.birthday.cake.quotes.frame.editor.adapter.MyPhotosAdapter
import com.veldara.photo.birthday.cake.quotes.frame.editor.model.PhotoModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileFilter
import java.text.SimpleDateFormat
import java.util.Date

class CreationVideoFragment : Fragment() {
    private var adapter: MyPhotosAdapter? = null
    private var photoList: ArrayList<PhotoModel>? = null
    /**
     * Set true by showDeleteLayout and false by hideDeleteLayout; canGoBack reads it to decide
     * whether a back press only closes selection mode.
     */
    private var deleteMenuVisible = false
    /**
     * The running scan. scanPhotos checks its isCancelled flag inside each loop so a cancelled
     * scan stops early, and onDestroy cancels it.
     */
    private var loadJob: Job? = null

    /**
     * Returns false after closing the bar and clearing the selection, so the first back press
     * stays in the fragment. The flag is set only by showDeleteLayout, which is called only from
     * the adapter's long-press callback, so an adapter existed when it was set.
     */
    fun canGoBack(): Boolean {
        return if (deleteMenuVisible) {
            hideDeleteLayout()
            adapter!!.clearSelection()
            false
        } else {
            true
        }
    }

    private fun hideDeleteLayout() {
        deleteMenuVisible = false
        try {
            val layoutDelete = view?.findViewById<LinearLayout>(R.id.layoutDelete) ?: return

            // Slides the bar down by its own height, then makes it GONE. The end action looks the
            // view up again because the fragment's view may be gone by then, and view? then yields
            // null.
            layoutDelete.animate()
                .translationY(layoutDelete.height.toFloat())
                .setDuration(500)
                .withEndAction {
                    view?.findViewById<LinearLayout>(R.id.layoutDelete)?.visibility = View.GONE
                }
                .start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * photoList is replaced only when a scan starts, so a scan in progress keeps filling its own
     * list; the adapter keeps the list it was built with.
     */
    private fun loadPhotos() {
        requireView().findViewById<ProgressBar>(R.id.progressBar7).visibility = View.VISIBLE

        // Only one scan runs at a time. A second call while one is active only shows the progress
        // bar.
        if (loadJob?.isActive == true) return
        photoList = ArrayList()
        loadJob = lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                scanPhotos()
            }
        }
    }

    /**
     * Null until a scan has built an adapter.
     */
    fun getImageList(): ArrayList<PhotoModel>? {
        return adapter?.allUpdatedList
    }

    private fun showDeleteLayout() {
        deleteMenuVisible = true
        try {
            val layoutDelete = view?.findViewById<LinearLayout>(R.id.layoutDelete) ?: return
            // The move is relative, which pairs with the absolute offset hideDeleteLayout sets:
            // with a height of 120, hiding sets translationY to 120 and showing moves it by -120
            // back to 0.
            layoutDelete.animate()
                .withStartAction {
                    view?.findViewById<LinearLayout>(R.id.layoutDelete)?.visibility = View.VISIBLE
                }
                .translationYBy(-layoutDelete.height.toFloat())
                .setDuration(500)
                .start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private suspend fun scanPhotos() {
        try {
            // Reset on every scan. dateCount counts the date sections built so far and is stored
            // in each row.
            dateCount = 0
            sectionStart = 0
            selectedIndex = 0

            val directory = File(
                Environment.getExternalStorageDirectory().path + File.separator + "Photo On Cake/Birthday Video"
            )

            // If the folder is missing, the scan skips to the final main-thread block with an
            // empty photoList, which shows the empty view.
            if (directory.isDirectory) {
                if (loadJob?.isCancelled == true) return

                // listFiles returns null on an I/O error. The !! then throws, and the catch below
                // ends the scan.
                val videoFiles = directory.listFiles(VideoFileFilter)!!

                val shownVideos = ArrayList<PhotoModel>()
                // photoList was just replaced with an empty list in loadPhotos, so shownVideos is
                // empty here. The early return below is taken only when the folder has no matching
                // files.
                photoList!!.forEach {
                    if (loadJob?.isCancelled == true) return
                    if (!it.isHeader) shownVideos.add(it)
                }

                // Same number of videos as already listed: only hide the progress bar
                if (shownVideos.size == videoFiles.size) {
                    withContext(Dispatchers.Main) {
                        view?.findViewById<ProgressBar>(R.id.progressBar7)?.visibility = View.GONE
                        if (photoList!!.size == 0) showEmpty(true)
                    }
                    return
                } else {
                    photoList?.clear()
                }

                if (videoFiles.isNotEmpty()) {
                    // Newest files first
                    for (i in videoFiles.indices) {
                        if (loadJob?.isCancelled == true) return
                        for (j in (i + 1) until videoFiles.size) {
                            if (videoFiles[i].lastModified() < videoFiles[j].lastModified()) {
                                val temp = videoFiles[i]
                                videoFiles[i] = videoFiles[j]
                                videoFiles[j] = temp
                            }
                        }
                    }

                    // Days are compared by this formatted string, so files from the same calendar
                    // day in the default time zone share one header.
                    val simpleDateFormat = SimpleDateFormat("dd MMM yyyy")
                    val firstDate = Date(videoFiles[0].lastModified())

                    // The first header goes at index 0 and the newest video at index 1; count then
                    // tracks the index of the last inserted row.
                    dateCount++
                    photoList!!.add(0, PhotoModel("", simpleDateFormat.format(firstDate), dateCount, true, false, null))
                    photoList!!.add(1, PhotoModel(
                        videoFiles[0].getAbsolutePath(),
                        simpleDateFormat.format(firstDate),
                        dateCount,
                        false,
                        false,
                        null
                    ))

                    var count = 1

                    // Insert a date header whenever the day changes between neighbouring files
                    for (i in 0 until videoFiles.size - 1) {
                        if (loadJob?.isCancelled == true) return
                        count += 1

                        val nextDate = Date(videoFiles[i + 1].lastModified())
                        var currentDate = Date(videoFiles[i].lastModified())

                        val formattedDate = simpleDateFormat.format(currentDate)
                        Log.d("8792343212123", "getPhotos: $formattedDate  ${videoFiles[i].getAbsolutePath()}")
                        if (simpleDateFormat.format(currentDate) != simpleDateFormat.format(nextDate)) {
                            dateCount++
                            photoList!!.add(count, PhotoModel("", simpleDateFormat.format(nextDate), dateCount, true, false, null))
                            // Makes the following video row carry the new header's day label.
                            currentDate = nextDate
                            count += 1
                        }

                        val photoModel = PhotoModel(
                            videoFiles[i + 1].absolutePath,
                            simpleDateFormat.format(currentDate),
                            dateCount,
                            false,
                            false,
                            null
                        )
                        photoList!!.add(count, photoModel)
                        Log.d("CreationCardFragment", "getPhotos: Images " + videoFiles[i + 1].absolutePath)
                    }
                }
            }

            if (loadJob?.isCancelled == true) return

            // Each completed scan builds a fresh adapter through setupAdapter. An older adapter
            // keeps the list it was given.
            withContext(Dispatchers.Main) {
                view?.findViewById<ProgressBar>(R.id.progressBar7)?.visibility = View.GONE

                Log.d("CreationCardFragment", "getPhotos: Nu $startValue")

                adapter?.notifyDataSetChanged()

                if (photoList!!.size == 0) {
                    showEmpty(true)
                } else {
                    setupAdapter()
                    showEmpty(false)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A failed scan still ends the wait, and with no list shown the empty view says so.
            withContext(Dispatchers.Main) {
                view?.findViewById<ProgressBar>(R.id.progressBar7)?.visibility = View.GONE
                // If an earlier scan already put a list on screen, that list stays visible.
                if (adapter == null) showEmpty(true)
            }
        }
    }

    /**
     * Only ever set to 0 in this class, so selectedIndex comes out as position + 1.
     */
    private var sectionStart = 0
    private var selectedIndex = 0


    private fun showEmpty(empty: Boolean) {
        view?.findViewById<RecyclerView>(R.id.myphotos)?.visibility = if (empty) View.INVISIBLE else View.VISIBLE
        view?.findViewById<TextView>(R.id.empty_view)?.visibility = if (empty) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Captures the current photoList as list, so later scans that replace photoList do not change
     * what this adapter shows or what its clicks read.
     */
    private fun setupAdapter() {
        val list = photoList ?: return
        if (list.size == 0) {
            showEmpty(true)
            return
        }
        Log.d("CreationCardFragment", "setDataToAdapter: " + photoList + " - " + list[0])
        adapter = MyPhotosAdapter(
            requireContext(),
            list,
            object : MyPhotosAdapter.PhotoActionListener{
                override fun onLongPress() {
                    showDeleteLayout()
                }

                // Header rows have an empty path, so the check below makes taps on them do
                // nothing.
                override fun onItemClick(position: Int) {
                    // position is in this adapter's list; a scan may be filling a new photoList.
                    val imageItem = list[position]
                    val imagePath = imageItem.path
                    selectedIndex = position - sectionStart + 1

                    if (imagePath != "") {
                        try {
                            AdSessionState.instance.setState(3)
                            val intent = Intent(activity, ViewCreationVideoPagerActivity::class.java)
                            // Subtracting date_count, the number of headers up to and including
                            // this row's section, gives the index among videos only. In the A/B/C
                            // example, C at position 4 with date_count 2 gives 2, and A at
                            // position 1 gives 0.
                            intent.putExtra("position", position - list[position].date_count)
                            intent.putExtra("image", list[position].path)
                            intent.putExtra("from", "creation")
                            startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

            }
        )

        val gridLayoutManager = GridLayoutManager(activity, 3)
        // View type 1 fills all three columns and view type 2 takes one.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (adapter!!.getItemViewType(position)) {
                    2 -> 1
                    1 -> 3
                    else -> 0
                }
            }
        }
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.myphotos)
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.adapter = adapter
    }

    private fun showDeleteDialog() {
        val dialog = BottomSheetFragment(
            "Delete",
            "Are you sure want to remove?",
            "Delete",
            "Cancel",
            R.drawable.ic_delete_new,
            object : BottomSheetFragment.ButtonListener {
                override fun onPositiveClick(bottomSheetDialog: BottomSheetFragment) {
                    bottomSheetDialog.dismiss()
                    // Deletes every row flagged isDeletable and asks the media scanner to rescan
                    // that path so the media store drops it. It then rescans the folder and closes
                    // the bar.
                    val allUpdatedList = adapter!!.allUpdatedList!!
                    for (i in allUpdatedList.indices) {
                        val photoModel = allUpdatedList[i]
                        if (photoModel.isDeletable) {
                            val file = File(photoModel.path)
                            file.delete()
                            MediaScannerConnection.scanFile(
                                activity,
                                arrayOf(file.absolutePath),
                                null,
                                MediaScanListener()
                            )
                        }
                    }
                    // The rescan builds a new list and adapter, which drops the old selection.
                    loadPhotos()
                    hideDeleteLayout()
                }

                override fun onNegativeClick(bottomSheetDialog: BottomSheetFragment) {
                    bottomSheetDialog.dismiss()
                }
            }
        )
        dialog.show(requireActivity().supportFragmentManager, "dialog")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_creation_video, container, false)
    }

    /**
     * Drops the adapter and list and cancels any running scan, so its cancellation checks end it
     * early.
     */
    override fun onDestroy() {
        super.onDestroy()
        adapter = null
        photoList?.clear()
        photoList = null
        loadJob?.cancel()
        System.gc()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Rescans whenever the fragment returns to the foreground, so videos saved or removed
        // elsewhere appear.
        loadPhotos()
    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.empty_view).text = "No Saved Posts"

        // Opens the confirmation sheet only if at least one row is flagged isDeletable; otherwise
        // a toast asks for a selection.
        requireView().findViewById<LinearLayout>(R.id.layoutDelete).setOnClickListener {

            val allUpdatedList: ArrayList<PhotoModel> =
                adapter!!.allUpdatedList!!
            var isDeletableListContentPresent = false
            for (i in allUpdatedList.indices) {
                if (allUpdatedList.get(i).isDeletable) {
                    isDeletableListContentPresent = true
                    break
                }
            }
            if (isDeletableListContentPresent) {
                showDeleteDialog()
            } else {
                Toast.makeText(activity, "Select Image to Delete.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private var dateCount = 0
    private val startValue = 1

    /**
     * Passed to scanFile but ignores both callbacks; the deletion does not wait for the scan to
     * finish.
     */
    private class MediaScanListener :
        MediaScannerConnection.MediaScannerConnectionClient {
        override fun onMediaScannerConnected() {
        }

        override fun onScanCompleted(path: String, uri: Uri?) {
        }
    }

    /**
     * Matches ".mp4" anywhere in the path, so a name such as "clip.mp4.tmp" also passes.
     */
    private object VideoFileFilter : FileFilter {
        override fun accept(file: File): Boolean {
            return file.path.contains(".mp4")
        }
    }
}
