package com.veldara.photo.birthday.cake.quotes.frame.editor.activity

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar
import app.ids.ViewIds
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

internal class CakeImageLoadListener(private val activity: BdayCardNewActivity) :
    RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean,
    ): Boolean {
        // The spinner goes on a failure too. Returning false leaves failure handling to Glide.
        activity.findViewById<ProgressBar>(ViewIds.progressBar4)?.visibility = View.GONE
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        // The spinner is hidden once the cake image loads.
        activity.findViewById<ProgressBar>(ViewIds.progressBar4)?.visibility = View.GONE
        // Returning false lets Glide still put the drawable into the target.
        return false
    }
}
