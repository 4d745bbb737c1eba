/*
 * Shows one album's photos in a three-column grid where the user picks photos for the editor.
 * onAttach takes the photo action from the hosting GalleryActivity and registers a listener there
 * that unmarks a photo when the activity reports it. onViewCreated reads the album and type from
 * the arguments that newInstance fills, drops photos whose files are gone, builds the adapter and
 * marks photos already in EditorState.photos. A photo's count field is the shared selection flag,
 * with 1 for selected and 0 for not, and onStart prunes missing files again each time the fragment
 * starts.
 */
package com.example.birthday.video.kotlin.fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.example.birthday.video.R
import app.demo.ui.adapter.PhotoSelectAdapter
import app.storage.path.GridSpacingDecoration
import com.example.birthday.video.kotlin.model.AlbumModel
import com.example.birthday.video.kotlin.model.PhotoModel
import app.editor.state.EditorState
import com.example.birthday.video.kotlin.ui.GalleryActivity
import com.example.birthday.video.kotlin.util.dpToPx
import kotlinx.android.synthetic.main.fragment_album_photo.*
import java.io.File

class AlbumPhotoFragment : Fragment() {
    /**
     * Set in onAttach, which runs before onViewCreated hands it to the adapter and uses it for
     * select-all.
     */
    private lateinit var action: (PhotoModel, delete: Boolean) -> Boolean
    private var album: AlbumModel? = null
    private var adapter: PhotoSelectAdapter? = null

    private fun setupPhotoList() {
        // The span count of 3 matches the one given to GridSpacingDecoration below, so the spacing
        // lines up with the columns.
        val layoutManager = GridLayoutManager(context, 3)
        photo_list.layoutManager = layoutManager
        photo_list.itemAnimator = DefaultItemAnimator()
        // The spacing is 5 dp, converted to pixels for the screen's density.
        photo_list.addItemDecoration(
            GridSpacingDecoration(
                3,
                5.dpToPx(resources),
                true
            )
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Because of this cast, the fragment can only be attached to a GalleryActivity; any other
        // host throws ClassCastException.
        action = (context as GalleryActivity).getPhotoAction()
        // The reported photo is matched by imagePath, not identity. Only the first match is reset
        // to 0 and rebound, and photos from other albums are ignored.
        context.setPhotoChangedListener {
            val matches = album!!.photos.filter { data ->
                data.imagePath == it.imagePath
            }
            Log.d("TAGSS", "onAttatch ${matches}")
            if (matches.isNotEmpty()) {
                val index = album!!.photos.indexOf(matches[0])
                album!!.photos[index].count = 0
                adapter!!.notifyItemChanged(index, album)
                if(EditorState.photos!!.isEmpty())
                    // The select-all button is hidden once nothing is selected in the editor.
                    tvSelectAll?.visibility = View.GONE
            }

        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return  inflater.inflate(R.layout.fragment_album_photo, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Drop photos whose files no longer exist
        val existing = album!!.photos.filter { data ->
            File(data.imagePath).exists()
        }
        // The list is rewritten in place rather than reassigned, and only when a file was actually
        // missing.
        if (existing.size != album!!.photos.size) {
            album!!.photos.clear()
            album!!.photos.addAll(existing)
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupPhotoList()
        // Read under the same keys that newInstance writes.
        album = arguments!!.getSerializable("albumModel") as AlbumModel?
        val existing = album!!.photos.filter { data ->
            return@filter File(data.imagePath).exists()
        }
        // This pruning runs before the adapter is built, so the grid starts without missing files.
        album!!.photos.clear()
        album!!.photos.addAll(existing)
        if (album != null) {
            val type = arguments!!.getString("type")

            adapter = PhotoSelectAdapter(
                context!!,
                album!!.photos,
                action,
                type,
                tvSelectAll,
                {

                }
            )

            photo_list.adapter = adapter
        }
        // An empty listener makes the root clickable, so taps on its blank areas are consumed here
        // rather than passing through.
        photo_fragment.setOnClickListener {}
        // Restores earlier picks: the first album photo whose path matches each editor photo gets
        // count 1.
        EditorState.photos!!.forEach { selected ->
            val matches = album!!.photos.filter { data ->
                data.imagePath == selected.imagePath
            }
            if (matches.isNotEmpty())
                matches[0].count = 1
        }
        tvSelectAll?.setOnClickListener {
            val selectedPhotos = album!!.photos.filter { data ->
                data.count == 1
            }
            // Nothing happens when every photo is already selected. Otherwise each unselected
            // photo is marked and reported with delete=false, and the action's result is ignored;
            // in "double" mode only until 4 photos are chosen, the cap a tap has too.
            if (selectedPhotos.size != album!!.photos.size) {
                album!!.photos.map {
                    // EditorState.photos.size is re-read for every photo, so the cap of 4 only
                    // takes effect as the action grows that list.
                    if(it.count == 0 && (adapter!!.selectionMode != "double" || EditorState.photos!!.size < 4)) {
                        it.count = 1
                        action(it, false)
                    }
                }
                adapter!!.notifyDataSetChanged()
            }

        }
    }



    companion object {
        /**
         * A null model is stored as is in the arguments.
         */
        fun newInstance(model: AlbumModel?, type: String): AlbumPhotoFragment {
            val fragment = AlbumPhotoFragment()
            fragment.arguments = Bundle().apply {
                putSerializable("albumModel", model)
                putString("type", type)
            }
            return fragment
        }
    }

}
