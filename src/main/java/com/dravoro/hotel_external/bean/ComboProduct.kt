/*
 * Gson maps a combo product's quantity and name into nullable strings, and toModel converts the
 * result into a ComboProductDefine.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ComboProduct(@SerializedName("quantity") val quantity: String?,
                        @SerializedName("name") val name: String?) : Parcelable, Serializable {

    /**
     * Missing fields become empty strings; for example, a null quantity with the name "Breakfast"
     * yields ComboProductDefine("", "Breakfast").
     */
    fun toModel(): ComboProductDefine {
        return ComboProductDefine(quantity ?: "", name ?: "")
    }
}
