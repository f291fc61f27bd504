/*
 * Holds a cancellation policy's title, description, icon URL and text lines, read by Gson from
 * title, desc, icon_url and content_list keys.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.jvm.JvmField
import kotlinx.parcelize.Parcelize

/**
 * Notice!!!
 *
 * 1. Keep this class parcelable when you add any properties
 * 2. Don't use default value.
 * */
@Parcelize
data class CancelPolicy(
    @JvmField
    @SerializedName("title")
    val name: String?,
    @JvmField
    @SerializedName("desc")
    val description: String?,
    @JvmField
    @SerializedName("icon_url")
    val iconUrl: String?,
    @JvmField
    @SerializedName("content_list")
    val contentList: List<String>?
) : Parcelable, Serializable {

    /**
     * Builds a copy whose text fields pass through getStringValue and whose null content list
     * becomes an empty list, so the list is never null.
     */
    fun toModel(): CancelPolicy {
        return CancelPolicy(
            getStringValue(name),
            getStringValue(description),
            getStringValue(iconUrl),
            contentList ?: emptyList()
        )
    }
}
