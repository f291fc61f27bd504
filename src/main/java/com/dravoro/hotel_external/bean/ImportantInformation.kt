/*
 * Gson-mapped model of one titled block of text lines, parcelable and serializable, which toModel
 * converts into a BedsImportInfo with every null replaced.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * 单个rateplan的房间特殊信息
 */
@Parcelize
data class ImportantInformation (
        /**
         * 特殊信息的标题
         */
        @SerializedName("title")
        val title : String?,

        /**
         * 特殊信息的内容
         */
        @SerializedName("description_list")
        @JvmField
        val descriptionList : List<String?>?
):Parcelable, Serializable{

    /**
     * A null title becomes an empty string and a null list an empty list, so title null with list
     * ["a", null] gives ("", ["a", ""]).
     */
    fun toModel(): BedsImportInfo {
        return BedsImportInfo(
                title.orEmpty(),
                descriptionList.orEmpty().map { it.orEmpty() }
        )
    }
}
