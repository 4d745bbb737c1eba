/*
 * Holds one effect entry read by Gson; each field maps to the JSON key in its SerializedName, and
 * every field defaults to null, so absent keys stay null. Serializable allows passing it in a
 * Bundle.
 */
package com.example.birthday.video.kotlin.apimodel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EffectItem(
        @SerializedName("image") val image: String? = null,
        @SerializedName("is_premium") val isPremium: Int? = null,
        @SerializedName("category_id") val categoryId: Int? = null,
        @SerializedName("thumb_image") val thumbImage: String? = null,
        @SerializedName("coins") val coins: Int? = null,
        @SerializedName("id") val id: Int? = null,
        @SerializedName("video") var video: String? = null

) : Serializable
