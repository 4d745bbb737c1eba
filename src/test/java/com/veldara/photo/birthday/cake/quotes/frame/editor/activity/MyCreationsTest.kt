/*
 * Robolectric tests that write three-byte files into "Photo On Cake" folders on external storage
 * and then drive My Creations, opened from a click on Home, together with its photo and video
 * viewers. The tests check the grid rows, delete mode, sharing, the wallpaper, the in-app review
 * count and interstitial retries. setUp grants storage access, writes three cake files dated over
 * two days and empties FileProvider's path cache. myCreations and openMyCreations build Home and
 * follow its started intent. grid then polls the shown tab until its adapter holds the expected
 * number of rows, and rowPaths reads their paths back.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.activity

import android.Manifest
import android.app.WallpaperManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.VideoView
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.veldara.photo.birthday.cake.quotes.frame.editor.NamePhotoOnCakeApplication
import com.veldara.photo.birthday.cake.quotes.frame.editor.R
import com.veldara.photo.birthday.cake.quotes.frame.editor.adapter.MyPhotosAdapter
import com.veldara.photo.birthday.cake.quotes.frame.editor.adapter.PhotoPagerAdapter
import com.veldara.photo.birthday.cake.quotes.frame.editor.prefs.ActivityHelper
import com.veldara.photo.birthday.cake.quotes.frame.editor.session.AdSessionState
import com.veldara.photo.birthday.cake.quotes.frame.editor.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import java.util.Calendar
import javax.imageio.ImageIO

/** My Creations opened from Home over files put into the "Photo On Cake" folders, and the two viewers it opens. */
@RunWith(RobolectricTestRunner::class)
class MyCreationsTest {
    /**
     * Context used to grant or deny permissions, build intents and compute the expected
     * FileProvider URIs.
     */
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Milliseconds in one day; it pushes the last file written by files onto the previous day.
     */
    private val day = 24 * 3600 * 1000L
    private lateinit var cakes: List<File>

    /** Writes files into a folder, the first newest: one a minute before the next, the last a day before. */
    private fun files(folder: String, vararg names: String): List<File> {
        val dir = File(Environment.getExternalStorageDirectory(), "Photo On Cake/$folder").apply { mkdirs() }
        // Noon today, so that stepping back a minute per file never crosses midnight whatever time
        // the test runs. For three names the times are noon, noon minus 60 000 ms, and noon minus
        // one day.
        val noon = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 12) }.timeInMillis
        return names.mapIndexed { i, name ->
            val time = if (i == names.size - 1) noon - day else noon - i * 60_000L
            // The content is not a real image; only the wallpaper test overwrites a file with a
            // decodable JPEG.
            File(dir, name).apply { writeBytes(byteArrayOf(1, 2, 3)); setLastModified(time) }
        }
    }

    @Before
    fun setUp() {
        // Both storage permissions are granted so that the screens list files without prompting;
        // one video test later denies read access again.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Writes new.jpg and mid.png today and old.jpeg yesterday, which gives two date groups.
        cakes = files("Cake", "new.jpg", "mid.png", "old.jpeg")
        // FileProvider keeps the folders of the first test that shared a file; each test has its own folders
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    /**
     * Runs main-looper tasks that fall due within the next 50 ms, such as posted clicks and dialog
     * commits.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    private fun openMyCreations() = myCreations().get()

    /**
     * Asserts the class that Home starts, then builds that activity from Home's own intent so that
     * any extras Home adds are kept.
     */
    private fun myCreations(): ActivityController<MyCreationNewActivity> {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.homeMyCreations).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(MyCreationNewActivity::class.java.name, intent.component!!.className)
        // visible() attaches the window, so that rows get laid out, view holders exist and clicks
        // register.
        return Robolectric.buildActivity(MyCreationNewActivity::class.java, intent).setup().visible()
    }

    /** The shown tab's grid once it lists [count] rows. */
    private fun grid(activity: MyCreationNewActivity, count: Int): RecyclerView {
        // Holds the grid found by the last poll, so that it can be returned once the condition
        // holds.
        var grid: RecyclerView? = null
        waitUntil(300) {
            val pager = activity.findViewById<ViewPager>(R.id.viewpager)
            // The list is indexed by the pager's currentItem, so the four fragments must stay in
            // pager order: cake, card, story, video.
            val page = listOf(activity.cakeFragment, activity.cardFragment, activity.storyFragment, activity.videoFragment)[pager.currentItem]
            grid = page.view?.findViewById(R.id.myphotos)
            // The check needs both the row count and a bound view holder at the last position, so
            // the tests can click any row afterwards.
            grid?.adapter?.itemCount == count && grid!!.findViewHolderForAdapterPosition(count - 1) != null
        }
        return grid!!
    }

    /**
     * Header rows carry an empty path. Three files over two days therefore give five rows: a
     * header, two files, a header, one file.
     */
    private fun rowPaths(grid: RecyclerView) = (grid.adapter as MyPhotosAdapter).allUpdatedList!!.map { it.path }

    @Test
    fun cakeTabListsTheSavedFilesNewestFirstUnderDateHeadersAndRemoveAdsOpensTheSubscription() {
        val activity = openMyCreations()
        // The rows run newest first within each day, with an empty-path header row before each
        // date.
        assertEquals(listOf("", cakes[0].path, cakes[1].path, "", cakes[2].path), rowPaths(grid(activity, 5)))

        // Remove Ads must start SubscriptionActivity.
        activity.findViewById<View>(R.id.remove_ads).performClick()
        assertEquals(SubscriptionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun deleteRemovesTheChosenFilesAndBackFirstLeavesDeleteMode() {
        val activity = openMyCreations()
        val grid = grid(activity, 5)
        // A long click on row 1 (new.jpg) enters delete mode, and a click on row 4 adds old.jpeg
        // to the selection.
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performLongClick()
        grid.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        idle()

        // Back while in delete mode must clear the selection rather than finish. The later file
        // checks show that new.jpg and old.jpeg survive.
        activity.onBackPressed()
        idle()
        assertFalse(activity.isFinishing)
        // A fresh long click selects only mid.png, which is row 2.
        grid.findViewHolderForAdapterPosition(2)!!.itemView.performLongClick()
        activity.cakeFragment.requireView().findViewById<View>(R.id.layoutDelete).performClick()
        idle()
        // The delete button shows a DialogFragment under the tag "dialog"; its positive button
        // confirms.
        val dialog = activity.supportFragmentManager.findFragmentByTag("dialog") as DialogFragment
        dialog.requireView().findViewById<View>(R.id.btnPositive).performClick()

        assertEquals(listOf(true, false, true), cakes.map { it.exists() })
        // Four rows remain: today's header with new.jpg, then yesterday's header with old.jpeg.
        assertEquals(listOf("", cakes[0].path, "", cakes[2].path), rowPaths(grid(activity, 4)))
        // Once delete mode is over, back finishes the activity.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun turningTheScreenWithTheDeleteDialogOpenClosesTheDialogAndDeletesNothing() {
        val controller = myCreations()
        val activity = controller.get()
        grid(activity, 5).findViewHolderForAdapterPosition(1)!!.itemView.performLongClick()
        activity.cakeFragment.requireView().findViewById<View>(R.id.layoutDelete).performClick()
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("dialog") is DialogFragment)

        // recreate destroys and rebuilds the activity. The confirmation dialog must not come back,
        // and no file may be deleted.
        controller.recreate()
        idle()
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("dialog"))
        assertTrue(cakes.all { it.exists() })
    }

    @Test
    fun afterTheScreenIsRecreatedBackFirstLeavesDeleteModeOfTheShownTab() {
        val controller = myCreations()
        grid(controller.get(), 5)
        // The new instance's fragments must still pick up the shown tab, so back with a selection
        // leaves delete mode instead of finishing.
        val activity = controller.recreate().get()
        grid(activity, 5).findViewHolderForAdapterPosition(1)!!.itemView.performLongClick()
        idle()

        activity.onBackPressed()
        assertFalse(activity.isFinishing)
    }

    @Test
    fun tappedImageOpensInTheViewerWhoseShareCarriesItsContentUri() {
        val creations = openMyCreations()
        // Row 2 is mid.png. Headers are not pages, so the viewer must open at page 1.
        grid(creations, 5).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val intent = shadowOf(creations).nextStartedActivity
        val viewer = Robolectric.buildActivity(ViewCreationViewPagerActivity::class.java, intent).setup().visible().get()
        assertEquals(1, viewer.findViewById<ViewPager>(R.id.viewpager).currentItem)

        // The share button starts a chooser whose EXTRA_INTENT carries the share intent. Its
        // stream must be the URI from the app's ".provider" authority.
        viewer.findViewById<View>(R.id.txtOther).performClick()
        val chooser = shadowOf(viewer).nextStartedActivity
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val expected = FileProvider.getUriForFile(app, app.packageName + ".provider", cakes[1])
        assertEquals(expected, share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }

    @Test
    fun viewerOpenedAtTheFirstPageWithoutAnImageSharesThatPage() {
        AdSessionState.setState(0)
        // The viewer is started directly with only position 0 and no image, so it must share page
        // 0, which is the newest file, cakes[0].
        val intent = Intent(app, ViewCreationViewPagerActivity::class.java).putExtra("position", 0)
        val viewer = Robolectric.buildActivity(ViewCreationViewPagerActivity::class.java, intent).setup().visible().get()

        viewer.findViewById<View>(R.id.txtOther).performClick()
        val share = shadowOf(viewer).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val expected = FileProvider.getUriForFile(app, app.packageName + ".provider", cakes[0])
        assertEquals(expected, share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }

    @Test
    fun confirmedWallpaperIsTheImageOfThePageShown() {
        // Replaces new.jpg with a real 30×20 JPEG, so only that file decodes to a bitmap of this
        // size.
        ImageIO.write(BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "jpg", cakes[0])
        val creations = openMyCreations()
        // The tap opens old.jpeg (row 4), but the pager is then moved to page 0. The wallpaper
        // must therefore follow the page shown, not the row tapped.
        grid(creations, 5).findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        val intent = shadowOf(creations).nextStartedActivity
        val viewer = Robolectric.buildActivity(ViewCreationViewPagerActivity::class.java, intent).setup().visible().get()
        viewer.findViewById<ViewPager>(R.id.viewpager).currentItem = 0

        viewer.findViewById<View>(R.id.imgMyCreation).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnWallpaper).performClick()
        val wallpaper = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM)!!
        // A 30×20 wallpaper proves that new.jpg was the image used.
        assertEquals(listOf(30, 20), listOf(wallpaper.width, wallpaper.height))
    }

    @Test
    fun tappedVideoOpensInTheVideoViewer() {
        // b.mp4 is dated today and a.mp4 yesterday, giving the rows "", b, "", a. Row 3 is
        // therefore a.mp4, which is page 1 in the viewer.
        val videos = files("Birthday Video", "b.mp4", "a.mp4")
        val creations = openMyCreations()
        creations.findViewById<View>(R.id.txtVideo).performClick()
        grid(creations, 4).findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        val intent = shadowOf(creations).nextStartedActivity
        val viewer = Robolectric.buildActivity(ViewCreationVideoPagerActivity::class.java, intent).setup().visible().get()

        val pager = viewer.findViewById<ViewPager>(R.id.viewpager)
        assertEquals(1, pager.currentItem)
        // The pager adapter keeps one VideoView per page; page 1's view must be playing a.mp4's
        // path.
        val video: VideoView = (pager.adapter as PhotoPagerAdapter).videoViews[1]!!
        assertEquals(videos[1].path, shadowOf(video).videoPath)
    }

    @Test
    fun deletingTheLastCardLeavesTheCardTabEmpty() {
        // A single card gives two rows: its date header and the file.
        val card = files("Card", "only.png")
        val activity = openMyCreations()
        activity.findViewById<View>(R.id.txtCard).performClick()
        grid(activity, 2).findViewHolderForAdapterPosition(1)!!.itemView.performLongClick()
        activity.cardFragment.requireView().findViewById<View>(R.id.layoutDelete).performClick()
        idle()
        (activity.supportFragmentManager.findFragmentByTag("dialog") as DialogFragment)
            .requireView().findViewById<View>(R.id.btnPositive).performClick()

        assertFalse(card[0].exists())
        val empty = activity.cardFragment.requireView().findViewById<TextView>(R.id.empty_view)
        // Once the last file is gone, the empty view becomes visible with its text and the grid is
        // set INVISIBLE.
        waitUntil(300) { empty.visibility == View.VISIBLE }
        assertEquals("No Saved Posts", empty.text.toString())
        assertEquals(View.INVISIBLE, activity.cardFragment.requireView().findViewById<View>(R.id.myphotos).visibility)
    }

    @Test
    fun aSingleSavedVideoAfterFiveLaunchesRunsTheInAppReviewAndStartsTheCountAgain() {
        val video = files("Birthday Video", "saved.mp4")[0]
        // A launch count of five is stored before the viewer opens with a single saved video.
        val helper = ActivityHelper(app).apply { launchCount = 5 }
        val intent = Intent(app, ViewCreationVideoPagerActivity::class.java).putExtra("image", video.path)
        Robolectric.buildActivity(ViewCreationVideoPagerActivity::class.java, intent).setup().visible()
        // Right after setup the count is still five. Only after three seconds of main-looper time
        // has it been reset to zero.
        assertEquals(5, helper.launchCount)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(0, helper.launchCount)
    }

    @Test
    fun cakeTabOnReturnShowsAFileSavedInPlaceOfADeletedOne() {
        // Built without Home's intent, so the screen must list the files from storage alone.
        val controller = Robolectric.buildActivity(MyCreationNewActivity::class.java).setup().visible()
        val grid = grid(controller.get(), 5)
        // while away, one image is deleted and another saved on the same day: still 5 rows
        val time = cakes[1].lastModified()
        cakes[1].delete()
        val saved = File(cakes[1].parentFile, "saved.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)); setLastModified(time) }
        // Pausing and resuming triggers the reload. The row count stays at five, so only the paths
        // show whether the list changed.
        controller.pause().resume()
        // saved.jpg has mid.png's time, so it takes mid.png's place between new.jpg and the second
        // header.
        waitUntil(300) { rowPaths(grid) == listOf("", cakes[0].path, saved.path, "", cakes[2].path) }
    }

    @Test
    fun videoShareWithTheStoragePermissionDeniedLeavesTheViewerOpen() {
        val video = files("Birthday Video", "saved.mp4")[0]
        // Revokes the read permission that setUp granted.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val intent = Intent(app, ViewCreationVideoPagerActivity::class.java).putExtra("image", video.path)
        val viewer = Robolectric.buildActivity(ViewCreationVideoPagerActivity::class.java, intent).setup().visible().get()
        // Opening the viewer asks for the permission; the next line delivers the denial through
        // the activity's result callback.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(viewer).nextStartedActivity.action)
        viewer.onRequestPermissionsResult(508, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_DENIED))

        viewer.findViewById<View>(R.id.txtOther).performClick()
        // With no permission, share starts nothing and the viewer stays open.
        assertNull(shadowOf(viewer).nextStartedActivity)
        assertFalse(viewer.isFinishing)
    }

    /** Ads never fill here, as offline: each viewer loads its interstitial again once, then stops. */
    @Test
    fun viewersTryAFailedInterstitialOnceMoreNotInALoop() {
        // The application object holds the current interstitial, which the test compares across
        // time.
        val ads = NamePhotoOnCakeApplication.get()
        val video = files("Birthday Video", "saved.mp4")[0]
        // The video viewer is started with a saved video's path; the image viewer is started with
        // no extras.
        for (viewer in listOf(
            Robolectric.buildActivity(ViewCreationVideoPagerActivity::class.java, Intent(app, ViewCreationVideoPagerActivity::class.java).putExtra("image", video.path)),
            Robolectric.buildActivity(ViewCreationViewPagerActivity::class.java)
        )) {
            viewer.setup()
            // Three seconds covers the first failed load and the one retry; the interstitial
            // reference is captured after that.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            val retried = ads.adMobInterstitial
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            // Five more seconds must leave the same object in place, meaning no further reload.
            // The message names the viewer that failed.
            assertSame(viewer.get().localClassName, retried, ads.adMobInterstitial)
        }
    }
}
