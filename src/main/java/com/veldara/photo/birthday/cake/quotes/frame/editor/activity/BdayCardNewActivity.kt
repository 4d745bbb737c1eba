package com.veldara.photo.birthday.cake.quotes.frame.editor.activity

import android.app.ProgressDialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.nativeads.NativeAdManager
import com.bumptech.glide.Glide
import com.veldara.photo.birthday.cake.quotes.frame.editor.R
import com.veldara.photo.birthday.cake.quotes.frame.editor.categorys.CardCategorySheet
import com.veldara.photo.birthday.cake.quotes.frame.editor.data.model.NameCakePhoto
import com.veldara.photo.birthday.cake.quotes.frame.editor.data.model.PhotoOnCakeModel
import com.veldara.photo.birthday.cake.quotes.frame.editor.fragments.CardPhotoFragment
import com.veldara.photo.birthday.cake.quotes.frame.editor.prefs.PreferenceHelper
import kotlinx.coroutines.launch

/** The birthday-card editor: a card from the card categories, text on it, saved into "Photo On Cake/Card". */
class BdayCardNewActivity : EditorActivity(), CardCategorySheet.SheetListener {
    override val folder = "Card"

    var colorList: MutableList<Int>? = null
    var secondaryColorList: MutableList<Int>? = null

    /** The picked card (none at start); imageUrls holds its image. */
    var cardItems: MutableList<NameCakePhoto>? = null
    var imageUrls: List<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bday_card_new)
        lifecycleScope.launch { runTask(this@BdayCardNewActivity) }
    }

    fun requestContext(): Context = this

    /** Off the main thread: the colour lists runTask fills. */
    fun setupPalette() {
        colorList = ArrayList()
        secondaryColorList = ArrayList()
    }

    /** Off the main thread: the preview's card, from the current pick. */
    fun setupPreview() {
        if (cardItems == null) cardItems = ArrayList()
        imageUrls = cardItems!!.map { it.image }
    }

    /** Non-subscribers get the native banner under the editor. */
    fun setupBanner() {
        if (PreferenceHelper.getBoolean(this, "subscribed", false)) return
        findViewById<View>(R.id.adLayout).visibility = View.VISIBLE
        NativeAdManager.loadNativeBannerAd(this, findViewById(R.id.native_ad_container), null)
    }

    /** The editor's buttons; Cards opens the card categories. */
    fun setupButtons() {
        setupEditorButtons()
        findViewById<View>(R.id.btnCategory).setOnClickListener {
            CardCategorySheet(this, "Card", 0).show(supportFragmentManager, "Card_Category_Dialog")
        }
    }

    fun setupTitle() {
        findViewById<TextView>(R.id.toolbar_title).setText(R.string.editor_card_title)
    }

    /** The text on the card starts in the first colour of the palette after white. */
    fun setupStickers() {
        findViewById<TextView>(R.id.txtSticker).setTextColor(secondaryColorList!![0])
    }

    /** The masked card frame (CardPhotoFragment) on the preview; a tap on it asks for the user's photo. */
    fun setupFrame() {
        if (supportFragmentManager.findFragmentById(R.id.photo_fragment) == null)
            supportFragmentManager.beginTransaction().replace(R.id.photo_fragment, CardPhotoFragment()).commitNow()
        CardPhotoFragment.photoImage.setOnClickListener { pickPhoto() }
    }

    /** The photo shows in the frame's mask. */
    override fun onPhotoPicked(photo: Uri) {
        Glide.with(this).load(photo).centerCrop().into(CardPhotoFragment.photoImage)
    }

    /** A card picked in the sheet goes on the preview. */
    override fun onNameCakeSelected(nameCake: NameCakePhoto) {
        val card = nameCake
        cardItems = arrayListOf(card)
        setupPreview()
        findViewById<View>(R.id.progressBar4).visibility = View.VISIBLE
        Glide.with(requestContext()).load(imageUrls!![0]).listener(CakeImageLoadListener(this))
            .into(findViewById<ImageView>(R.id.cakeImage))
        edited = true
    }

    override fun onPhotoCakeSelected(photo: PhotoOnCakeModel) {}

    override fun dismiss() {}

    companion object {
        var progressDialog: ProgressDialog? = null
    }
}
