package com.veldara.photo.birthday.cake.quotes.frame.editor.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.veldara.photo.birthday.cake.quotes.frame.editor.R
import com.veldara.photo.birthday.cake.quotes.frame.editor.adapters.QuotesAdapter
import com.veldara.photo.birthday.cake.quotes.frame.editor.callback.KeyboardListener
import com.veldara.photo.birthday.cake.quotes.frame.editor.fragments.AddTextFragment
import com.veldara.photo.birthday.cake.quotes.frame.editor.fragments.BottomSheetFragmentDiscard
import com.veldara.photo.birthday.cake.quotes.frame.editor.fragments.BoyfriendFragment
import com.veldara.photo.birthday.cake.quotes.frame.editor.fragments.MediaScanListener
import com.veldara.photo.birthday.cake.quotes.frame.editor.session.AdSessionState
import java.io.File
import java.io.FileOutputStream

/**
 * What the cake and card editors share: the text panel (AddTextFragment, or the quotes list) under the preview, whose
 * text, colour and font go onto the preview's text on Done; saving the preview as a JPEG into "Photo On Cake/[folder]",
 * the folder My Creations lists; and the discard question on back with unsaved work.
 */
abstract class EditorActivity : BaseActivity(), QuotesAdapter.QuoteListener, KeyboardListener {
    abstract val folder: String

    /** Something was put on the preview since the last save. */
    var edited = false
    private var textColor = Color.BLACK
    private var keyboardOpen = false

    /** Wires the header, the text panel and the keyboard watch; subclasses call it from their button setup. */
    fun setupEditorButtons() {
        findViewById<View>(R.id.icBack).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.btnSave).setOnClickListener { save() }
        findViewById<View>(R.id.btnText).setOnClickListener { showTextPanel(sticker().text.toString()) }
        findViewById<View>(R.id.btnQuotes).setOnClickListener {
            val quotes = ArrayList(resources.getStringArray(R.array.quotes).toList())
            supportFragmentManager.beginTransaction().replace(R.id.frmTextFragment, BoyfriendFragment(quotes)).commitNow()
        }
        findViewById<View>(R.id.imgBtnDone).setOnClickListener { applyText() }
        val root = window.decorView
        root.viewTreeObserver.addOnGlobalLayoutListener {
            val open = ViewCompat.getRootWindowInsets(root)?.isVisible(WindowInsetsCompat.Type.ime()) == true
            if (open != keyboardOpen) {
                keyboardOpen = open
                onKeyboardVisibilityChanged(open)
            }
        }
    }

    private fun sticker() = findViewById<TextView>(R.id.txtSticker)

    /** The bottom buttons make room for the keyboard while it is open. */
    override fun onKeyboardVisibilityChanged(isOpen: Boolean) {
        findViewById<View>(R.id.btnBar).visibility = if (isOpen) View.GONE else View.VISIBLE
    }

    fun showTextPanel(text: String?) {
        findViewById<View>(R.id.layoutText).visibility = View.VISIBLE
        val panel = AddTextFragment.newInstanceWithColor(text, AdSessionState.getFontPath(), textColor)
        supportFragmentManager.beginTransaction().replace(R.id.frmTextFragment, panel).commitNow()
    }

    /** A picked quote opens the text panel with it. */
    override fun onQuoteSelected(quote: String) = showTextPanel(quote)

    /** Opens the system's image chooser; the chosen photo goes to [onPhotoPicked]. */
    fun pickPhoto() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        startActivityForResult(Intent.createChooser(intent, getString(R.string.editor_choose_photo)), 2)
    }

    /** Shows the chosen photo on the preview. */
    abstract fun onPhotoPicked(photo: Uri)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // 2 is pickPhoto's request code; a cancelled chooser changes nothing
            2 -> data?.data?.takeIf { resultCode == RESULT_OK }?.let {
                onPhotoPicked(it)
                edited = true
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /** Puts the panel's text, colour and font on the preview and closes the panel. */
    fun applyText() {
        val text = AdSessionState.getText().orEmpty()
        textColor = AdSessionState.getSavedColor()
        val sticker = sticker()
        sticker.text = text
        sticker.setTextColor(textColor)
        AdSessionState.getFontPath()?.let { path ->
            sticker.typeface = if (path.contains("fonts_neon")) Typeface.createFromAsset(assets, path) else Typeface.createFromFile(path)
        }
        if (text.isNotEmpty()) edited = true
        hideTextPanel()
    }

    private fun hideTextPanel() {
        supportFragmentManager.findFragmentById(R.id.frmTextFragment)?.let {
            supportFragmentManager.beginTransaction().remove(it).commitNow()
        }
        findViewById<View>(R.id.layoutText).visibility = View.GONE
    }

    /** Writes the preview as a JPEG; returns the file, or null when storage may not be written yet. */
    fun save(): File? {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
            return null
        }
        val preview = findViewById<View>(R.id.mainContainer)
        val bitmap = Bitmap.createBitmap(preview.width.coerceAtLeast(1), preview.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        preview.draw(Canvas(bitmap))
        val dir = File(Environment.getExternalStorageDirectory(), "Photo On Cake/$folder")
        dir.mkdirs()
        val file = File(dir, "${folder.lowercase()}_${System.currentTimeMillis()}.jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        MediaScannerConnection.scanFile(this, arrayOf(file.absolutePath), null, MediaScanListener())
        edited = false
        Toast.makeText(this, getString(R.string.editor_saved, file.absolutePath), Toast.LENGTH_SHORT).show()
        return file
    }

    /** Save asked for the storage permission (request 1): it saves once the permission is granted. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1 && grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) save()
    }

    override fun onBackPressed() {
        when {
            findViewById<View>(R.id.layoutText).visibility == View.VISIBLE -> hideTextPanel()
            edited -> BottomSheetFragmentDiscard(
                getString(R.string.editor_discard_title), getString(R.string.editor_discard_message),
                getString(R.string.editor_discard), getString(R.string.cancel), R.drawable.ic_discard,
                object : BottomSheetFragmentDiscard.DiscardActionListener {
                    override fun onPositiveClick(discardFragment: BottomSheetFragmentDiscard) {
                        discardFragment.dismiss()
                        finish()
                    }

                    override fun onNegativeClick(discardFragment: BottomSheetFragmentDiscard) = discardFragment.dismiss()
                }).show(supportFragmentManager, "discard")
            else -> super.onBackPressed()
        }
    }
}
