/*
 * Drives the photo picker under Robolectric against an in-memory MediaStore. setUp registers
 * MediaProvider under the "media" authority, and insertImage then writes a file and a matching row
 * for each image. Each test opens GalleryActivity with a "type"/"urlPath" intent and walks its
 * album list and photo grid. openGallery builds and shows the screen, openFirstAlbum waits for the
 * albums, taps the first and waits until every grid cell is tagged, and photo and photos reach
 * into that grid's views and adapter data. Permission tests change the shadow application's
 * storage grants around lifecycle steps, and selection tests read EditorState, toasts and dialogs.
 */
package com.example.birthday.video.kotlin.ui

import android.Manifest
import android.app.AlertDialog
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.demo.ui.adapter.PhotoSelectAdapter
import app.editor.state.EditorState
import app.ids.ViewIds
import com.example.birthday.video.kotlin.fragment.AlbumFragment
import com.veldara.photo.birthday.cake.quotes.frame.editor.R
import com.veldara.photo.birthday.cake.quotes.frame.editor.activity.HomeActivity
import com.veldara.photo.birthday.cake.quotes.frame.editor.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** The start screen and the photo picker over images the test puts into MediaStore. */
@RunWith(RobolectricTestRunner::class)
class GalleryActivityTest {
    /** MediaStore's images table: the rows the test inserts, queried with the picker's own selection and order. */
    class MediaProvider : ContentProvider() {
        /**
         * Holds every cursor query has returned since setUp cleared it, so a test can check
         * afterwards that the screen closed each one. It lives in the companion because
         * Robolectric creates the provider instance, not the test.
         */
        companion object {
            val cursors = ArrayList<Cursor>()
        }
        private lateinit var db: SQLiteDatabase
        override fun onCreate(): Boolean {
            // A null path opens an in-memory database, so each provider registered in setUp starts
            // with an empty table.
            db = SQLiteDatabase.create(null)
            // The column names are the values of the MediaStore.Images.Media constants that
            // insertImage puts, so the picker's own projection, selection and order run unchanged
            // here.
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, bucket_display_name TEXT, _data TEXT, mime_type TEXT, date_added INTEGER, date_modified INTEGER)")
            return true
        }
        /**
         * Appends the new row id to the given URI. db.insert yields -1 when the insert fails, and
         * that id would then be appended.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, db.insert("images", null, values))
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor =
            db.query("images", projection, selection, args, null, null, order).also { cursors.add(it) }
        /**
         * Type lookups, deletes and updates are not served: no type, and zero rows changed.
         */
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Passed to the picker as urlPath; the done test expects it back unchanged as the editor's
     * "path" extra.
     */
    private val urlPath = "http://127.0.0.1:1/fonts.zip"

    @Before
    fun setUp() {
        // "media" is the authority of MediaStore.Images.Media.EXTERNAL_CONTENT_URI, so the app's
        // resolver calls land in MediaProvider.
        Robolectric.setupContentProvider(MediaProvider::class.java, "media")
        // Cleared after registration so that cursors from earlier tests don't count in the close
        // check.
        MediaProvider.cursors.clear()
        // Storage is granted by default; openGalleryWithoutAccess denies it again for the
        // permission tests.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /** Writes an image file and lists it in MediaStore, the later [added] the newer; an [unreadable] one is a folder. */
    private fun insertImage(bucket: String, name: String, added: Long, mime: String = "image/png", unreadable: Boolean = false): String {
        // Files go under filesDir/bucket/name, and the bucket folder is created first.
        val file = File(app.filesDir, "$bucket/$name").apply { parentFile!!.mkdirs() }
        // A directory at the file's path leaves the row pointing at something no image decoder can
        // open; otherwise an 8x8 PNG is written.
        if (unreadable) file.mkdir()
        else file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Added and modified get the same value, so ordering by either gives the same result.
        app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, bucket)
            put(MediaStore.Images.Media.DATA, file.path)
            put(MediaStore.Images.Media.MIME_TYPE, mime)
            put(MediaStore.Images.Media.DATE_ADDED, added)
            put(MediaStore.Images.Media.DATE_MODIFIED, added)
        })
        return file.path
    }

    /**
     * The default intent matches what MainActivity sends. setup() runs create, start and resume,
     * and visible() attaches the window so the RecyclerViews lay out their items.
     */
    private fun openGallery(intent: Intent = Intent(app, GalleryActivity::class.java).putExtra("type", "double").putExtra("urlPath", urlPath)) =
        Robolectric.buildActivity(GalleryActivity::class.java, intent).setup().visible().get()

    private fun GalleryActivity.albums() = findViewById<RecyclerView>(ViewIds.album_list)

    /**
     * Used to deny and grant storage, and as the permissions array passed to
     * onRequestPermissionsResult.
     */
    private val storage = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /** The picker opened without storage access, as the system asks for it. */
    private fun openGalleryWithoutAccess(): ActivityController<GalleryActivity> {
        // Denied before the activity is built, so it finds no access when it starts.
        shadowOf(app).denyPermissions(*storage)
        val controller = Robolectric.buildActivity(GalleryActivity::class.java, Intent(app, GalleryActivity::class.java).putExtra("type", "double").putExtra("urlPath", urlPath))
            .setup().visible()
        // Robolectric records a permission request as a started activity with
        // ACTION_REQUEST_PERMISSIONS, which shows the screen asked for access instead of loading.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(controller.get()).nextStartedActivity.action)
        return controller
    }

    /** Taps the first album and returns its photo grid once every photo has loaded (or failed to). */
    private fun GalleryActivity.openFirstAlbum(): RecyclerView {
        // Item views exist only after the album load posts its result and the list lays out.
        // waitUntil idles the main looper between up to 300 checks.
        waitUntil(300) { albums().findViewHolderForAdapterPosition(0) != null }
        albums().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The grid appears only after the tap brings in its view, so at first it or its adapter
        // may be missing.
        waitUntil(300) { findViewById<RecyclerView>(ViewIds.photo_list)?.adapter != null }
        val grid = findViewById<RecyclerView>(ViewIds.photo_list)
        // Every position must be tagged before taps start, so clicks don't race the image loads;
        // photo throws if a position has no view holder.
        waitUntil(300) { (0 until grid.adapter!!.itemCount).all { photo(grid, it).getTag(ViewIds.imgPhoto) != null } }
        return grid
    }

    /**
     * The adapter's data list in display order, used for paths and per-photo selection counts.
     */
    private fun photos(grid: RecyclerView) = (grid.adapter as PhotoSelectAdapter).photoList

    private fun photo(grid: RecyclerView, i: Int): View = grid.findViewHolderForAdapterPosition(i)!!.itemView.findViewById(ViewIds.imgPhoto)

    @Test
    fun homeOpensThePickerWhichListsTheAlbumsAndAnAlbumsPhotos() {
        val older = insertImage("Birthday", "a.png", 100)
        val newer = insertImage("Birthday", "b.png", 200)
        insertImage("Party", "c.png", 50)
        insertImage("Gifs", "d.gif", 300, mime = "image/gif")

        // Follows the real path: Home's video maker button starts MainActivity, and MainActivity's
        // start button yields the intent opened here.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.homeVideoMaker).performClick()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        main.findViewById<View>(ViewIds.btnStart).performClick()
        val start = shadowOf(main).nextStartedActivity
        assertEquals(GalleryActivity::class.java.name, start.component!!.className)
        assertEquals("double", start.getStringExtra("type"))
        // Only the file name is checked; the rest of the URL is whatever MainActivity builds.
        assertTrue(start.getStringExtra("urlPath")!!.endsWith("/fonts.zip"))

        val gallery = openGallery(start)
        // Waiting for position 1 makes sure both albums are laid out before their names are read.
        waitUntil(300) { gallery.albums().findViewHolderForAdapterPosition(1) != null }
        val names = (0 until gallery.albums().adapter!!.itemCount).map {
            gallery.albums().findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.txtAlbumName).text.toString()
        }
        // The Gifs bucket holds only the image/gif row and is not listed, so the picker must leave
        // that row out.
        assertEquals(listOf("Birthday", "Party"), names)

        val grid = gallery.openFirstAlbum()
        assertEquals("Birthday", gallery.findViewById<TextView>(ViewIds.toolbar_title).text.toString())
        assertEquals(2, grid.adapter!!.itemCount)
        // Newest first: b.png (added 200) comes before a.png (added 100).
        assertEquals(listOf(newer, older), photos(grid).map { it.imagePath })
    }

    @Test
    fun theAlbumLoadClosesItsMediaCursor() {
        insertImage("Birthday", "a.png", 1)
        val gallery = openGallery()
        waitUntil(300) { gallery.albums().findViewHolderForAdapterPosition(0) != null }
        // At least one query must have happened, and every cursor must be closed.
        assertTrue(MediaProvider.cursors.isNotEmpty() && MediaProvider.cursors.all { it.isClosed })
    }

    @Test
    fun accessGrantedInTheAppSettingsListsTheAlbumsOnReturn() {
        insertImage("Birthday", "a.png", 1)
        val controller = openGalleryWithoutAccess()
        val gallery = controller.get()
        // Request code 1001 with both permissions denied makes the screen show an AlertDialog; its
        // positive button leads to the app's settings page.
        gallery.onRequestPermissionsResult(1001, storage, intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the work the click posted before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(gallery).nextStartedActivity.action)

        // Leaving for the settings page stops the screen; access is granted while it is stopped,
        // as a user would do there.
        controller.pause().stop()
        shadowOf(app).grantPermissions(*storage)
        // On return the screen must list the albums without asking again.
        controller.restart().resume()
        waitUntil(300) { gallery.albums().findViewHolderForAdapterPosition(0) != null }
    }

    @Test
    fun accessGrantedJustBeforeTheScreenStopsListsTheAlbumsOnItsReturn() {
        insertImage("Birthday", "a.png", 1)
        val controller = openGalleryWithoutAccess()
        val gallery = controller.get()
        // Access is granted and the result delivered while the screen is still resumed, and the
        // screen stops right after.
        shadowOf(app).grantPermissions(*storage)
        gallery.onRequestPermissionsResult(1001, storage, intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
        controller.pause().stop()
        // Lets work posted within 600 ms of looper time run while the screen is stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

        controller.restart().resume()
        waitUntil(300) { gallery.albums().findViewHolderForAdapterPosition(0) != null }
        // The load must add exactly one AlbumFragment in total, with none stacked from before the
        // stop.
        assertEquals(1, gallery.supportFragmentManager.fragments.count { it is AlbumFragment })
    }

    @Test
    fun doubleModeRefusesAFifthPhotoAfterTapsAndSelectAll() {
        (1..6).forEach { insertImage("Birthday", "p$it.png", it.toLong()) }
        val gallery = openGallery()
        val grid = gallery.openFirstAlbum()

        photo(grid, 0).performClick()
        photo(grid, 1).performClick()
        gallery.findViewById<View>(ViewIds.tvSelectAll).performClick()
        // Two taps plus select-all reach 4 of the 6 photos, the cap in double mode.
        assertEquals(4, EditorState.photos.size)
        assertEquals("Selected Images : 4 / 4", gallery.findViewById<TextView>(ViewIds.tv_count_selectedimages).text.toString())

        // Lets the adapter apply its selection counts before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        // A count of 0 marks a photo that is not selected; with 4 of 6 chosen, two remain.
        val unselected = (0 until 6).first { photos(grid)[it].count == 0 }
        photo(grid, unselected).performClick()
        assertEquals(4, EditorState.photos.size)
        assertEquals("Select only 4 images.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aCorruptedImageIsRefusedWithItsDialog() {
        // The row points at a folder, so the tap must fail to decode it.
        insertImage("Birthday", "broken.png", 1, unreadable = true)
        val grid = openGallery().openFirstAlbum()

        photo(grid, 0).performClick()
        // Nothing is selected, and the refusal dialog is showing.
        assertTrue(EditorState.photos.isEmpty())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun doneStoresTheChosenPathsAndOpensTheEditorWithTheFontUrl() {
        // a.png (added 2) sorts before b.png (added 1), so grid positions 0 and 1 are first and
        // second.
        val first = insertImage("Birthday", "a.png", 2)
        val second = insertImage("Birthday", "b.png", 1)
        val gallery = openGallery()
        val grid = gallery.openFirstAlbum()
        photo(grid, 0).performClick()
        photo(grid, 1).performClick()

        val done = gallery.findViewById<View>(ViewIds.imgBtnDone)
        // The done button is visible once photos are selected.
        assertEquals(View.VISIBLE, done.visibility)
        done.performClick()
        // The chosen paths are stored as a JSON array, in tap order, under "data" in the "Gallery"
        // preferences.
        assertEquals("[\"$first\",\"$second\"]", app.getSharedPreferences("Gallery", 0).getString("data", null))
        val editor = shadowOf(gallery).nextStartedActivity
        assertEquals("com.example.birthday.video.DemoActivity", editor.component!!.className)
        // The picker's urlPath extra is forwarded to the editor as its "path" extra.
        assertEquals(urlPath, editor.getStringExtra("path"))
    }
}
