/*
 * Gson-mapped tip whose icon, tipType and message are nullable strings, parcelable and
 * serializable.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

 /**
  * The JSON key name fills tipType and the key value fills message, so these property names differ
  * from the keys.
  */
 @Parcelize
data class OrderTip (
    @SerializedName("icon")
        @JvmField
        val icon : String?,

        @SerializedName("name")
        @JvmField
        val tipType : String?,

        @SerializedName("value")
        @JvmField
        val message : String?
):Parcelable, Serializable
