package com.veldara.photo.birthday.cake.quotes.frame.editor.activity

import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.veldara.photo.birthday.cake.quotes.frame.editor.R
import com.veldara.photo.birthday.cake.quotes.frame.editor.categorys.CardCategorySheet
import com.veldara.photo.birthday.cake.quotes.frame.editor.data.model.NameCakePhoto
import com.veldara.photo.birthday.cake.quotes.frame.editor.data.model.PhotoOnCakeModel
import com.veldara.photo.birthday.cake.quotes.frame.editor.data.model.StoriesModel
import com.veldara.photo.birthday.cake.quotes.frame.editor.fragments.BottomSheetStoriesFragment

/**
 * The cake editor: a cake from the cake or photo-cake categories (with the user's photo in a photo cake's place), a
 * story frame over it, text on it, saved into "Photo On Cake/Cake".
 */
class BDayCakeActivity : EditorActivity(), CardCategorySheet.SheetListener, BottomSheetStoriesFragment.StoryPickerListener {
    override val folder = "Cake"

    /** The photo cake picked last; its photo goes at (x, y, width, height), fractions of its image. */
    private lateinit var photoCake: PhotoOnCakeModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bday_cake)
    }

    override fun setupViews() {
        findViewById<TextView>(R.id.toolbar_title).setText(R.string.editor_cake_title)
    }

    override fun setupListeners() {
        setupEditorButtons()
        findViewById<View>(R.id.btnCategory).setOnClickListener { showSheet(CardCategorySheet(this, "Cake", 0)) }
        findViewById<View>(R.id.btnPhotoCake).setOnClickListener { showSheet(CardCategorySheet(this, 1)) }
        findViewById<View>(R.id.btnStory).setOnClickListener {
            BottomSheetStoriesFragment().show(supportFragmentManager, "Stories_Dialog")
        }
    }

    private fun showSheet(sheet: CardCategorySheet) = sheet.show(supportFragmentManager, "Card_Category_Dialog")

    override fun onNameCakeSelected(nameCake: NameCakePhoto) {
        Glide.with(this).clear(findViewById<View>(R.id.userPhoto))
        show(nameCake.image, R.id.cakeImage)
    }

    /** A photo cake asks for the user's photo. */
    override fun onPhotoCakeSelected(photo: PhotoOnCakeModel) {
        photoCake = photo
        show(photo.image, R.id.cakeImage)
        pickPhoto()
    }

    /** The photo fills the photo cake's place, over the cake as fitCenter shows it. */
    override fun onPhotoPicked(photo: Uri) {
        val cake = findViewById<ImageView>(R.id.cakeImage)
        val shown = RectF(cake.drawable?.bounds ?: return)
        cake.imageMatrix.mapRect(shown)
        val userPhoto = findViewById<ImageView>(R.id.userPhoto)
        userPhoto.layoutParams = FrameLayout.LayoutParams((shown.width() * photoCake.width).toInt(), (shown.height() * photoCake.height).toInt()).apply {
            leftMargin = (shown.left + shown.width() * photoCake.x).toInt()
            topMargin = (shown.top + shown.height() * photoCake.y).toInt()
        }
        Glide.with(this).load(photo).centerCrop().into(userPhoto)
    }

    /** The picked story frame goes over the cake; closing the sheet without a pick changes nothing. */
    override fun onStorySelected(story: StoriesModel?) {
        if (story != null) show(story.image, R.id.storyImage)
    }

    override fun dismiss() {}

    private fun show(image: String, into: Int) {
        Glide.with(this).load(image).into(findViewById<ImageView>(into))
        edited = true
    }
}
