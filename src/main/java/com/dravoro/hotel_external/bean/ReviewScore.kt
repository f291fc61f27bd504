/*
 * Score band read from the JSON keys desc, max and min, each nullable, and passable as Parcelable
 * or Serializable.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.jvm.JvmField
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReviewScore(
    @JvmField
    @SerializedName(value = "desc")
    val desc: String?,
    @JvmField
    @SerializedName(value = "max")
    val max: Float?,
    @JvmField
    @SerializedName(value = "min")
    val min: Float?,
) : Parcelable, Serializable
