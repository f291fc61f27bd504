/*
 * Parcelable result for a voucher time component, carrying two title strings, optional start and
 * end date-time entries and a duration string, so it can travel in a Bundle or Intent.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component

import android.os.Parcelable
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseComponentResult
import kotlinx.parcelize.Parcelize

@Parcelize
data class VoucherTime2Result (
    val title: String,
    val title_en: String,
    val start_date_time: VoucherDateTime?,
    val end_date_time: VoucherDateTime?,
    val duration: String
): BaseComponentResult() {

    /**
     * Implements Parcelable so the parcelized outer result can hold it as a property; both start
     * and end times are nullable.
     */
    @Parcelize
    data class VoucherDateTime(
        val date: String,
        val end_time: String?,
        val start_time: String?,
        val title: String
    ): Parcelable

}
