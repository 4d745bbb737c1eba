/*
 * Shows saved images from the "Photo On Cake/Cake" and "Photo On Cake/Story" folders as a
 * three-column grid, newest first, with a full-width date header before each new day. Every
 * onResume starts loadPhotos, which scans, sorts and groups the files on the IO dispatcher. It
 * then either keeps the shown rows, when the same paths come back in the same order, or replaces
 * photoList and rebuilds the adapter through setupPhotoGrid. A long press opens the delete bar.
 * Its button deletes every row the adapter flags as deletable, asks the media scanner to rescan
 * those paths and reloads. canGoBack lets the host close the delete bar on back instead of
 * leaving.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.fragments

import android.content.Intent
import android.media.MediaScannerConnection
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
import app.ids.ViewIds
import com.example.birthday.video.kotlin.fragment.BottomSheetFragment
import com.veldara.photo.birthday.cake.quotes.frame.editor.session.AdSessionState
import com.veldara.photo.birthday.cake.quotes.frame.editor.R
import com.veldara.photo.birthday.cake.quotes.frame.editor.activity.ViewCreationViewPagerActivity
import com.veldara.photo.birthday.cake.quotes.frame.editor.adapter.MyPhotosAdapter
import com.veldara.photo.birthday.cake.quotes.frame.editor.model.PhotoModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CreationCakeFragment : Fragment() {
    /**
     * The running scan, if any; loadPhotos checks it to skip overlapping loads and polls it inside
     * every loop so a cancelled scan stops early.
     */
    private var loadJob: Job? = null
    /**
     * True while the delete bar is shown; canGoBack reads it to decide whether back only closes
     * the bar.
     */
    private var isDeleteMode = false
    /**
     * Set by onItemClick to position - startIndex + 1; since startIndex stays 0, that is the
     * tapped list position plus one.
     */
    private var selectedPosition = 0
    /**
     * Reset to 0 at each load and not changed anywhere else in this class.
     */
    private var startIndex = 0
    /**
     * Number of date headers built so far; each row stores the value current when it was added.
     */
    private var headerCount = 0

    /**
     * The adapter's current list, or null before the first non-empty load builds an adapter.
     */
    val imageList: ArrayList<PhotoModel>?
        get() = adapter?.allUpdatedList

    private var adapter: MyPhotosAdapter? = null
    private var photoList: ArrayList<PhotoModel>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_creation_cake, container, false)
    }

    /**
     * Returns false when it has consumed the back press by leaving delete mode and clearing the
     * selection, true when the caller may go back.
     */
    fun canGoBack(): Boolean {
        if (isDeleteMode) {
            hideDeleteBar()
            adapter!!.clearSelection()
            return false
        }
        return true
    }

    /**
     * Drops the adapter and the row list so nothing outlives the fragment; a load still running
     * finds photoList null and ends in its catch blocks.
     */
    override fun onDestroy() {
        super.onDestroy()
        adapter = null
        photoList?.clear()
        photoList = null
        System.gc()

    }

    override fun onResume() {
        super.onResume()
        Log.d("78456456456456", "onResume: ")
        // Reloading on every resume picks up files added or removed while away; an unchanged
        // folder leaves the grid as it is.
        loadPhotos()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created here, before onResume, so the first load always finds a non-null list to compare
        // against.
        photoList = ArrayList<PhotoModel>()
        val emptyText = requireView().findViewById<TextView>(ViewIds.empty_view)
        emptyText.setText("No Saved Posts")
        requireView().findViewById<LinearLayout>(ViewIds.layoutDelete)
            .setOnClickListener(View.OnClickListener {
                var anySelected: Boolean = false
                // The bar's button acts only if at least one row is flagged deletable; otherwise
                // it just shows a toast.
                for (photo in adapter!!.allUpdatedList!!) {
                    if (photo!!.isDeletable) {
                        anySelected = true
                        break
                    }
                }
                if (anySelected) {
                    showDeleteDialog()
                } else {
                    Toast.makeText(activity, "Select Image to Delete.", Toast.LENGTH_SHORT)
                        .show()
                }
            })
    }


    private fun loadPhotos() {
        val fileList = ArrayList<File>()
        // The bar is shown before the active-load check; if a load is already running, that load
        // hides the bar when it finishes.
        view?.findViewById<ProgressBar>(ViewIds.progressBar5)?.visibility = View.VISIBLE
        if (loadJob?.isActive == true) return

        // Dispatched rather than run at once, so that loadJob is set before the scan reads it.
        loadJob = lifecycleScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                try {
                    // The counters restart so header numbering begins at 1 on each rebuild.
                    startIndex = 0
                    headerCount = 0
                    selectedPosition = 0
                    // The rows are built apart from photoList, which the adapter reads on the main
                    // thread; the update below puts them in. Null keeps the shown rows.
                    var rows: ArrayList<PhotoModel>? = null
                    // Day precision: grouping compares these strings, so files from the same
                    // calendar day share one header whatever their time.
                    val format = SimpleDateFormat("dd MMM yyyy")
                    var file =
                        File(Environment.getExternalStorageDirectory().path + File.separator + "Photo On Cake/Cake")
                    // Only if the Cake folder exists is anything scanned, including the Story
                    // folder; otherwise rows stays null and the shown rows stay as they are.
                    if (file.isDirectory) {
                        for (f in file.listFiles(CakeImageFilter)) {
                            // lifecycleScope cancels the job when the lifecycle is destroyed; each
                            // loop checks this and returns without touching the UI.
                            if (!loadJob!!.isActive) {
                                return@withContext
                            } else {
                                fileList.add(f)
                            }
                        }

                        Log.d("CreationCardFragment", "run: " + fileList.size)
                        file =
                            File(Environment.getExternalStorageDirectory().path + File.separator + "Photo On Cake/Story")
                        if (file.exists() && file.isDirectory) {
                            for (f in file.listFiles(StoryImageFilter)) {
                                if (!loadJob!!.isActive) {
                                    return@withContext
                                } else {
                                    fileList.add(f)
                                }
                            }
                        }
                        Log.d("CreationCardFragment", "run: " + fileList.size)
                        val data = fileList.toTypedArray()
                        val size = data.size
                        var i = 0
                        // Only logs each file's date; it changes nothing.
                        while (i < size) {
                            if (!loadJob!!.isActive) {
                                return@withContext
                            } else {
                                Log.d(
                                    "CreationCardFragment",
                                    "run: " + format.format(data[i].lastModified())
                                )
                                i++
                            }
                        }
                        // Sort newest first
                        i = 0
                        // Exchange sort, newest first: each position i takes the latest file among
                        // i..end. Times [5, 9, 7]: i=0 swaps 5 and 9 to give [9, 5, 7]; i=1 swaps
                        // 5 and 7 to give [9, 7, 5].
                        while (i < size) {
                            if (!loadJob!!.isActive) {
                                return@withContext
                            } else {
                                var j = i + 1
                                while (j < size) {
                                    if (data[i].lastModified() < data[j].lastModified()) {
                                        val tmp = data[i]
                                        data[i] = data[j]
                                        data[j] = tmp
                                    }
                                    j++
                                }
                                i++
                            }
                        }
                        // fileList now holds the sorted files, the order both the comparison and
                        // the row building rely on.
                        fileList.clear()
                        var copyIndex = 0
                        while (copyIndex < size) {
                            if (!loadJob!!.isActive) {
                                return@withContext
                            } else {
                                fileList.add(data[copyIndex])
                                copyIndex++
                            }
                        }
                        // Collects the photo rows in the list currently shown, leaving out headers.
                        val shownPhotos = ArrayList<PhotoModel>()
                        // photoList is read here off the main thread; at this point it holds the
                        // rows from the previous load.
                        for (position in photoList!!.indices) {
                            if (!loadJob!!.isActive) {
                                return@withContext
                            } else if (!photoList!![position].isHeader) {
                                shownPhotos.add(photoList!![position])
                            }

                        }

                        // Nothing changed since the last load
                        if (shownPhotos.map { it.path } == fileList.map { it.absolutePath }) {
                            // The same files in the same order keep the shown list and adapter as
                            // they are.
                            withContext(Dispatchers.Main) {
                                // Only the progress bar and empty view are touched; the adapter is
                                // neither notified nor rebuilt.
                                try {
                                    fileList.clear()

                                    view?.findViewById<ProgressBar>(ViewIds.progressBar5)?.visibility =
                                        View.GONE
                                    // With no files and nothing shown, both path lists are empty
                                    // and equal, so this branch, not the rebuild, shows the empty
                                    // view.
                                    if (photoList!!.size == 0) {
                                        view?.findViewById<RecyclerView>(ViewIds.myphotos)?.visibility =
                                            View.INVISIBLE
                                        view?.findViewById<TextView>(ViewIds.empty_view)?.visibility =
                                            View.VISIBLE
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            return@withContext
                        }
                        // Reached only when the files differ from what is shown. An empty fileList
                        // leaves rows empty, so deleting the last photo clears the grid below.
                        rows = ArrayList()
                        // Build the list with a date header before each new day
                        if (fileList.size > 0) {
                            // fileList is sorted newest first, so the first header carries the
                            // newest day.
                            val date = Date(fileList[0].lastModified())
                            headerCount = headerCount + 1
                            rows!!.add(
                                0, PhotoModel(
                                    "",
                                    format.format(date),
                                    headerCount,
                                    true,
                                    false,
                                    null
                                )
                            )
                            rows!!.add(
                                1, PhotoModel(
                                    fileList[0].absolutePath,
                                    format.format(date),
                                    headerCount,
                                    false,
                                    false,
                                    null
                                )
                            )
                            // insertIndex is the insert index in rows; previous and next walk
                            // adjacent pairs in fileList. Files on days A, A, B give [hdr A, a1, a2, hdr B, b1],
                            // and headerCount ends at 2.
                            var insertIndex = 1
                            var previous: Int = 0
                            val lastIndex = fileList.size - 1
                            // Each add happens at insertIndex, which always equals rows.size at
                            // that moment, so every insert is an append in file order.
                            while (previous < lastIndex) {
                                if (!loadJob!!.isActive) {
                                    return@withContext
                                } else {
                                    insertIndex++
                                    val next = previous + 1
                                    var nextDate = Date(fileList[next].lastModified())
                                    val previousDate = Date(fileList[previous].lastModified())
                                    // A header is added only when two neighbouring files fall on
                                    // different days under the format above.
                                    if (format.format(previousDate) != format.format(nextDate)) {
                                        headerCount = headerCount + 1
                                        rows!!.add(
                                            insertIndex, PhotoModel(
                                                "",
                                                format.format(nextDate),
                                                headerCount,
                                                true,
                                                false,
                                                null
                                            )
                                        )
                                        insertIndex++

                                    } else {
                                        // Same day, so the photo gets the same date string as its
                                        // predecessor.
                                        nextDate = previousDate

                                    }
                                    // Each photo stores the number of headers up to and including
                                    // its own. onItemClick uses this to turn a list position into
                                    // a photo-only index.
                                    rows!!.add(
                                        insertIndex, PhotoModel(
                                            fileList[next].absolutePath,
                                            format.format(nextDate),
                                            headerCount,
                                            false,
                                            false,
                                            null
                                        )
                                    )
                                    previous = next

                                }
                            }
                        }
                    }

                    // A load cancelled at this point never switches to the main thread, so a
                    // destroyed view is not updated.
                    if (!loadJob!!.isActive) return@withContext
                    withContext(Dispatchers.Main) {
                        try {
                            fileList.clear()
                            // The list object is kept and only its contents replaced, so an
                            // existing adapter holding it sees the new rows.
                            rows?.let { photoList?.clear(); photoList?.addAll(it) }
                            view?.findViewById<ProgressBar>(ViewIds.progressBar5)?.visibility =
                                View.GONE
                            // This notifies the old adapter, if any, before setupPhotoGrid below
                            // replaces it.
                            adapter?.notifyDataSetChanged()
                            if (photoList == null || photoList!!.size == 0) {
                                view?.findViewById<RecyclerView>(ViewIds.myphotos)?.visibility = View.INVISIBLE
                                view?.findViewById<TextView>(ViewIds.empty_view)?.visibility = View.VISIBLE
                            } else {
                                // A new adapter and layout manager are built on each load whose
                                // rows changed.
                                setupPhotoGrid()
                                view?.findViewById<RecyclerView>(ViewIds.myphotos)?.visibility = View.VISIBLE
                                view?.findViewById<TextView>(ViewIds.empty_view)?.visibility = View.INVISIBLE
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun showDeleteBar() {
        isDeleteMode = true
        try {
            // Returns quietly when the fragment has no view.
            val v = view?.findViewById<LinearLayout>(ViewIds.layoutDelete) ?: return
            // translationYBy is relative, so the bar rises by its own height from wherever it is;
            // after hideDeleteBar has set it to +height, this brings it back to 0.
            v.animate()
                ?.withStartAction {
                    view?.findViewById<LinearLayout>(ViewIds.layoutDelete)?.visibility =
                        View.VISIBLE
                }
                ?.translationYBy(-requireView().findViewById<LinearLayout>(ViewIds.layoutDelete).height.toFloat())
                ?.setDuration(500)
                ?.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun hideDeleteBar() {
        isDeleteMode = false
        try {
            val v = view?.findViewById<LinearLayout>(ViewIds.layoutDelete) ?: return
            // Unlike showDeleteBar, this sets an absolute offset of one bar height, pushing the
            // bar down by that much. GONE is applied only when the animation ends.
            v.animate()?.translationY(requireView().findViewById<LinearLayout>(ViewIds.layoutDelete).height.toFloat())
                ?.setDuration(500)
                ?.withEndAction {
                    view?.findViewById<LinearLayout>(ViewIds.layoutDelete)?.visibility = View.GONE
                }?.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Needs a non-empty photoList; an empty one only swaps in the empty view.
     */
    private fun setupPhotoGrid() {
        val list = photoList ?: return
        if (list.isEmpty()) {
            requireView().findViewById<RecyclerView>(ViewIds.myphotos).visibility = View.INVISIBLE
            requireView().findViewById<TextView>(ViewIds.empty_view).visibility = View.VISIBLE
            return
        }
        adapter = MyPhotosAdapter(
            requireContext(),
            photoList,
            object : MyPhotosAdapter.PhotoActionListener {
                override fun onItemClick(position: Int) {

                    // Header rows carry an empty path, so taps on them return after
                    // selectedPosition is updated.
                    val path = photoList!![position].path

                    selectedPosition = position - startIndex + 1
                    if (path == "") {
                        return
                    }
                    try {
                        AdSessionState.instance.setState(0)
                        val intent = Intent(activity, ViewCreationViewPagerActivity::class.java)
                        // Turns the list position into a photo-only index. For [hdr A, a1, a2, hdr
                        // B, b1], b1 sits at 4 with date_count 2, so it sends 2, b1's index in
                        // [a1, a2, b1].
                        intent.putExtra("position", position - photoList!![position].date_count)
                        intent.putExtra("image", photoList!![position].path)
                        intent.putExtra("from", "cake")
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onLongPress() {
                    showDeleteBar()
                }
            })
        // Three columns; the lookup below lets some rows span all three.
        val layoutManager = GridLayoutManager(activity, 3)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // View types 1 and 3 take the full width of 3 spans; every other type takes a
                // single cell.
                val viewType = this@CreationCakeFragment.adapter!!.getItemViewType(position)
                if (viewType != 1) {
                    return if (viewType != 2 && viewType == 3) {
                        3
                    } else {
                        1
                    }
                }
                return 3
            }
        }
        requireView().findViewById<RecyclerView>(ViewIds.myphotos).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(ViewIds.myphotos).adapter = adapter

    }


    private fun showDeleteDialog() {
        val bottomSheetDialog = BottomSheetFragment(
            "Delete",
            "Are you sure want to remove?",
            "Delete",
            "Cancel",
            R.drawable.ic_delete_new,
            object : BottomSheetFragment.ButtonListener {
                override fun onPositiveClick(bottomSheetDialog: BottomSheetFragment) {
                    bottomSheetDialog.dismiss()
                    // Deletes every flagged row's file and asks the media scanner to rescan each
                    // deleted path, so the media index can drop it.
                    for (i in adapter!!.allUpdatedList!!.indices) {
                        if (adapter!!.allUpdatedList!![i].isDeletable) {
                            val file = File(adapter!!.allUpdatedList!![i].path)
                            file.delete()
                            MediaScannerConnection.scanFile(
                                activity,
                                arrayOf(file.absolutePath),
                                null,
                                MediaScanListener()
                            )

                        }
                    }
                    // Reloads after the deletes so the rescan sees the files gone; the changed
                    // path list triggers a rebuild, and the bar then closes.
                    loadPhotos()
                    hideDeleteBar()

                }

                override fun onNegativeClick(bottomSheetDialog: BottomSheetFragment) {
                    bottomSheetDialog.dismiss()
                }
            })
        bottomSheetDialog.show(
            requireActivity().supportFragmentManager,
            "dialog"
        )


    }
}
