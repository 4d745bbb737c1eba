/*
 * Shows a preview of clips prepared on an earlier screen. It reads a JSON DataPassModel from the
 * "Gallery" shared preferences and hands its clips, music, transfer and filter to a DemoPresenter,
 * then replays saved stickers into the presenter. onCreate runs three steps in a fixed order: it
 * binds the texture view, wires the clicks with play and seek disabled, and then loads the data.
 * Play, seek and Back stay locked until every sticker callback has arrived, and a delayed post
 * frees Back after five seconds. The play button's tag records which action its next click
 * performs.
 */
package com.example.birthday.video.kotlin.ui

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Matrix
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.data.model.DataPassModel
import app.demo.ui.DemoPresenter
import app.demo.ui.DrawableRes
import app.demo.ui.EditorView
import app.demo.ui.LayoutIds
import app.ids.ViewIds
import app.editor.state.EditorState
import com.example.birthday.render.GLTextureView
import com.example.birthday.video.widget.FilterItem
import com.example.birthday.video.widget.TransferItem
import com.example.stickerview.GifSticker
import com.example.stickerview.Sticker
import com.example.stickerview.StickerView
import com.example.stickerview.TextSticker
import com.google.gson.Gson

/**
 * Implements EditorView so the presenter, attached in loadPreviewData, can push filter and
 * transfer lists here and reach the render view and activity.
 */
class PreviewActivity : AppCompatActivity(), EditorView {

  private val presenter = DemoPresenter()
  private var glTextureView: GLTextureView? = null
  private var filePaths: ArrayList<String>? = null
  /**
   * Gates onBackPressed. It is false from the start of sticker loading until all stickers are
   * acknowledged or the five-second timer fires.
   */
  private var backEnabled = true
  private var stickers = ArrayList<Sticker>()
  /**
   * Counts sticker Handler callbacks and is compared against stickers.size.
   */
  private var acknowledged = 0
  /**
   * Size of the canvas the stickers were placed on, taken from the passed object. These values are
   * the divisors when sticker matrices are rescaled.
   */
  private var viewWidth: Int = 0
  private var viewHeight: Int = 0
  private var filterItems: List<FilterItem>? = null
  private var transferItems: List<TransferItem>? = null
  private var transferItem: TransferItem? = null
  private var filterItem: FilterItem? = null
  private var audioPath: String? = null
  /**
   * Set true by the play click and false by the pause click. onResume reads it together with
   * mProgressing.
   */
  private var wasPlaying = false
  private var mProgressing = false
  private var preferences: SharedPreferences? = null

  override fun setTransferItems(items: List<TransferItem>) {
    transferItems = items
  }

  override fun setFilterItems(items: List<FilterItem>) {
    filterItems = items
  }

  override fun getRenderView(): GLTextureView {
    // Non-null asserted, so this is valid only after initTextureView has run in onCreate.
    return glTextureView!!
  }

  override fun getActivity(): Activity {
    return this
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(LayoutIds.activity_preview)
    initTextureView()
    setupListeners()
    loadPreviewData()
  }

  override fun onPause() {
    super.onPause()
    presenter.pause()
    glTextureView!!.onPause()
    // The presenter is now paused, so the tag is reset to "pause" to make the next click resume
    // playback and match the play icon.
    findViewById<ImageView>(ViewIds.ivPlay).setTag("pause")
    findViewById<ImageView>(ViewIds.ivPlay).setImageResource(DrawableRes.ic_play)
  }

  override fun onResume() {
    super.onResume()
    glTextureView!!.onResume()
    // This branch only writes a log line.
    if ((wasPlaying) && (!mProgressing)) {
      Log.d("preview", "onResume")
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    presenter.release()
  }

  override fun onBackPressed() {
    if (backEnabled) super.onBackPressed()
  }

  private fun initTextureView() {
    glTextureView = findViewById<GLTextureView>(ViewIds.gl_texture)
  }

  private fun setupListeners() {
    // Both controls stay disabled until loadPreviewData finds no stickers or every sticker
    // callback has arrived.
    findViewById<ImageView>(ViewIds.ivPlay).setEnabled(false)
    findViewById<SeekBar>(ViewIds.seekBar).setEnabled(false)
    findViewById<ImageView>(ViewIds.ivPlay).setOnClickListener { view ->
      if (view.tag == "pause") {
        wasPlaying = true
        // A finished clip is reloaded from the start with the transfer item, if there is one;
        // otherwise playback resumes where it stopped.
        if (presenter.isFinished && null != transferItem) presenter.loadWithTransfer(filePaths, true, transferItem)
        else if (presenter.isFinished) presenter.load(filePaths, true)
        else {
          presenter.setStopped(false)
          presenter.resume()
        }
        view.tag = "play"
        findViewById<ImageView>(ViewIds.ivPlay).setImageResource(DrawableRes.ic_pause)
      } else {
        presenter.pause()
        findViewById<ImageView>(ViewIds.ivPlay).setImageResource(DrawableRes.ic_play)
        wasPlaying = false
        view.tag = "pause"
      }
    }

    findViewById<ImageView>(ViewIds.ivDownLoad).setOnClickListener {
      // Marks that export has started. onResume checks this flag.
      mProgressing = true
      // The transferItem read in loadPreviewData; without one the presenter keeps its transfer.
      if (null != transferItem) presenter.setTransferType(transferItem!!.type)
      presenter.export()
    }

    findViewById<ImageView>(ViewIds.ivBack).setOnClickListener { onBackPressed() }
  }

  private fun loadPreviewData() {
    presenter.attachView(this)
    preferences = getSharedPreferences("Gallery", Context.MODE_PRIVATE)
    // The empty default means a missing key also closes the screen.
    val data = preferences!!.getString("PassObject", "")
    if (data == "") {
      finish()
      return
    }
    val gson = Gson()
    val passObject = gson.fromJson(data, DataPassModel::class.java)
    // A null result from Gson closes the screen the same way as missing data.
    if (passObject == null) {
      finish()
      return
    }
    viewWidth = passObject.width
    viewHeight = passObject.height
    filePaths = passObject.list
    // Stickers come from EditorState, not from the passed object.
    val savedStickers = EditorState.stickers
    if (savedStickers != null) stickers.addAll(savedStickers)
    transferItem = passObject.transferItem
    filterItem = passObject.filter
    audioPath = passObject.music
    val position = passObject.position
    backEnabled = false
    presenter.setPlayButton(findViewById(ViewIds.ivPlay))
    presenter.setSeekBar(findViewById(ViewIds.seekBar))
    presenter.setTimeView(findViewById<TextView>(ViewIds.tvTime))
    // Music is set only when the path is non-null and non-empty, and always before the clips are
    // loaded.
    if ((audioPath !== null) and (audioPath != "")) presenter.setMusic(audioPath)
    // Passes false here, where the play click passes true.
    if (null != transferItem) presenter.loadWithTransfer(filePaths, false, transferItem)
    else presenter.load(filePaths, false)
    // The filter is applied after loading, with the saved position.
    if (null != filterItem) presenter.applyFilter(filterItem, false, position)

    // With no stickers, no callback will ever arrive, so the controls and Back are unlocked here.
    if (stickers.size == 0) {
      findViewById<ImageView>(ViewIds.ivPlay).setEnabled(true)
      findViewById<SeekBar>(ViewIds.seekBar).setEnabled(true)
      backEnabled = true
    }
    // Posting defers this work until the StickerView has been laid out, so its width and height
    // are real measurements.
    findViewById<StickerView>(ViewIds.stickerView)?.post {
      for (sticker in stickers) {
        // If sticker.matrix is null, these values stay all zeros.
        val matrixValues = FloatArray(9)
        sticker.matrix?.getValues(matrixValues)

        // oldMatrix keeps a copy of the unscaled transform.
        sticker.oldMatrix = Matrix()
        sticker.oldMatrix!!.setValues(matrixValues)

        // Scale the sticker from the saved canvas size to this view's size
        val tempMatrix = Matrix()
        tempMatrix.setValues(matrixValues)
        // For example, a 1080x1920 canvas shown in a 540x960 view gives factors of 0.5 and 0.5.
        // postScale scales about the origin, so the translation is halved too.
        val widthAdjustValues = findViewById<StickerView>(ViewIds.stickerView).width.toFloat() / viewWidth
        val heightAdjustValues = findViewById<StickerView>(ViewIds.stickerView).height.toFloat() / viewHeight
        tempMatrix.postScale(widthAdjustValues, heightAdjustValues)
        sticker.newMatrix = tempMatrix
        sticker.changeMatrix(true)

        if (sticker is GifSticker) {
          // The Handler is created inside post on the UI thread, so its callback runs on the main
          // looper and may touch the views.
          presenter.addGifSticker(sticker.mPath, tempMatrix, Handler(object : Handler.Callback {
            override fun handleMessage(msg: Message): Boolean {
              // Controls and Back come back once every sticker has been acknowledged, loaded or
              // not (msg.what counts only the loaded ones).
              if (++acknowledged == stickers.size) {
                findViewById<ImageView>(ViewIds.ivPlay).setEnabled(true)
                findViewById<SeekBar>(ViewIds.seekBar).setEnabled(true)
                backEnabled = true
              }
              return true
            }
          }))
        } else {
          // Every sticker that is not a GifSticker is treated as a TextSticker. Its text, paint
          // size, colour, typeface and bitmap are passed on.
          val textSticker = sticker as TextSticker
          presenter.addTextSticker(textSticker.text, textSticker.textPaint.textSize, textSticker.textPaint.color, textSticker.textPaint.typeface, tempMatrix, textSticker.bitmap, Handler(object : Handler.Callback {
            override fun handleMessage(msg: Message): Boolean {
              // Uses the same count as the gif branch, so whichever sticker reports last unlocks
              // the controls.
              if (++acknowledged == stickers.size) {
                findViewById<ImageView>(ViewIds.ivPlay).setEnabled(true)
                findViewById<SeekBar>(ViewIds.seekBar).setEnabled(true)
                backEnabled = true
              }
              return true
            }
          }))
        }
      }
      // Allow leaving the screen after 5 seconds regardless of sticker loading
      try {
        // The timer starts after all stickers have been dispatched. It frees only Back, not play
        // or seek.
        Handler().postDelayed({
          backEnabled = true
        }, 5000)
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }
}
