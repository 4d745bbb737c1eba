/*
 * Exports a two-photo show from a presenter attached to a screen backed by a FragmentActivity.
 * exportTwoPhotos writes the photos, loads them, and makes the surface calls the preview's GL
 * thread would have made. It then starts the export and checks that the "save_dialog" progress
 * fragment is shown and that playback stopped. Finally it waits for the exporter thread and drains
 * the main looper so the posted outcome runs. Both tests expect the failure path: the dialog
 * removed, the failure toast, no .mp4 in the output folder and no viewer activity started.
 */
package app.demo.ui

import android.app.Activity
import android.os.Environment
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.ids.ViewIds
import com.example.birthday.render.GLTextureView
import com.example.birthday.video.kotlin.dialog.SaveProgressDialog
import com.example.birthday.video.widget.FilterItem
import com.example.birthday.video.widget.TransferItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Export from an attached screen: the progress dialog, and how a host that cannot encode ends. */
@RunWith(RobolectricTestRunner::class)
class DemoPresenterExportTest {

    /**
     * A FragmentActivity is needed because the dialog is found through its supportFragmentManager.
     * The item setters ignore their lists, which these tests never read.
     */
    class Screen(private val activity: FragmentActivity) : EditorView {
        val glView = GLTextureView(activity)
        override fun getActivity(): Activity = activity
        override fun getRenderView() = glView
        override fun setTransferItems(items: List<TransferItem>) {}
        override fun setFilterItems(items: List<FilterItem>) {}
    }

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val presenter = DemoPresenter().apply { attachView(Screen(activity)) }
    /**
     * The folder the checks search for .mp4 files after a failed export.
     */
    private val folder = File(Environment.getExternalStorageDirectory(), "Photo On Cake/Birthday Video")

    private fun exportTwoPhotos(): SaveProgressDialog {
        val photos = (0..1).map { i ->
            File(activity.cacheDir, "p$i.png").also { ImageIO.write(BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", it) }.path
        }
        // The surface calls below must come after load and before export, in this order.
        presenter.load(ArrayList(photos), true)
        // As the preview's GL thread would have done before the Download tap.
        presenter.renderer.onSurfaceCreated(null, null)
        presenter.renderer.onSurfaceChanged(null, 320, 240)
        presenter.export()
        val dialog = activity.supportFragmentManager.findFragmentByTag("save_dialog") as SaveProgressDialog
        assertEquals("Saving Video...", dialog.requireView().findViewById<TextView>(ViewIds.txtTitle).text)
        assertTrue(dialog.isAdded)
        assertTrue(!presenter.isPlaying)
        // The 20-second cap keeps a hung exporter from stalling the run; the checks after it then
        // fail instead.
        presenter.exporter.join(20000)
        // The dialog's dismissal and the toast are posted to the main thread, so they appear only
        // after the looper runs.
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    private fun assertFailedWithoutFileOrViewer(dialog: SaveProgressDialog) {
        assertTrue(!dialog.isAdded)
        assertEquals("The video could not be saved", ShadowToast.getTextOfLatestToast())
        // orEmpty covers an output folder that was never created.
        assertTrue(folder.listFiles().orEmpty().none { it.name.endsWith(".mp4") })
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun exportShowsProgressAndAFailedEncoderStartLeavesNoFileAndOpensNoViewer() {
        // Registers an H.264 encoder whose configure step throws, so the exporter cannot start
        // encoding.
        ShadowMediaCodec.addEncoder("video/avc", ShadowMediaCodec.CodecConfig(1024, 1024, object : ShadowMediaCodec.CodecConfig.Codec {
            override fun process(input: java.nio.ByteBuffer, output: java.nio.ByteBuffer) {}
            override fun onConfigured(format: android.media.MediaFormat, surface: android.view.Surface?, crypto: android.media.MediaCrypto?, flags: Int) {
                throw IllegalStateException("no H.264 encoder")
            }
        }))
        assertFailedWithoutFileOrViewer(exportTwoPhotos())
    }

    @Test
    fun anEncoderThatNeverDeliversFramesIsNoSuccess() {
        // Robolectric's stand-in codec starts, but nothing it gets through the input surface comes out.
        val dialog = exportTwoPhotos()
        // Zero video samples written: the encoder started but delivered no frames, and the export
        // still counts as failed.
        assertTrue(presenter.exporter.videoSamples == 0)
        assertFailedWithoutFileOrViewer(dialog)
    }
}
