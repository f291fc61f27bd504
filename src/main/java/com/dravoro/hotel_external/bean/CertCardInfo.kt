/*
 * Gson maps a JSON title and content into nullable fields, which are passable as Parcelable or
 * Serializable, and toModel converts them into a non-null CertCardItem.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CertCardInfo(@SerializedName("title") @JvmField val certCardTitle: String?,
                        @SerializedName("content") @JvmField val certCardContent: String?) : Parcelable, Serializable {

    /**
     * A null title or content becomes an empty string, so the resulting CertCardItem never holds
     * nulls.
     */
    fun toModel(): CertCardItem {
        return CertCardItem(certCardTitle ?: "", certCardContent ?: "")
    }
}
