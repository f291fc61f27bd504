/*
 * Models a parcelable redeem component result: titles and a description, plus groups that each
 * list code entries under an optional header.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component

import android.os.Parcelable
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseComponentResult
import kotlinx.parcelize.Parcelize

@Parcelize
data class VoucherRedeem2Result(
    val title: String,
    val title_en: String,
    val redeem_desc: String,
    val groups: List<RailCodeGroup>?
) : Parcelable, BaseComponentResult() {

    @Parcelize
    data class RailCodeGroup(
        val header: String?,
        val voucher_code_infos: List<RailCodeInfo>?
    ) : Parcelable

    /**
     * Only the number is required; the description may be null.
     */
    @Parcelize
    data class RailCodeInfo(
        val desc: String?,
        val voucher_number: String
    ) : Parcelable

}
