/*
 * Holds an image's optional type and source, both defaulting to null, read by Gson and Parcelable
 * through @Parcelize.
 */
package com.ralvonex.modules.experience.map.model.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ImageInfo(
      @SerializedName(value = "type")
      val type: String? = null,
      @SerializedName(value = "src")
      val src: String? = null
) : Parcelable
