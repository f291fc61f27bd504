/*
 * Parcelable data class that Gson maps from snake_case JSON keys, holding a voucher's category,
 * id, title, description and submit info, each paired with an order string, plus a version; every
 * field is a non-null String.
 */
package com.ralvonex.modules.fnb_module.external.param

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class VoucherOfflineResultParams(
    @SerializedName("category")
    val category: String,
    @SerializedName("category_order")
    val categoryOrder: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("title_order")
    val titleOrder: String,
    @SerializedName("desc")
    val desc: String,
    @SerializedName("desc_order")
    val descOrder: String,
    @SerializedName("submit_info")
    val submitInfo: String,
    @SerializedName("version")
    val version: String
):Parcelable
