/*
 * Models a response whose nullable result holds the integer voucher_version, extending
 * BaseResponseBean.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.model.bean

import com.dravoro.network.http.bean.BaseResponseBean

data class VoucherVersionResult(val result: Result?) : BaseResponseBean() {
    data class Result(val voucher_version: Int)
}
