/*
 * Lets the user pick images from storage for a video, keeping the picks in the shared
 * EditorState.photos list and showing them in a horizontal strip above an album. Storage access is
 * checked first. Once both read and write are granted, the strip adapter and AlbumFragment are
 * built. That grant can come from an earlier session, from a request result, or on return from the
 * app settings. Selection changes arrive through the lambda returned by getPhotoAction, which
 * updates the list, count label, placeholder and done button. Done saves the picked paths as JSON
 * and opens DemoActivity.
 */
package com.example.birthday.video.kotlin.ui

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.demo.video.ui.R
import app.demo.ui.adapter.SelectedImageAdapter
import app.editor.state.EditorState
import com.example.birthday.video.DemoActivity
import com.example.birthday.video.kotlin.fragment.AlbumFragment
import com.example.birthday.video.kotlin.model.PhotoModel
import com.google.gson.Gson
import java.io.File
import java.util.Calendar

class GalleryActivity : AppCompatActivity() {
    private var selectedImageAdapter: SelectedImageAdapter? = null
    private var selectedPhoto: PhotoModel? = null
    private var albumFragment: AlbumFragment? = null
    /**
     * True only when both storage permissions are granted; it gates the build in initData and
     * after a request result.
     */
    private var hasPermission: Boolean = false
    private var photoSelected: Boolean = false
    /**
     * Both lateinit values are set in initData from required intent extras, before any code that
     * reads them.
     */
    private lateinit var type: String
    private lateinit var urlPath: String
    private lateinit var mContext: Context
    private val storagePermissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    private var preferences: SharedPreferences? = null
    /**
     * Carries only the delayed build posted after a grant, so onStop can drop it with a null
     * token.
     */
    private val handler = Handler()

    // Request Code
    companion object {
        // Matched in onRequestPermissionsResult to tell this screen's storage request from any
        // other.
        private const val REQUEST_CODE_GALLERY = 1001
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallery)
        // Listeners are set before initData, which may start a permission request and return
        // before anything is built.
        initListeners()
        initData()
    }

    override fun onStart() {
        // The albumFragment null check keeps a second fragment from being added when initData or
        // the delayed build already made one.
        super.onStart()
        // Back from the app settings, or from a stop that cancelled the delayed build below, with
        // access granted: the list and album fragment are built now.
        if (albumFragment == null && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            hasPermission = true
            setupRecyclerView()
            addAlbumFragment()
        }
    }

    override fun onStop() {
        super.onStop()
        // The fragment cannot be committed once the state is saved; onStart builds it instead.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Clearing after super discards everything the superclass wrote, so nothing from this
        // bundle is restored into a recreated screen.
        outState.clear()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The title is reset after the superclass handles back, which may pop a fragment or finish
        // the screen.
        findViewById<TextView>(R.id.toolbar_title)?.text = "Choose Image"
    }

    private fun initData() {
        mContext = this
        // The !! makes a missing "type" or "urlPath" extra throw, so callers must supply both.
        type = intent.getStringExtra("type")!!
        urlPath = intent.getStringExtra("urlPath")!!

        // Selections from an earlier visit are cleared; a null list is left null. Because paths is
        // cleared here, the path loop in setupRecyclerView adds nothing when called from this
        // method.
        EditorState.photos?.clear()
        preferences = mContext.getSharedPreferences("Gallery", Context.MODE_PRIVATE)
        EditorState.paths?.clear()

        // hasPermission is set synchronously; when a request is made instead, the build waits for
        // onRequestPermissionsResult.
        checkPermissions()
        if (hasPermission) {
            // The done button stays hidden until actionPhotoSelect sees at least one photo.
            findViewById<ImageButton>(R.id.imgBtnDone).visibility = View.INVISIBLE
            findViewById<ImageButton>(R.id.imgBtnDone).visibility = View.INVISIBLE
            setupRecyclerView()
            addAlbumFragment()
        }
    }

    fun initListeners() {

        findViewById<ImageButton>(R.id.imgBtnBack).setOnClickListener {
            onBackPressed()
        }

        findViewById<ImageButton>(R.id.imgBtnDone).setOnClickListener {

            // Collect the image paths of the selected photos
            EditorState.selectedPhotos = EditorState.photos
            val selectedPaths = ArrayList<String>()
            // One path is taken per list entry, so a photo listed twice gives its path twice.
            for (i in 0 until EditorState.selectedPhotos!!.size) {
                selectedPaths.add(EditorState.selectedPhotos!![i].imagePath)
            }

            // Save paths to SharedPreferences
            EditorState.paths = selectedPaths
            // Gson writes the list as a JSON string array, such as ["/a.jpg","/b.jpg"], under
            // "data"; apply stores it asynchronously.
            val jsonString = Gson().toJson(EditorState.paths)
            preferences?.edit()?.putString("data", jsonString)?.apply()

            // This screen is not finished, so it stays beneath DemoActivity on the back stack.
            val intent = Intent(this, DemoActivity::class.java)
            intent.putExtra("path", urlPath)
            startActivity(intent)
        }

    }

    /**
     * Both permissions are needed. If either is missing, both are requested together, and the cast
     * works because mContext is this activity.
     */
    private fun checkPermissions() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED)
                hasPermission = true
            else {
                hasPermission = false
                ActivityCompat.requestPermissions(mContext as Activity,
                    storagePermissions, REQUEST_CODE_GALLERY)
            }
        else {
            hasPermission = false
            ActivityCompat.requestPermissions(mContext as Activity,
                storagePermissions, REQUEST_CODE_GALLERY)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_CODE_GALLERY -> {
                if (grantResults.isNotEmpty()) {
                    // Entries 0 and 1 follow the order of storagePermissions. An empty result, as
                    // from a cancelled request, leaves hasPermission false as checkPermissions set
                    // it.
                    hasPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED
                }
                if (hasPermission) {
                    // The list and album fragment are built after a grant, 500 ms after the result
                    // arrives, or on the next start if the screen stops first.
                    handler.postDelayed({
                        findViewById<ImageButton>(R.id.imgBtnDone).visibility = View.INVISIBLE
                        findViewById<ImageButton>(R.id.imgBtnDone).visibility = View.INVISIBLE
                        setupRecyclerView()
                        addAlbumFragment()

                    }, 500)

                } else {
                    // Without a rationale to show, the user is sent to the app settings
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) || !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        val builder = AlertDialog.Builder(this)
                        builder.setTitle("Permission Required")
                        builder.setMessage("Storage Permission are required to save Image into External Storage")
                        builder.setPositiveButton("OK") { dialog, _ ->
                            dialog.dismiss()
                            // When the user comes back from settings, onStart checks the
                            // permissions again and builds the screen if they are granted.
                            openAppSettings(mContext as Activity)
                        }
                        builder.setNegativeButton("Cancel") { dialog, _ ->
                            dialog.dismiss()
                            finish()
                        }
                        val alertDialog = builder.create()
                        alertDialog.show()
                    } else {
                        finish()
                    }
                }
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Opens this app's details page via a package URI. NEW_TASK starts it in its own task, and
     * NO_HISTORY with EXCLUDE_FROM_RECENTS keeps that page from lingering once left.
     */
    private fun openAppSettings(activity: Activity?) {
        if (activity == null) return
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.data = Uri.parse("package:" + activity.packageName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        activity.startActivity(intent)
    }


    /**
     * Each call creates a new AlbumFragment with the type extra as its argument and adds it to the
     * container; callers decide whether one already exists.
     */
    private fun addAlbumFragment() {
        Log.d("GalleryActivity", "addAlbumFragment : ")
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        albumFragment = AlbumFragment()
        albumFragment?.let {
            val bundle = Bundle()
            bundle.putString("type", type)
            it.arguments = bundle
        }
        fragmentTransaction.add(R.id.container, albumFragment!!)
        fragmentTransaction.commit()
    }

    /**
     * With isSelected false, a photo whose count is non-zero is appended; a zero count removes the
     * first listed photo with the same path. For example, list [A(path p)] plus a call with path p
     * and count 0 leaves the list empty. The lambda returns true in every case.
     */
    val actionPhotoSelect = { photo: PhotoModel, isSelected: Boolean ->
        if (!isSelected) {

            if (photo.count != 0) {
                EditorState.photos!!.add(photo)
            } else {
                val photos = java.util.ArrayList<PhotoModel>()
                for (p in EditorState.photos!!) {
                    if (p.imagePath == photo.imagePath) {
                        photos.add(p)
                    }
                }
                if (photos.isNotEmpty()) EditorState.photos!!.remove(photos[0])
            }

            selectedImageAdapter?.notifyDataSetChanged()
            val textView = findViewById<TextView>(R.id.tv_count_selectedimages)
            // For three listed photos the label reads "Selected Images : 3 / 4"; the four is only
            // displayed here, not enforced.
            textView.text = "Selected Images : "+EditorState.photos!!.size+" / 4"

            val noImageSelected = findViewById<TextView>(R.id.noImageSelected)
            if (EditorState.photos!!.size > 0){
                noImageSelected.visibility = View.GONE
            } else {
                noImageSelected.visibility = View.VISIBLE
            }
            // In both type branches the done button shows while the list has at least one photo
            // and is removed from layout when it is empty.
            if (type != "auto") {
                val imageView = findViewById<ImageButton>(R.id.imgBtnDone)
                if (EditorState.photos!!.size > 0){
                    imageView.visibility = View.VISIBLE
                } else {
                    imageView.visibility = View.GONE
                }

            }else{
                val imageView = findViewById<ImageButton>(R.id.imgBtnDone)
                if (EditorState.photos!!.size > 0){
                    imageView.visibility = View.VISIBLE
                } else {
                    imageView.visibility = View.GONE
                }
            }
        } else {
            // The tapped photo is stored, and its path goes to saveToWallpaperFolder whether or
            // not the "single" extra is present.
            photoSelected = true
            selectedPhoto = photo
            if (intent.hasExtra("single")) {
                saveToWallpaperFolder(photo.imagePath)
            } else {
                saveToWallpaperFolder(photo.imagePath)
            }
        }
        true
    }


    /**
     * For each saved path, the first listed photo with that path is reused and its count raised;
     * otherwise a new one with count 1 is made. The result is appended either way, so photos
     * [P(p,1)] with paths [p] becomes [P,P] with P's count 2.
     */
    private fun setupRecyclerView() {
        findViewById<RecyclerView>(R.id.selected_image_list).layoutManager = LinearLayoutManager(this,
            LinearLayoutManager.HORIZONTAL,
            false)

        // Add a PhotoModel for every saved path in EditorState.paths to the EditorState.photos list
        if (!EditorState.paths.isNullOrEmpty()) {
            for (path in EditorState.paths!!) {
                // Create a new PhotoModel for each path to display in RecyclerView
                var photoModel = PhotoModel(path, 1)

                // Reuse an already listed photo with the same path and increase its count
                val photos = java.util.ArrayList<PhotoModel>()
                for (p in EditorState.photos!!) {
                    if (p.imagePath == path) {
                        photos.add(p)
                    }
                }
                if (photos.isNotEmpty()) {
                    photoModel = photos[0]
                    photoModel.count +=1
                }
                // Add the PhotoModel to the photos list
                EditorState.photos?.add(photoModel)
            }
        }
        // The adapter gets the live EditorState.photos list, the count label, the placeholder and
        // the done button, plus an empty trailing lambda.
        selectedImageAdapter = SelectedImageAdapter(
            mContext,
            EditorState.photos!!,
            findViewById<TextView>(R.id.tv_count_selectedimages),
            findViewById<TextView>(R.id.noImageSelected),
            findViewById<ImageButton>(R.id.imgBtnDone)

            ) { }
        findViewById<RecyclerView>(R.id.selected_image_list).adapter = selectedImageAdapter
    }

    fun getPhotoAction() = actionPhotoSelect

    /**
     * Before setupRecyclerView has run, the adapter is null and the listener is dropped.
     */
    fun setPhotoChangedListener(action: (PhotoModel) -> Unit) {
        selectedImageAdapter?.removeListener = action
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * The extension runs from the first dot in the whole path, so "/a/b.png" gives ".png". A path
     * without a dot makes substring(-1) throw, and that exception is caught and printed like any
     * other.
     */
    private fun saveToWallpaperFolder(path: String) {
        try {

            val subindex: Int = path.indexOf(".")
            val imagename =
                path.substring(subindex)
            val rootPath: String =
                Environment.getExternalStorageDirectory().absolutePath
            val dir = File("$rootPath/AutoWallpaperChanger/wallpaper")
            dir.mkdirs()
            val calendar: Calendar = Calendar.getInstance()
            val imgtext: String = calendar.timeInMillis.toString() + "SampleCrop" + imagename
            // The name uses whole seconds, so 12345678 ms gives "Image_12345.jpg", and two calls
            // within one second produce the same name.
            val fname = "Image_" + System.currentTimeMillis() / 1000 + ".jpg"
            val file = File(dir, fname)
            if (file.exists()) file.delete()
            file.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
