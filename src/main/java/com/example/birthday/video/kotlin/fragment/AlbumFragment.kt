/*
 * Shows the device's image folders as a two-column grid and opens a photo list for the folder the
 * user taps. Once the view exists, the fragment reads the "type" argument, binds its views,
 * prepares the grid and starts a background task. That task queries the media store and groups
 * image paths by folder name into albums. When the query finishes, the task hides the spinner and
 * then either installs an adapter whose click handler renames the toolbar and pushes an
 * AlbumPhotoFragment, or shows the not-found text.
 */
package com.example.birthday.video.kotlin.fragment

import android.app.Activity
import android.content.Context
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.birthday.video.R
import com.example.birthday.video.ui.adapter.AlbumAdapter
import app.image.util.ImageUtilsKt.dpToPx
import app.storage.path.GridSpacingDecoration
import com.example.birthday.video.kotlin.model.AlbumModel
import com.example.birthday.video.kotlin.model.PhotoModel

@Suppress("DEPRECATION")
class AlbumFragment : Fragment() {
    var albumList: RecyclerView? = null
    var progressBar: ProgressBar? = null
    var noFoundText: TextView? = null
    var appContext: Context? = null
    var adapter: AlbumAdapter? = null
    var albums: ArrayList<AlbumModel>? = null
    var photos: ArrayList<PhotoModel>? = null
    var toolbarTitle: TextView? = null
    var cache: HashMap<Any, Any>? = null
    val TAG = "AlbumFragment"
    var albumType = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The title view is looked up in the host activity's layout, not this fragment's, and the
        // cast throws if the context is not an Activity.
        toolbarTitle = (context as Activity).findViewById(R.id.toolbar_title)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_album, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appContext = context
        // Throws if no arguments bundle was set; a missing "type" key gives "", which is handed on
        // to each AlbumPhotoFragment.
        albumType = arguments!!.getString("type", "")
        bindViews(view)
        startLoading()
    }

    private fun bindViews(view: View) {
        albumList = view.findViewById(R.id.album_list)
        progressBar = view.findViewById(R.id.progressBar)
        noFoundText = view.findViewById(R.id.txtNoFound)
    }

    //get images from device
    private fun loadAlbums() {
        val names = ArrayList<String>()
        // On Q and later the Images bucket column is used; earlier versions name the Video
        // columns, though the query still reads the image table.
        val projection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            arrayOf(
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_MODIFIED,
                MediaStore.Images.Media._ID
            )
        } else {
            arrayOf(
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.DATA,
                MediaStore.Images.Media.DATE_MODIFIED,
                MediaStore.Images.Media._ID
            )
        }
        // GIFs are excluded and rows come newest first by date added, so photos are appended to
        // each album in that order.
        val cursor = appContext!!.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection,
            "NOT " + MediaStore.Images.ImageColumns.MIME_TYPE + " = 'image/gif'",
            null,
            MediaStore.Images.ImageColumns.DATE_ADDED + " DESC"
        )
        if (cursor != null && cursor.count > 0) {
            val bucketColumn: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
            } else {
                cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)
            }
            val pathColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
            while (cursor.moveToNext()) {
                try {
                    val bucketName = cursor.getString(bucketColumn)
                    val fullpath = cursor.getString(pathColumn)
                    // names mirrors albums index for index, so indexOf on a known bucket finds its
                    // album; rows from Camera, Screenshots, Camera give names [Camera,
                    // Screenshots] and two photos in Camera. Paths containing "/." are skipped,
                    // and so are rows whose bucket name is null.
                    if (bucketName != null && names.contains(bucketName)) {
                        if (!fullpath.contains("/.")) {
                            val album = albums!![names.indexOf(bucketName)]
                            album.photos.add(PhotoModel(fullpath, 0))
                        }
                    } else if (bucketName != null && !fullpath.contains("/.")) {
                        names.add(bucketName)
                        // photos is reassigned to each new album's list, so after loading it
                        // refers to the last album created.
                        photos = ArrayList()
                        photos!!.add(PhotoModel(fullpath, 0))
                        albums!!.add(AlbumModel(bucketName, photos!!))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Log.d(TAG, "getAllAlbum: " + albums!!.size)
            }
        }
        cursor?.close()
    }

    /**
     * onPreExecute and onPostExecute run on the main thread, while loadAlbums runs in
     * doInBackground off it, so views are only touched before and after the query.
     */
    inner class FetchImageTask : AsyncTask<Unit, Void?, Unit?>() {
        override fun onPreExecute() {
            super.onPreExecute()
            progressBar?.visibility = View.VISIBLE
        }

        override fun doInBackground(vararg params: Unit) {
            loadAlbums()
        }

        override fun onPostExecute(param: Unit?) {
            super.onPostExecute(param)
            progressBar!!.visibility = View.GONE
            // An empty result shows the not-found text instead of setting an adapter.
            if (albums!!.size > 0) {
                if (appContext != null && albums != null) {
                    // Each tap shows the album name in the activity's toolbar and opens that
                    // album's photos.
                    adapter = AlbumAdapter(appContext!!, albums!!) { album: AlbumModel ->
                        Log.d(TAG, "CLICK")
                        toolbarTitle?.text = album.albumName
                        addPhotoFragment(album)
                    }
                    albumList?.adapter = adapter
                }
            } else {
                noFoundText?.visibility = View.VISIBLE
            }
        }
    }

    private fun startLoading() {
        // Fresh lists are made on every view creation, so a reload starts empty rather than
        // appending duplicate albums.
        albums = ArrayList()
        photos = ArrayList()
        setupRecyclerView()
        FetchImageTask().execute()
    }

    private fun setupRecyclerView() {
        val manager = GridLayoutManager(appContext, 2)
        albumList!!.layoutManager = manager
        albumList!!.itemAnimator = DefaultItemAnimator()
        // The spacing uses 2 columns to match the layout manager's span count, with 5 dp converted
        // to pixels.
        albumList!!.addItemDecoration(
            GridSpacingDecoration(
                2,
                dpToPx(5, resources),
                true
            )
        )
    }

    private fun addPhotoFragment(album: AlbumModel) {
        Log.d(TAG, " addPhotoFragment : ")
        val fm = fragmentManager
        val ft = fm!!.beginTransaction()
        // The photo fragment is added over the container rather than replacing it, so this
        // fragment stays beneath it; Back pops the "back" entry.
        ft.add(R.id.container, AlbumPhotoFragment.newInstance(album, albumType))
        ft.addToBackStack("back")
        ft.commit()
    }

    fun clearCache() {
        if (cache != null) {
            cache!!.clear()
        }
    }

    /**
     * Returns true when Back was consumed by leaving the adapter's selection mode, and false so
     * default handling proceeds; it throws if no adapter was created yet.
     */
    private val onBackPress: () -> Boolean = {
        if (adapter!!.isSelectionMode) {
            adapter!!.isSelectionMode = false
            true
        } else {
            false
        }
    }
}
