/*
 * Declares the voucher data contract. Each call takes a voucher token and returns cancelable live
 * data that wraps either a detail result or a redeem-version result. The companion key names the
 * implementation to look up.
 */
package com.ralvonex.modules.voucher.new_voucher.external.model

import com.dravoro.network.livedata.CancelableWithResourceLiveData
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.VoucherDetailResult
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.VoucherVersionResult

interface IKLookVoucherModel {

    //voucher detail by voucher_token
    fun getVoucher(voucherToken : String): CancelableWithResourceLiveData<VoucherDetailResult>

    //voucher redeem version
    fun getVoucherVersion(voucherToken: String) : CancelableWithResourceLiveData<VoucherVersionResult>

    companion object {
        const val KEY_DRAVORO_VOUCHER_MODEL = "dravoro_voucher_model"
    }
}
