/*
 * Map component data: a map image URL, a longitude/latitude pair, an optional address description
 * and a place id; @Parcelize generates the parceling code.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseComponentResult

import kotlinx.parcelize.Parcelize

@Parcelize
data class MapResult(
    val map_box_image_url: String,
    @SerializedName("location") val map_location: MapLocation,
    val address_desc: String?,
    val place_id: String
) : BaseComponentResult() {

  @Parcelize
  data class MapLocation(val longitude: Double, val latitude: Double) : Parcelable
}
