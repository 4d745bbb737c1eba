package com.veldara.photo.birthday.cake.quotes.frame.editor.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.veldara.photo.birthday.cake.quotes.frame.editor.R

/**
 * The cake editor: a cake from the cake or photo-cake categories, a story frame over it, text on it, saved into
 * "Photo On Cake/Cake".
 */
class BDayCakeActivity : EditorActivity() {
    override val folder = "Cake"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bday_cake)
    }

    override fun setupViews() {
        findViewById<TextView>(R.id.toolbar_title).setText(R.string.editor_cake_title)
    }

    override fun setupListeners() {
        setupEditorButtons()
    }

    private fun show(image: String, into: Int) {
        Glide.with(this).load(image).into(findViewById<ImageView>(into))
        edited = true
    }
}
