/*
 * Holds optional icon text, read from JSON by Gson and passed between Android components as a
 * Parcelable.
 */
package com.ralvonex.modules.experience.map.model.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class IconInfo(
      @SerializedName(value = "text")
      val text: String? = null
) : Parcelable
