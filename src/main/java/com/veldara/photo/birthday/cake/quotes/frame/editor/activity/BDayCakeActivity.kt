package com.veldara.photo.birthday.cake.quotes.frame.editor.activity

import android.os.Bundle
import android.view.View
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
 * The cake editor: a cake from the cake or photo-cake categories, a story frame over it, text on it, saved into
 * "Photo On Cake/Cake".
 */
class BDayCakeActivity : EditorActivity(), CardCategorySheet.SheetListener, BottomSheetStoriesFragment.StoryPickerListener {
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
        findViewById<View>(R.id.btnCategory).setOnClickListener { showSheet(CardCategorySheet(this, "Cake", 0)) }
        findViewById<View>(R.id.btnPhotoCake).setOnClickListener { showSheet(CardCategorySheet(this, 1)) }
        findViewById<View>(R.id.btnStory).setOnClickListener {
            BottomSheetStoriesFragment().show(supportFragmentManager, "Stories_Dialog")
        }
    }

    private fun showSheet(sheet: CardCategorySheet) = sheet.show(supportFragmentManager, "Card_Category_Dialog")

    override fun onNameCakeSelected(nameCake: NameCakePhoto) = show(nameCake.image, R.id.cakeImage)

    override fun onPhotoCakeSelected(photo: PhotoOnCakeModel) = show(photo.image, R.id.cakeImage)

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
