package com.veldara.photo.birthday.cake.quotes.frame.editor.base

import android.content.Context
import com.valrero.vision.subscription.ui.BaseSubscriptionActivity

/** The subscription library's screen base, with the app's setup steps run once the content view is set. */
abstract class SubscriptionBaseActivity : BaseSubscriptionActivity() {
    lateinit var mContext: Context

    abstract fun setupData()

    abstract fun setupViews()

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        setupViews()
        setupData()
    }
}
