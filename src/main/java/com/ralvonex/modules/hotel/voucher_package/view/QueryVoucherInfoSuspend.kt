/*
 * Fetches the voucher detail and, on success, stores it and then runs the settlement query, so
 * both requests happen in one loading cycle. The loading state is set to Loading before the await.
 * On error it becomes Failure, carrying the result's code and message, and no settlement query is
 * made.
 */
package com.ralvonex.modules.hotel.voucher_package.view

import com.dravoro.base_platform.async.coroutines.AsyncScope
import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.business.hotel.voucher.repository.CouponHelper.PreBookingResult
import com.ralvonex.modules.hotel.voucher_package.view.HotelVoucherBookingPlaceOrderActivity.HotelVoucherBookingPlaceOrderActivityViewModel

/**
 * 请求券包信息 和 结算信息
 */
internal class QueryVoucherInfoSuspend(private val viewModel: HotelVoucherBookingPlaceOrderActivityViewModel, val currency: String) {

    suspend operator fun invoke(scope: AsyncScope) {
        viewModel.loadingState.value = HotelVoucherBookingPlaceOrderActivityViewModel.LoadingState.Loading
        when (val result = scope.await(QueryVoucherDetailCall(this))) {
            is PreBookingResult.Success -> {
                LogUtil.d(
                    "HotelVoucherBookingPlaceOrderActivityViewModel",
                    "queryVoucherDetail -> succeed with pre booking info = " + result.voucherDetail
                )
                viewModel.voucherDetail.value = result.voucherDetail
                // If the rate info or base info is missing, the product and rate plan ids are set
                // to empty strings, never null.
                viewModel.productId = result.voucherDetail.rateInfo?.productId ?: ""
                viewModel.ratePlanId = result.voucherDetail.baseInfo?.ratePlanId ?: ""
                // Runs only after the detail and ids are stored. It passes no coupon code and
                // forwards the currency given at construction.
                viewModel.querySettlementInfoInternal(false, null, false, currency)
            }

            is PreBookingResult.Error -> {
                LogUtil.w(
                    "HotelVoucherBookingPlaceOrderActivityViewModel",
                    "queryPreBookingInfo -> failed: error msg = " + result.errorMsg
                )
                viewModel.loadingState.value =
                    HotelVoucherBookingPlaceOrderActivityViewModel.LoadingState.Failure(result.errorCode, result.errorMsg)
            }
        }
    }
}
