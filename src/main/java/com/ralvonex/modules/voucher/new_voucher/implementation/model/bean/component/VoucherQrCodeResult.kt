/*
 * Parcelable component result holding a voucher's main code, sub-code list, offline redemption
 * info and sub-code display flag, and turning its numeric type into a RedeemMethod.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component

import android.os.Parcelable
import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseComponentResult
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.RedeemMethod
import kotlinx.parcelize.Parcelize

@Parcelize
data class VoucherQrCodeResult(
    val type: Int,
    var main_code: VoucherCodeBean.CodeInfo?,
    var voucher_code_infos: ArrayList<VoucherCodeBean.CodeInfo>?,
    val offline_redeem_info: OfflineInfo?,
    val show_sub_code_first: Boolean?
) : BaseComponentResult() {

    /**
     * Logs type before mapping it; the result depends only on type, not on whether main_code or
     * voucher_code_infos are filled.
     */
    fun getRedeemMethod(): RedeemMethod {
        LogUtil.d("VoucherBean", "redeem method = $type")
        return when (type) {
            1 -> {
                //only main code
                RedeemMethod.OnlyMainCode
            }
            2 -> {
                //both
                RedeemMethod.MainAndUnitCode
            }
            3 -> {
                //only unit code
                RedeemMethod.OnlyUnitCode
            }
            else -> {
                // Any other value, such as 0 or 4, falls back to main code only.
                RedeemMethod.OnlyMainCode
            }
        }
    }


    @Parcelize
    data class OfflineInfo(
        val title: String,
        val title_en: String,
        val redeem_item_list: List<VoucherCodeBean.RedeemItem>?
    ) : Parcelable
}
