/*
 * Holds a titled, possibly null list of staff entries as a parcelable component result.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component

import android.os.Parcelable
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseComponentResult
import kotlinx.parcelize.Parcelize

@Parcelize
data class ServiceStaffResult(
    val title: String,
    val title_en: String,
    val people: List<People>?
) : BaseComponentResult() {

    @Parcelize
    data class People(
        val info_list: List<String>?,
        val name: String
    ) : Parcelable
}
