/*
 * Carries a titled, possibly null list of passengers as a component result; @Parcelize generates
 * the parceling code so it can travel in a Bundle.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component

import android.os.Parcelable
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseComponentResult
import kotlinx.parcelize.Parcelize

@Parcelize
data class PassengerInfoResult(
    val title: String,
    val title_en: String,
    val passengers: List<Passenger>?
) : BaseComponentResult() {

    @Parcelize
    data class Passenger(
        val info_list: List<String>?,
        val name: String,
        val seat: String?,
        val type: String?
    ) : Parcelable
}
