/*
 * Holds an arrival fee's name, amount and unit text, read by Gson from snake_case keys.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ArrivalFees(
    @SerializedName("unit_text")
    val unitText: String?,
    @SerializedName("amount_text")
    val amountText: String?,
    @SerializedName("name")
    val name: String?
) : Parcelable, Serializable {
    /**
     * Returns a copy with each null text replaced by an empty string.
     */
    fun toModel(): ArrivalFees {
        return ArrivalFees(
            unitText ?: "",
            amountText ?: "",
            name ?: ""
        )
    }
}
