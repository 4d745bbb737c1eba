package com.example.birthday.video.kotlin.util

import android.content.res.Resources
import app.image.util.ImageUtilsKt

/** dp to pixels in extension form, e.g. 5.dpToPx(resources); the conversion is ImageUtilsKt.dpToPx. */
fun Int.dpToPx(resources: Resources): Int = ImageUtilsKt.dpToPx(this, resources)
