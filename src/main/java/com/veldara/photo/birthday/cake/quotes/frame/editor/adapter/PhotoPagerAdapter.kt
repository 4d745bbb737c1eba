package com.veldara.photo.birthday.cake.quotes.frame.editor.adapter

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.MediaController
import android.widget.VideoView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.veldara.photo.birthday.cake.quotes.frame.editor.model.PhotoModel

/**
 * Pages over saved creations: an image fills its page; a video (.mp4) plays in a VideoView with its
 * MediaController. The views of the videos on screen are kept by position, so that the host can show a
 * page's controls, pause it, and release them all.
 */
class PhotoPagerAdapter(private val context: Context, private val photos: ArrayList<PhotoModel>) : PagerAdapter() {
    val videoViews = arrayOfNulls<VideoView>(photos.size)
    val mediaControllers = arrayOfNulls<MediaController>(photos.size)

    override fun getCount() = photos.size

    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val path = photos[position].path
        val page: View
        if (path != null && path.endsWith(".mp4")) {
            page = FrameLayout(context)
            val video = VideoView(context)
            page.addView(video, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            val controller = MediaController(context)
            controller.setAnchorView(video)
            video.setMediaController(controller)
            video.setVideoPath(path)
            videoViews[position] = video
            mediaControllers[position] = controller
        } else {
            page = ImageView(context)
            Glide.with(context).load(path).fitCenter().into(page)
        }
        container.addView(page, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        videoViews[position]?.stopPlayback()
        mediaControllers[position]?.hide()
        videoViews[position] = null
        mediaControllers[position] = null
        container.removeView(obj as View)
    }

    /** Stops every video still on a page. */
    fun releaseAll() {
        for (i in videoViews.indices) {
            videoViews[i]?.stopPlayback()
            mediaControllers[i]?.hide()
            videoViews[i] = null
            mediaControllers[i] = null
        }
    }
}
