/*
 * Retrofit endpoints for voucher data. Both send the token as the voucher_token query parameter
 * and return the parsed body inside a cancelable LiveData.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.model.api

import com.dravoro.network.livedata.CancelableWithResourceLiveData
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.VoucherDetailResult
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.VoucherVersionResult
import retrofit2.http.GET
import retrofit2.http.Query

interface VoucherApi {
  /**
   * 获取voucher版本
   */
  @GET("/v1/order/voucher/attrs/version")
  fun getVoucherVersion(@Query("voucher_token") voucherToken: String): CancelableWithResourceLiveData<VoucherVersionResult>

  /**
   * Fetches the voucher detail, parsed as VoucherDetailResult, from a different path than the
   * version query.
   */
  @GET("/v1/usrcsrv/voucher")
  fun getVoucher(@Query("voucher_token") voucherToken: String): CancelableWithResourceLiveData<VoucherDetailResult>
}
