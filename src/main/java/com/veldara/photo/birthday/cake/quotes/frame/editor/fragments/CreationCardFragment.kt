/*
 * Lists the jpg, jpeg and png images in the Photo On Cake/Card folder of external storage in a
 * three-column grid, newest first, with a date row before each day's images. loadPhotos scans the
 * folder on the IO dispatcher and builds header and image rows apart from photos. It then swaps
 * them into photos on the main thread, where setupRecycler makes a fresh MyPhotosAdapter over that
 * list. onResume starts the load, and photosJob keeps a second load from starting while one runs
 * and lets onDestroy stop the scan. A long press opens a delete bar; its button checks the
 * adapter's selection, asks for confirmation, deletes the marked files, reloads and hides the bar,
 * while canGoBack lets the host close delete mode on back.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.fragments

import android.content.Context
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
import com.veldara.photo.birthday.cake.quotes.frame.editor.R
import com.veldara.photo.birthday.cake.quotes.frame.editor.activity.ViewCreationViewPagerActivity
import com.veldara.photo.birthday.cake.quotes.frame.editor.adapter.MyPhotosAdapter
import com.veldara.photo.birthday.cake.quotes.frame.editor.session.AdSessionState
import com.veldara.photo.birthday.cake.quotes.frame.editor.model.PhotoModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileFilter
import java.text.SimpleDateFormat
import java.util.Date

class CreationCardFragment : Fragment() {
    /**
     * fileCount and position are reset to zero at the start of each load; position is also read by
     * the click log.
     */
    var fileCount: Int = 0
    var position: Int = 0
    /**
     * Counts date header rows while loadPhotos builds them; each row gets the count current when
     * it is made, so the first day's rows carry 1 and the next day's carry 2.
     */
    var itemCount: Int = 0
    /**
     * Rows shown by the grid, headers and images mixed in display order; changed only on the main
     * thread and set to null in onDestroy.
     */
    private var photos: ArrayList<PhotoModel>? = null
    private var photoAdapter: MyPhotosAdapter? = null
    /**
     * True while the delete bar is shown, so canGoBack can close it instead of letting the host go
     * back.
     */
    private var isDeleteVisible = false
    /**
     * The running or last load; checked so that only one load runs at a time, and cancelled in
     * onDestroy.
     */
    private var photosJob: Job? = null

    companion object {
        // Custom file filter for image files (jpg, jpeg, png)
        private object ImageFileFilter : FileFilter {
            /**
             * Matches on the end of the path, case-sensitively, so a name ending in .JPG is left
             * out.
             */
            override fun accept(file: File): Boolean {
                val path = file.path
                return path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".png")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_creation_card, container, false)
    }

    /**
     * Only wires the delete button and the empty text; the grid is filled later by loadPhotos,
     * which onResume starts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        photos = ArrayList()
        view.findViewById<TextView>(R.id.empty_view).text = "No Saved Posts"

        // The button goes on to confirmation only when at least one row in the adapter's list is
        // marked isDeletable; with none marked it asks the user to select an image.
        view.findViewById<LinearLayout>(R.id.layoutDelete).setOnClickListener {
            var isItemSelect = false
            val listSize = photoAdapter!!.allUpdatedList!!.size

            for (i in 0 until listSize) {
                if (photoAdapter!!.allUpdatedList!![i].isDeletable) {
                    isItemSelect = true
                    break
                }
            }

            if (isItemSelect) {
                showDeleteDialog()
            } else {
                Toast.makeText(activity, "Select Image to Delete.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Builds a new adapter over photos on each call; with no rows it instead hides the grid, shows
     * the empty view and keeps any earlier adapter.
     */
    private fun setupRecycler() {
        if (photos == null) return

        if (photos!!.size == 0) {
            requireView().findViewById<RecyclerView>(R.id.myphotos).visibility = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.empty_view).visibility = View.VISIBLE
            return
        }

        photoAdapter = MyPhotosAdapter(requireContext(), photos, object : MyPhotosAdapter.PhotoActionListener {
            override fun onItemClick(position: Int) {
                // Header rows built in loadPhotos are given no path, so taps on them are ignored
                // here.
                if (photos!![position].path != "") {
                    try {
                        AdSessionState.setState(1)
                        Log.d("CreationCardFragment", "onClick:1234 " + photos!![this@CreationCardFragment.position].path + "   " + this@CreationCardFragment.position)
                        val intent = Intent(activity, ViewCreationViewPagerActivity::class.java)
                        // Subtracting date_count turns the grid position into a place among images
                        // alone when date_count holds the headers so far, as the third argument in
                        // loadPhotos sets: rows H1, A, B, H2, C put C at 4 with count 2, giving 2.
                        intent.putExtra("position", position - photos!![position].date_count)
                        intent.putExtra("image", photos!![position].path)
                        intent.putExtra("from", "card")
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // A long press opens the delete bar; the rows marked isDeletable are read back from
            // the adapter's list when the delete button is pressed.
            override fun onLongPress() {
                showDeleteLayout()
            }
        })

        val layoutManager = GridLayoutManager(activity, 3)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // View types 1 and 3 take all three columns, so each sits alone on a row; type 2
                // and any other type take one cell.
                return when (photoAdapter!!.getItemViewType(position)) {
                    1, 3 -> 3
                    2 -> 1
                    else -> 1
                }
            }
        }

        requireView().findViewById<RecyclerView>(R.id.myphotos).apply {
            this.layoutManager = layoutManager
            this.adapter = photoAdapter
        }
    }

    fun showDeleteDialog() {
        // On confirm, deletes the file of each row marked isDeletable, asks the media scanner to
        // rescan that path, then reloads the folder and hides the delete bar.
        val bottomSheetFragment = BottomSheetFragment("Delete", "Are you sure want to remove?", "Delete", "Cancel", R.drawable.ic_delete_new, object : BottomSheetFragment.ButtonListener {
            override fun onPositiveClick(bottomSheetDialog: BottomSheetFragment) {
                bottomSheetDialog.dismiss()
                var i = 0
                val listSize = photoAdapter!!.allUpdatedList!!.size

                while (i < listSize) {
                    val updatedList = photoAdapter!!.allUpdatedList!!
                    if (updatedList[i].isDeletable) {
                        val file = File(updatedList[i].path)
                        file.delete()
                        try {
                            // Each scan is started and not awaited; MediaScanCallback ignores its
                            // result.
                            MediaScannerConnection.scanFile(activity, arrayOf(file.absolutePath), null, MediaScanCallback())
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    i++
                }
                // The reload rebuilds rows from the files left in the folder, so deleted images
                // drop out, and so does any date header with no images left.
                loadPhotos()
                hideDeleteLayout()
            }

            override fun onNegativeClick(bottomSheetDialog: BottomSheetFragment) {
                bottomSheetDialog.dismiss()
            }
        })
        bottomSheetFragment.show(requireActivity().supportFragmentManager, "dialog")
    }

    /**
     * Null until a non-empty load has built an adapter.
     */
    fun getImageList(): ArrayList<PhotoModel>? {
        return photoAdapter?.allUpdatedList
    }

    fun loadPhotos() {
        val progressBar = requireView().findViewById<ProgressBar>(R.id.progressBar6)
        progressBar.visibility = View.VISIBLE

        // The progress bar is shown even when this returns early, because the running load hides
        // it when it finishes.
        if (photosJob != null && photosJob!!.isActive) {
            return
        }

        // Dispatched rather than run at once, so that photosJob is set before the scan reads it.
        photosJob = lifecycleScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                try {
                    // Reset so that header numbering starts at 1 on every rebuild.
                    itemCount = 0
                    fileCount = 0
                    position = 0
                    // The rows are built apart from photos, which the adapter reads on the main
                    // thread; the update below puts them in. Null keeps the shown rows.
                    var rows: ArrayList<PhotoModel>? = null

                    val directory = File(Environment.getExternalStorageDirectory().path + File.separator + "Photo On Cake/Card")
                    // With no such folder, rows stays null, so the update below keeps the current
                    // rows and only hides the progress bar and sets the views.
                    if (directory.isDirectory) {
                        // Each isActive check lets a cancel from onDestroy end the scan between
                        // steps instead of running it to the end.
                        if (!photosJob!!.isActive) return@withContext
                        val mediaFiles = directory.listFiles(ImageFileFilter)!!

                        if (mediaFiles.isNotEmpty()) {
                            // Sort newest first by last modified time
                            val sortedFiles = mediaFiles
                            // Sorts the array in place: each slot i takes the newest file from i
                            // onward by swapping. Times 5, 9, 7 become 9, 5, 7 after i=0 and 9, 7,
                            // 5 after i=1.
                            for (i in sortedFiles.indices) {
                                if (!photosJob!!.isActive) return@withContext
                                for (j in i + 1 until sortedFiles.size) {
                                    if (sortedFiles[i].lastModified() < sortedFiles[j].lastModified()) {
                                        val temp = sortedFiles[i]
                                        sortedFiles[i] = sortedFiles[j]
                                        sortedFiles[j] = temp
                                    }
                                }
                            }
                            // Image rows only, to compare with the files just listed.
                            val currentList = ArrayList<PhotoModel>()
                            for (photo in photos!!) {
                                if (!photo.isHeader) {
                                    currentList.add(photo)
                                }
                            }

                            // A directory holding the same images, in the same order, as the
                            // current non-header entries is treated as unchanged, and the list is
                            // left as it is. Only the progress bar and the empty view are updated.
                            if (currentList.map { it.path } == sortedFiles.map { it.absolutePath }) {
                                withContext(Dispatchers.Main) {
                                    try {
                                        view?.findViewById<ProgressBar>(R.id.progressBar6)?.visibility = View.GONE
                                        if (photos!!.size == 0) {
                                            view?.findViewById<RecyclerView>(R.id.myphotos)?.visibility = View.INVISIBLE
                                            view?.findViewById<TextView>(R.id.empty_view)?.visibility = View.VISIBLE
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                                return@withContext
                            }

                            // Each file becomes one image row, and a header row goes before the
                            // first file and before any file whose day string differs from the
                            // file before it.
                            rows = ArrayList()
                            val firstDate = Date(sortedFiles[0].lastModified())
                            // Days are compared as formatted strings, so two files share a header
                            // when they format to the same day, whatever their times.
                            val dateFormatter = SimpleDateFormat("dd MMM yyyy")

                            itemCount++
                            rows!!.add(0, PhotoModel("", dateFormatter.format(firstDate), itemCount, true, false, null))
                            rows!!.add(1, PhotoModel(sortedFiles[0].absolutePath, dateFormatter.format(firstDate), itemCount, false, false, null))
                            // insertIndex always points at the end of rows, so each add appends.
                            // Files on days 3, 3, 1 give H1, F0, F1, H2, F2 with counts 1, 1, 1,
                            // 2, 2.
                            var insertIndex = 1
                            for (i in 0 until sortedFiles.size - 1) {
                                if (!photosJob!!.isActive) return@withContext
                                insertIndex++
                                val latestDate = Date(sortedFiles[i + 1].lastModified())
                                val previousDate = Date(sortedFiles[i].lastModified())
                                if (dateFormatter.format(previousDate) != dateFormatter.format(latestDate)) {
                                    itemCount++
                                    rows!!.add(insertIndex, PhotoModel("", dateFormatter.format(latestDate), itemCount, true, false, null))
                                    insertIndex++
                                }
                                rows!!.add(insertIndex, PhotoModel(sortedFiles[i + 1].absolutePath, dateFormatter.format(latestDate), itemCount, false, false, null))
                                Log.d("CreationCardFragment", "getPhotos: Images " + sortedFiles[i + 1].absolutePath)
                            }
                        } else {
                            // The last cards were deleted: the update below shows the empty view.
                            rows = ArrayList()
                        }
                    }

                    // Checked again before touching views, since the scan may have been cancelled
                    // in the meantime.
                    if (!photosJob!!.isActive) return@withContext
                    withContext(Dispatchers.Main) {
                        try {
                            rows?.let { photos!!.clear(); photos!!.addAll(it) }
                            view?.findViewById<ProgressBar>(R.id.progressBar6)?.visibility = View.GONE
                            photoAdapter?.notifyDataSetChanged()
                            if (photos!!.size == 0) {
                                view?.findViewById<RecyclerView>(R.id.myphotos)?.visibility = View.INVISIBLE
                                view?.findViewById<TextView>(R.id.empty_view)?.visibility = View.VISIBLE
                            } else {
                                // A non-empty result always ends with setupRecycler making a new
                                // adapter over the updated photos and setting it on the grid.
                                setupRecycler()
                                view?.findViewById<RecyclerView>(R.id.myphotos)?.visibility = View.VISIBLE
                                view?.findViewById<TextView>(R.id.empty_view)?.visibility = View.INVISIBLE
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

    /**
     * Loads on every resume, so files added or removed while the fragment was away show up; the
     * equal-list check in loadPhotos skips the rebuild when nothing changed.
     */
    override fun onResume() {
        super.onResume()
        loadPhotos()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returns false when the back press was used to leave delete mode, closing the bar and
     * clearing the adapter's selection; true lets the caller go back.
     */
    fun canGoBack(): Boolean {
        if (isDeleteVisible) {
            hideDeleteLayout()
            photoAdapter!!.clearSelection()
            return false
        }
        return true
    }

    /**
     * Slides the bar down to a translation of its own height over 500 ms, then hides it with GONE;
     * does nothing when the view is gone.
     */
    fun hideDeleteLayout() {
        isDeleteVisible = false
        val layoutDelete = view?.findViewById<LinearLayout>(R.id.layoutDelete)
        if (layoutDelete != null) {
            try {
                layoutDelete.animate().translationY(requireView().findViewById<LinearLayout>(R.id.layoutDelete).height.toFloat()).setDuration(500).withEndAction {
                    view?.findViewById<LinearLayout>(R.id.layoutDelete)?.visibility = View.GONE
                }.start()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Makes the bar visible as the animation starts and moves it up by its own height from its
     * current translation, over 500 ms.
     */
    fun showDeleteLayout() {
        isDeleteVisible = true
        try {
            val layoutDelete = view?.findViewById<LinearLayout>(R.id.layoutDelete) ?: return
            layoutDelete.animate().withStartAction {
                view?.findViewById<LinearLayout>(R.id.layoutDelete)?.visibility = View.VISIBLE
            }.translationYBy(-requireView().findViewById<LinearLayout>(R.id.layoutDelete).height.toFloat()).setDuration(500).start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Empty client passed to scanFile; the scan results are not used.
     */
    private class MediaScanCallback : MediaScannerConnection.MediaScannerConnectionClient {
        override fun onMediaScannerConnected() {}

        override fun onScanCompleted(path: String, uri: Uri?) {}
    }

    /**
     * Drops the adapter and the rows and cancels photosJob, whose isActive checks then end any
     * scan still running.
     */
    override fun onDestroy() {
        super.onDestroy()
        photoAdapter = null
        if (photos != null) {
            photos!!.clear()
            photos = null
        }
        System.gc()
        if (photosJob != null) {
            photosJob!!.cancel()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }
}
