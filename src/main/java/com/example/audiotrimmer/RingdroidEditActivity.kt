/*
 * Loads the sound on a worker thread and gives it to the WaveformView; once the view is laid out,
 * the markers are pixel offsets in start and end, and the touch callbacks move them. Save scales
 * those pixels to a frame range by the view width. The other waveform callbacks do nothing.
 */
package com.example.audiotrimmer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.example.audiotrimmer.Ringdroid.WaveformView
import com.example.audiotrimmer.Ringdroid.soundfile.SoundFile
import java.io.File

/**
 * The audio trimmer: shows the waveform of the file in extra "FILE_PATH", the finger drags the nearer of the start
 * and end markers, and Save writes the marked part as a WAV file in cacheDir/trimmed and returns its path as "PATH".
 */
class RingdroidEditActivity : AppCompatActivity(), WaveformView.WaveformListener {
    private lateinit var waveformView: WaveformView
    private var soundFile: SoundFile? = null
    /**
     * Marker positions in view pixels; touch handling keeps 0 ≤ start ≤ end ≤ view width, and end
     * stays -1 until showMarkers first runs.
     */
    private var start = 0
    private var end = -1
    /**
     * Which marker the current drag moves, chosen when the touch starts.
     */
    private var dragsStart = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ringdroid_edit)
        // FILE_PATH is required; without it the !! throws and the activity fails to start.
        val file = File(intent.getStringExtra("FILE_PATH")!!)
        findViewById<TextView>(R.id.tvSongName).text = file.name
        waveformView = findViewById(R.id.waveformView)
        waveformView.setListener(this)
        waveformView.applyDensity(resources.displayMetrics.density)
        findViewById<TextView>(R.id.btnTrimSave).setOnClickListener { save(file) }
        Thread {
            val sound = try {
                SoundFile.create(file.path, null)
            } catch (e: Exception) {
                null
            }
            runOnUiThread {
                if (sound == null) {
                    Toast.makeText(this, "Cannot read ${file.name}", Toast.LENGTH_SHORT).show()
                    finish()
                } else {
                    waveformView.setSoundFile(sound)
                    // Posted so the view has its width when showMarkers sets end; soundFile is set
                    // only here, so touches and Save do nothing before then.
                    waveformView.post {
                        soundFile = sound
                        showMarkers()
                    }
                }
            }
        }.start()
    }

    private fun showMarkers() {
        // First time only: end defaults to the full width, which selects the whole sound.
        if (end < 0) end = waveformView.width
        waveformView.setParameters(start, end)
    }

    private fun save(source: File) {
        val sound = soundFile ?: return
        val width = waveformView.width.coerceAtLeast(1)
        // With width 1000, 5000 frames, start 200 and end 600, first is 1000 and frames is 2000;
        // equal markers still give 1 frame.
        val first = start * sound.numFrames / width
        val frames = (end * sound.numFrames / width - first).coerceAtLeast(1)
        // The millisecond stamp gives repeated saves of one source different names.
        val out = File(cacheDir, "trimmed/${source.nameWithoutExtension}_${System.currentTimeMillis()}.wav")
        out.parentFile!!.mkdirs()
        sound.writeWav(out, first, frames)
        setResult(Activity.RESULT_OK, Intent().putExtra("PATH", out.path))
        finish()
    }

    override fun onTouchStart(x: Float) {
        if (soundFile == null) return
        // The nearer marker wins and a tie picks start: with start 100, end 300 and x 200, start
        // moves.
        dragsStart = Math.abs(x - start) <= Math.abs(x - end)
        onTouchMove(x)
    }

    override fun onTouchMove(x: Float) {
        if (soundFile == null) return
        val pos = x.toInt().coerceIn(0, waveformView.width)
        // Each marker is clamped against the other, so they never cross.
        if (dragsStart) start = pos.coerceAtMost(end) else end = pos.coerceAtLeast(start)
        waveformView.setParameters(start, end)
    }

    override fun onTouchEnd() {}
    override fun onFling(x: Float) {}
    override fun onDraw() {}
    override fun onZoomIn() {}
    override fun onZoomOut() {}
}
