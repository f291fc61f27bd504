/*
 * Carries a two-level list: each Location holds its own LocationInfo entries, and either list may
 * be null.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component

import android.os.Parcelable
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseComponentResult
import kotlinx.parcelize.Parcelize

@Parcelize
data class VoucherLocation2Result(val locations: List<Location>?) : BaseComponentResult() {
    @Parcelize
    data class LocationInfo(val title: String, val title_en: String, val content: String) : Parcelable

    @Parcelize
    data class Location(val title: String, val title_en: String, val info_list: List<LocationInfo>?) : Parcelable
}
