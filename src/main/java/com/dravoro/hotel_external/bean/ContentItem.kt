/*
 * Gson fills nullable name, value and type strings, which @JvmField exposes as Java fields and
 * which can travel as Parcelable or Serializable.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ContentItem(@SerializedName("name") @JvmField val name: String?,
                       @SerializedName("value") @JvmField val value: String?,
                       @SerializedName("type") @JvmField val type: String?) : Parcelable, Serializable
