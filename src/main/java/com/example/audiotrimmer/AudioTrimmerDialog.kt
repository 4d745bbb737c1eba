/*
 * Shows a dialog that decodes the audio file named by the "PATH" argument on a background thread
 * and draws its waveform. onViewCreated reads the path and calls initWaveform, which records the
 * screen density and registers this dialog as the WaveformView listener before startLoading
 * launches the decode thread. That thread builds a SoundFile and WaveformData, then posts to the
 * UI thread to give the WaveformView the SoundFile and density. The keepGoing flag is shared
 * between the UI thread and the decode thread's progress listener, and onDestroyView clears it.
 */
package com.example.audiotrimmer

import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.example.audiotrimmer.Ringdroid.WaveformView
import com.example.audiotrimmer.Ringdroid.soundfile.SoundFile
import java.io.File

class AudioTrimmerDialog : DialogFragment(), WaveformView.WaveformListener {

    private var path: String = ""
    lateinit var mFile: File

    private var loadThread: Thread? = null
    private lateinit var handler: Handler
    private var keepGoing = false
    private val nowMillis: Long
        get() = (System.nanoTime() / 1000000)
    private var density: Float = 0f
    private var soundFile: SoundFile? = null
    private var lastProgressTime: Long = 0

    private var waveformData: WaveformData? = null

    /**
     * begin loading the sound
     */
    // Load the sound file in a background thread
     fun startLoading() {
        // This Handler is bound to the looper of the calling thread, which is the main thread when
        // reached from onViewCreated.
        handler = Handler()
        keepGoing = true
        lastProgressTime = nowMillis
        val progressListener = SoundFile.ProgressListener { fractionComplete ->
            val now = nowMillis
            // This limits logging to at most one line per 100 ms: with calls at 50, 120 and 150 ms
            // after start, only the 120 ms call logs.
            if (now - lastProgressTime > 100) {
                Log.d("TAGS", "pogress " + fractionComplete * 100)
                lastProgressTime = now
            }
            // The lambda's result is keepGoing, handed back to SoundFile.create on every progress
            // call.
            keepGoing
        }
        loadThread = object : Thread() {

            override fun run() {
                try {

                soundFile = SoundFile.create(
                    mFile.getAbsolutePath(),
                    progressListener
                )

                if (soundFile == null) {
                    // Report the file extension that could not be decoded
                    val nameParts = mFile.name.toLowerCase().split(".").toTypedArray()
                    var errorMessage = "Error "
                    if (nameParts.size >= 2) {
                        errorMessage += " " + nameParts[nameParts.size - 1]
                    }
                    handler.post(NoOp)
                    Log.d("TAGS", "errpr " + errorMessage)
                    return
                }

                    waveformData =  WaveformData(soundFile)

                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }

                if (soundFile != null) {


                    if (activity != null) {
                        // WaveformView must be changed on the UI thread; the ?. calls mean nothing
                        // happens if the view has been destroyed by then.
                        activity?.runOnUiThread(object : Runnable {
                            override fun run() {

                                view?.findViewById<WaveformView>(R.id.waveformView)?.setSoundFile(soundFile);
                                view?.findViewById<WaveformView>(R.id.waveformView)?.applyDensity(density)
                            }
                        })
                    }
                }
            }
        }
        loadThread!!.start()
    }

    private object NoOp : Runnable {
        override fun run() {}
    }

    fun initWaveform() {

        requireView().findViewById<WaveformView>(R.id.waveformView).setListener(this);
        val metrics = DisplayMetrics()

        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        // Density is set here, before the thread starts, because the UI runnable passes it to
        // applyDensity.
        density = metrics.density

        startLoading()


    }

    /**
     * All WaveformListener callbacks are empty, so touches, flings and zoom do nothing.
     */
    override fun onZoomIn() {
    }

    override fun onZoomOut() {
    }

    override fun onDraw() {
    }

    override fun onTouchEnd() {
    }


    override fun onFling(vel: Float) {

    }

    override fun onTouchStart(start: Float) {

    }

    override fun onTouchMove(end: Float) {

    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        try {
            val displaymetrics = DisplayMetrics()
            activity!!.windowManager.defaultDisplay.getMetrics(displaymetrics)
            val screenWidth = displaymetrics.widthPixels

            // The dialog takes eight ninths of the screen width, e.g. 1080 - 1080/9 = 960 px; the
            // height wraps its content.
            val dialogWindowWidth = (screenWidth - (screenWidth / 9))
            val dialogWindowHeight = ViewGroup.LayoutParams.WRAP_CONTENT


            dialog!!.window!!.setLayout(dialogWindowWidth, dialogWindowHeight)


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_audio_trimmer, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the decode started in onViewCreated; a new view starts it again.
        keepGoing = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The "PATH" argument is required; if it is absent, !! throws. mFile must be set before
        // initWaveform, since the decode thread reads it.
        path = arguments?.getString("PATH")!!
        mFile = File(path)
        val tvSongName = view.findViewById<TextView>(R.id.tvSongName)
        tvSongName.text = mFile.name

        initWaveform()
    }


}
