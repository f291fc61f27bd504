/*
 * Gson-mapped pair of a date and an amount, both kept as nullable strings, and both parcelable and
 * serializable.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

 @Parcelize
data class Nightly (
        @SerializedName("date")
        @JvmField
        val date : String?,

        @SerializedName("amount")
        @JvmField
        val amount : String?
):Parcelable, Serializable
