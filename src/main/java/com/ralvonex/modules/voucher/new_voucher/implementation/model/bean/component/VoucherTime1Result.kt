/*
 * Models a parcelable time component result: titles, a list of dated time entries and a list of
 * description strings, where both lists may be null.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component

import android.os.Parcelable
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseComponentResult
import kotlinx.parcelize.Parcelize

@Parcelize
data class VoucherTime1Result(
    val title: String,
    val title_en: String,
    val date_time_list: List<VoucherTime1>?,
    val desc_list: List<String>?
) : Parcelable, BaseComponentResult() {

    /**
     * Name, type and start date are required, while the times and the end date may be null.
     */
    @Parcelize
    data class VoucherTime1(
        val end_date: String?,
        val end_time: String?,
        val name: String,
        val start_date: String,
        val start_time: String?,
        val type: String
    ) : Parcelable

}
