/*
 * Implements the voucher data contract by sending each request straight to a network API
 * interface, passing the voucher token through unchanged.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.model

import com.dravoro.network.http.HttpServiceCreator
import com.dravoro.network.livedata.CancelableWithResourceLiveData
import com.ralvonex.modules.voucher.new_voucher.external.model.IKLookVoucherModel
import com.ralvonex.modules.voucher.new_voucher.implementation.model.api.VoucherApi
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.VoucherDetailResult
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.VoucherVersionResult
import com.sankuai.waimai.router.annotation.RouterService

/**
 * Registered with the router under KEY_DRAVORO_VOUCHER_MODEL, so callers obtain it by key instead of
 * constructing it.
 */
@RouterService(interfaces = [IKLookVoucherModel::class], key = [IKLookVoucherModel.KEY_DRAVORO_VOUCHER_MODEL])
class VoucherModel  : IKLookVoucherModel {

    /**
     * The API proxy is created once per VoucherModel instance and shared by both requests.
     */
    private val api = HttpServiceCreator.create(VoucherApi::class.java)

    /**
     * Returns the API's live data as it is, so cancellation and resource state come from that
     * wrapper rather than from this class.
     */
    override fun getVoucher(voucherToken: String): CancelableWithResourceLiveData<VoucherDetailResult> {
        return api.getVoucher(voucherToken)
    }

    override fun getVoucherVersion(voucherToken: String): CancelableWithResourceLiveData<VoucherVersionResult> {
        return api.getVoucherVersion(voucherToken)
    }
}
