/*
 * Builds the card editor screen in three ordered phases. A non-cancelable progress dialog is shown
 * on the main thread. Palette, preview and color lists are then prepared on the default
 * dispatcher. Back on the main thread, the cake image load starts and the remaining setup runs.
 * The dialog lives in the shared static progressDialog and is dismissed only at the end.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.activity

import android.app.ProgressDialog
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import app.ids.ViewIds
import com.bumptech.glide.Glide
import com.veldara.photo.birthday.cake.quotes.frame.editor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun runTask(activity: BdayCardNewActivity) {
    withContext(Dispatchers.Main) {
        BdayCardNewActivity.progressDialog = ProgressDialog(activity)
        BdayCardNewActivity.progressDialog!!.setMessage("Please Wait")
        BdayCardNewActivity.progressDialog!!.setCancelable(false)
        BdayCardNewActivity.progressDialog!!.show()
    }
    // Parsing runs off the main thread; colorList and secondaryColorList must already exist, or
    // the !! throws.
    withContext(Dispatchers.Default) {
        activity.setupPalette()
        activity.setupPreview()
        val array = activity.resources.getStringArray(R.array.colors)
        // White comes first, so colorList holds one more entry than secondaryColorList.
        activity.colorList!!.add(Color.WHITE)
        for (s in array) {
            activity.colorList!!.add(Color.parseColor(s))
            activity.secondaryColorList!!.add(Color.parseColor(s))
        }
    }
    withContext(Dispatchers.Main) {
        if (activity.cardItems != null && activity.cardItems!!.isNotEmpty()) {
            // CakeImageLoadListener hides this spinner when the load succeeds or fails.
            activity.findViewById<ProgressBar>(ViewIds.progressBar4)!!.visibility = View.VISIBLE
            if (!activity.isFinishing) {
                try {
                    // Only the first URL is loaded, so imageUrls needs at least one entry here.
                    Glide.with(activity.requestContext())
                        .load(activity.imageUrls!![0])
                        .listener(CakeImageLoadListener(activity))
                        .into(activity.findViewById<ImageView>(ViewIds.cakeImage))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        activity.setupBanner()
        activity.setupButtons()
        activity.setupTitle()
        activity.setupStickers()
        activity.setupFrame()
        // Dismisses the dialog from the first phase after every setup call has returned.
        BdayCardNewActivity.progressDialog!!.dismiss()
    }
}
