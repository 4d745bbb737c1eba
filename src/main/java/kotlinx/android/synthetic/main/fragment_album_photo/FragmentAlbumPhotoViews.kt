package kotlinx.android.synthetic.main.fragment_album_photo

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds

// The views of fragment_album_photo as the Kotlin Android Extensions plugin gave them, looked up in the fragment's view.
val Fragment.photo_list: RecyclerView get() = requireView().findViewById(ViewIds.photo_list)
val Fragment.photo_fragment: View get() = requireView().findViewById(ViewIds.photo_fragment)

/** Null once the fragment's view is gone, as the selection listener may still call it then. */
val Fragment.tvSelectAll: TextView? get() = view?.findViewById(ViewIds.tvSelectAll)
