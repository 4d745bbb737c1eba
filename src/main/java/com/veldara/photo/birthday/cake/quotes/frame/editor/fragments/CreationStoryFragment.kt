/*
 * Shows the saved cards, stickers and gifs from three folders under external storage as a
 * three-column grid grouped under date headers, and lets the user share one item or delete a
 * selection. Every resume runs loadPhotos on a coroutine: the folders are listed on the IO
 * dispatcher, sorted newest first, and compared with the rows already shown. Only a change
 * rebuilds the rows, which the main thread copies into photoList before setupRecyclerView makes a
 * fresh adapter over it. A long press in the adapter slides up the delete bar, whose button opens
 * a confirm sheet that removes the flagged files, reloads and slides the bar back down. job holds
 * the load in flight; a new load is skipped while it runs, and onDestroy cancels it.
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
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.birthday.video.kotlin.fragment.BottomSheetFragment
import com.veldara.photo.birthday.cake.quotes.frame.editor.R
import com.veldara.photo.birthday.cake.quotes.frame.editor.adapter.MyPhotosAdapter
import com.veldara.photo.birthday.cake.quotes.frame.editor.model.PhotoModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CreationStoryFragment : Fragment() {
    /**
     * Created anew by each setupRecyclerView over photoList. It stays null until a load finds at
     * least one file, and the delete handlers and span lookup dereference it with !!.
     */
    private var adapter: MyPhotosAdapter? = null
    /**
     * Set to 0 at the start of every scan and not changed anywhere else in this class.
     */
    private var startIndex = 0
    private var selectedPosition = 0
    /**
     * Rows the grid shows: a header row with an empty path for each day, followed by that day's
     * files, newest first. It is cleared and refilled in place on the main thread.
     */
    private var photoList: ArrayList<PhotoModel>? = null
    /**
     * Counts date headers during a scan; each row gets the count of the header above it, starting
     * at 1.
     */
    private var headerCount = 0
    /**
     * True while the delete bar is up; canGoBack reads it to decide whether back only closes the
     * bar.
     */
    private var isDeleteLayoutVisible = false
    /**
     * Only written to the log after a rebuild.
     */
    private val baseCount = 1
    /**
     * Last load coroutine; the IO block polls isCancelled on it between files and once more before
     * publishing rows.
     */
    private var job: Job? = null

    /**
     * Runs before the first onResume, so photoList exists when loadPhotos first reads it. The
     * delete button opens the confirm sheet only when at least one row in the adapter's list is
     * flagged deletable; otherwise a toast asks for a selection.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        photoList = ArrayList()

        requireView().findViewById<TextView>(R.id.empty_view).text = "No Saved Wish"

        requireView().findViewById<LinearLayout>(R.id.layoutDelete).setOnClickListener {
            val isItemSelected = adapter!!.allUpdatedList!!.any { it.isDeletable }

            if (isItemSelected) {
                showDeleteDialog()
            } else {
                Toast.makeText(activity, "Select Image to Delete.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_creation_cake, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume so files saved or removed elsewhere show up. Unchanged files skip
        // the rebuild.
        loadPhotos()
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Cancels any running load, whose loops check isCancelled between files and return without
     * touching the shown rows.
     */
    override fun onDestroy() {
        super.onDestroy()
        adapter = null
        photoList?.clear()
        photoList = null

        job?.cancel()

        System.gc()
    }

    /**
     * Slides the bar down by its own height over 500 ms, then sets it GONE in the end action.
     * translationY here is absolute, while showDeleteLayout moves by a relative minus height, so
     * after a hide the next show brings the bar back to offset 0.
     */
    private fun hideDeleteLayout() {
        isDeleteLayoutVisible = false
        val deleteLayoutView = view?.findViewById<LinearLayout>(R.id.layoutDelete)
        if (deleteLayoutView != null) {
            try {
                deleteLayoutView.animate()
                    ?.translationY(view?.findViewById<LinearLayout>(R.id.layoutDelete)!!.height.toFloat())
                    ?.setDuration(500)
                    ?.withEndAction {
                        view?.findViewById<LinearLayout>(R.id.layoutDelete)?.visibility =
                            View.GONE
                    }
                    ?.start()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * If a load is already running, this call only shows the progress bar and returns; the running
     * load hides the bar when it finishes.
     */
    private fun loadPhotos() {
        val progressBar = view?.findViewById<ProgressBar>(R.id.progressBar5)
        progressBar?.visibility = View.VISIBLE

        if (job?.isActive == true) return

        // Dispatched rather than run at once, so that job is set before the scan reads it.
        job = lifecycleScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {

                val files = ArrayList<File>()

                try {
                    // Reset before each scan so that a rebuild numbers headers from 1 again.
                    headerCount = 0
                    startIndex = 0
                    selectedPosition = 0


                    val cardDirectory = File(
                        Environment.getExternalStorageDirectory().path + File.separator + "Photo On Cake/Digital/card"
                    )
                    val stickerDirectory = File(
                        Environment.getExternalStorageDirectory().path + File.separator + "Photo On Cake/Digital/sticker"
                    )
                    val gifDirectory = File(
                        Environment.getExternalStorageDirectory().path + File.separator + "Photo On Cake/Digital/gif"
                    )


                    // listFiles gives null for a missing or unreadable folder, which adds nothing.
                    // The sticker filter accepts the same extensions as the card filter.
                    val cardPhotos = cardDirectory.listFiles(ImageFileFilter)
                    if (cardPhotos != null) {
                        files.addAll(listOf(*cardPhotos))
                    }

                    val stickerPhotos = stickerDirectory.listFiles(JpegPngFileFilter)
                    if (stickerPhotos != null) {
                        files.addAll(listOf(*stickerPhotos))
                    }

                    val gifPhotos = gifDirectory.listFiles(GifFileFilter)
                    if (gifPhotos != null) {
                        files.addAll(listOf(*gifPhotos))
                    }

                    // The header logic below depends on this order, since it starts a new header
                    // only when adjacent files fall on different days.
                    files.sortWith(FileDateComparator)

                    var shownPhotos: ArrayList<PhotoModel> = ArrayList()


                    // Collects the photo rows now shown, skipping date headers, to compare their
                    // paths with the files found.
                    for (i in photoList!!.indices) {
                        if (job!!.isCancelled) {
                            return@withContext
                        }
                        if (!photoList!![i].isHeader) {
                            shownPhotos.add(photoList!![i])
                        }
                    }

                    // Nothing changed on disk: only hide the progress bar
                    if (shownPhotos.map { it.path } == files.map { it.absolutePath }) {
                        withContext(Dispatchers.Main) {
                            try {
                                files.clear()
                                val progressBar =
                                    view?.findViewById<ProgressBar>(R.id.progressBar5)
                                progressBar?.visibility = View.GONE
                                // The first load on a new view with no files ends here without a
                                // rebuild, so the empty view has to be shown on this path as well.
                                if (photoList!!.size == 0) {
                                    view?.findViewById<RecyclerView>(R.id.myphotos)?.visibility =
                                        View.INVISIBLE
                                    view?.findViewById<TextView>(R.id.empty_view)?.visibility =
                                        View.VISIBLE
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        return@withContext
                    }
                    // Built apart from photoList, which the adapter reads on the main thread; the
                    // update below puts the rows in. An unchanged folder keeps the current list and
                    // adapter.
                    val rows = ArrayList<PhotoModel>()

                    Log.d("CreationCardFragment", "run: " + files.size)

                    // With no files, rows stays empty and the update below clears photoList and
                    // shows the empty view.
                    if (files.size > 0) {
                        val currentDate = Date(files[0].lastModified())
                        // Day-level pattern in the default locale: two files get separate headers
                        // only when this text differs, so all times within one day share a header.
                        val simpleDateFormat = SimpleDateFormat("dd MMM yyyy")
                        var formattedDate = simpleDateFormat.format(currentDate)
                        headerCount++
                        rows.add(
                            0,
                            PhotoModel("", formattedDate, headerCount, true, false, null)
                        )

                        // Paths containing "sticker" or "gif" anywhere, folder names included, get
                        // a seventh argument of true; all other paths use the six-argument form.
                        if (!files[0].absolutePath.contains("sticker") && !files[0].absolutePath.contains(
                                "gif"
                            )
                        ) {
                            rows.add(
                                1,
                                PhotoModel(
                                    files[0].absolutePath,
                                    simpleDateFormat.format(currentDate),
                                    headerCount,
                                    false,
                                    false,
                                    null
                                )
                            )
                        } else {
                            rows.add(
                                1,
                                PhotoModel(
                                    files[0].absolutePath,
                                    simpleDateFormat.format(currentDate),
                                    headerCount,
                                    false,
                                    false,
                                    null,
                                    true
                                )
                            )
                        }

                        // index is the slot of the last item added, so every insert lands at the
                        // end of rows.
                        var index = 1
                        // Each pass compares a file with the next one and adds the next one, since
                        // files[0] was added above. With a single file, the loop body never runs.
                        for (i in 0 until files.size - 1) {
                            if (job!!.isCancelled) {
                                return@withContext
                            }

                            // Example: files dated 10 Jan, 10 Jan and 9 Jan give rows header 1,
                            // file, file, header 2, file. At i = 1 index goes from 2 to 3 for the
                            // header and then to 4 for the file, so headerCount ends at 2 with
                            // five rows.
                            val date = Date(files[i].lastModified())
                            val nextDate = Date(files[i + 1].lastModified())
                            // Advances to the slot for files[i + 1]. The second increment below
                            // also makes room for a header when the day changes.
                            index++
                            val strDate = simpleDateFormat.format(date)
                            val strDate2 = simpleDateFormat.format(nextDate)
                            if (strDate != strDate2) {
                                headerCount++
                                rows.add(
                                    index,
                                    PhotoModel(
                                        "",
                                        simpleDateFormat.format(nextDate),
                                        headerCount,
                                        true,
                                        false,
                                        null
                                    )
                                )
                                index++
                            }
                            if (!files[i + 1].absolutePath.contains("sticker") && !files[i + 1].absolutePath.contains(
                                    "gif"
                                )
                            ) {
                                rows.add(
                                    index,
                                    PhotoModel(
                                        files[i + 1].absolutePath,
                                        simpleDateFormat.format(nextDate),
                                        headerCount,
                                        false,
                                        false,
                                        null
                                    )
                                )
                            } else {
                                rows.add(
                                    index,
                                    PhotoModel(
                                        files[i + 1].absolutePath,
                                        simpleDateFormat.format(nextDate),
                                        headerCount,
                                        false,
                                        false,
                                        null,
                                        true
                                    )
                                )
                            }
                        }
                    }

                    // A scan cancelled after building its rows still never replaces the shown
                    // rows.
                    if (job!!.isCancelled) {
                        return@withContext
                    }


                    withContext(Dispatchers.Main) {
                        try {
                            files.clear()
                            photoList!!.clear()
                            photoList!!.addAll(rows)
                            val progressBar = view?.findViewById<ProgressBar>(R.id.progressBar5)
                            progressBar?.visibility = View.GONE

                            Log.d("CreationCardFragment", "getPhotos: Nu $baseCount")

                            // Tells any adapter already attached that the list changed; when there
                            // are rows, setupRecyclerView then replaces that adapter with a new
                            // one over the same list.
                            adapter?.notifyDataSetChanged()

                            // When a rebuild leaves no rows, the old adapter, if any, stays
                            // attached over the now empty list and only the empty view changes.
                            if (photoList!!.size == 0) {
                                view?.findViewById<RecyclerView>(R.id.myphotos)?.visibility =
                                    View.INVISIBLE
                                view?.findViewById<TextView>(R.id.empty_view)?.visibility =
                                    View.VISIBLE
                            } else {
                                setupRecyclerView()

                                view?.findViewById<RecyclerView>(R.id.myphotos)?.visibility =
                                    View.VISIBLE
                                view?.findViewById<TextView>(R.id.empty_view)?.visibility =
                                    View.INVISIBLE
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
     * Null until the first adapter is built; otherwise returns the adapter's list, which the
     * delete handlers also read for flagged rows.
     */
    fun getImageList(): ArrayList<PhotoModel>? {
        return adapter?.allUpdatedList
    }

    private fun setupRecyclerView() {
        // Returns at once if onDestroy has already dropped photoList.
        val finalList = photoList ?: return

        if (finalList.size == 0) {
            requireView().findViewById<RecyclerView>(R.id.myphotos).visibility = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.empty_view).visibility = View.VISIBLE
        } else {
            adapter =
                MyPhotosAdapter(requireContext(), finalList, object : MyPhotosAdapter.PhotoActionListener {
                    override fun onLongPress() {
                        showDeleteLayout()
                    }

                    override fun onItemClick(position: Int) {
                        // position is used directly as an index into photoList. Header rows have
                        // an empty path and are not shared.
                        val path = photoList!![position].path

                        // startIndex is always 0 here, so this stores position + 1.
                        selectedPosition = position - startIndex + 1
                        if (path != "") {
                            try {
                                shareImage(File(path))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                })

            val gridLayoutManager = GridLayoutManager(activity, 3)

            // View types 1 and 3 take the whole row, all others one column
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (adapter!!.getItemViewType(position)) {
                        1 -> 3
                        2 -> 1
                        3 -> 3
                        else -> 1
                    }
                }
            }

            // Inside apply the receiver is the RecyclerView, so the fragment's adapter has to be
            // named through this@. Without it, the view's own adapter property would be assigned
            // to itself.
            requireView().findViewById<RecyclerView>(R.id.myphotos).apply {
                layoutManager = gridLayoutManager
                adapter = this@CreationStoryFragment.adapter
            }

        }
    }


    /**
     * The content URI comes from a FileProvider whose authority is the package name plus
     * ".provider", and the read grant lets the app picked in the chooser open it. getUriForFile
     * throws for a file outside the provider's configured paths; that is printed and nothing is
     * shared.
     */
    private fun shareImage(image: File) {
        try {
            val uri = FileProvider.getUriForFile(
                requireContext(), requireContext().packageName + ".provider", image
            )
            val shareIntent = Intent()
            shareIntent.setAction(Intent.ACTION_SEND)
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Happy Birthday...")
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=com.veldara.photo.birthday.cake.quotes.frame.editor"
            )
            shareIntent.setType("image/*")
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(Intent.createChooser(shareIntent, "Share with.."))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Files are deleted only from the sheet's Delete button; Cancel only dismisses it.
     */
    private fun showDeleteDialog() {
        class DeleteListener : BottomSheetFragment.ButtonListener {
            override fun onPositiveClick(bottomSheetDialog: BottomSheetFragment) {
                bottomSheetDialog.dismiss()
                // Each flagged file is deleted and a media scan is requested for its path; the
                // scan callbacks do nothing. loadPhotos runs only after the loop, so its listing
                // no longer contains the removed files.
                for (i in 0 until adapter!!.allUpdatedList!!.size) {
                    if (adapter!!.allUpdatedList!![i].isDeletable) {
                        val del = File(adapter!!.allUpdatedList!![i].path)
                        del.delete()
                        MediaScannerConnection.scanFile(activity,
                            arrayOf(del.absolutePath),
                            null,
                            object : MediaScannerConnection.MediaScannerConnectionClient {
                                override fun onMediaScannerConnected() {}
                                override fun onScanCompleted(path: String, uri: Uri?) {}
                            })
                    }
                }

                loadPhotos()
                hideDeleteLayout()

            }

            override fun onNegativeClick(bottomSheetDialog: BottomSheetFragment) {

                bottomSheetDialog.dismiss()
            }
        }

        BottomSheetFragment(
            "Delete",
            "Are you sure want to remove?",
            "Delete",
            "Cancel",
            R.drawable.ic_delete_new,
            DeleteListener()
        ).show(requireActivity().supportFragmentManager, "dialog")
    }

    /**
     * Makes the bar visible when the animation starts, then slides it up by its height over 500
     * ms.
     */
    private fun showDeleteLayout() {
        isDeleteLayoutVisible = true
        try {
            view?.findViewById<LinearLayout>(R.id.layoutDelete)?.animate()
                ?.withStartAction {

                    view?.findViewById<LinearLayout>(R.id.layoutDelete)?.visibility = View.VISIBLE
                }
                ?.translationYBy(-view?.findViewById<LinearLayout>(R.id.layoutDelete)!!.height.toFloat())
                ?.setDuration(500)
                ?.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns false after closing the delete bar and clearing the adapter's selection, and true
     * when there was no bar to close.
     */
    fun canGoBack(): Boolean {
        if (isDeleteLayoutVisible) {
            hideDeleteLayout()
            adapter!!.clearSelection()
            return false
        }
        return true
    }

}
