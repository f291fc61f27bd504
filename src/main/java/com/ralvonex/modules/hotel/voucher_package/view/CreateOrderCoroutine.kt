/*
 * Places the hotel voucher order as one coroutine step and reports progress through the view
 * model's createOrderState. It sets Loading, fetches the affiliate service from KRouter, and hands
 * PlaceHotelVoucherBookingCall to await. The result becomes Success (carrying the order status),
 * LoginRequired or Failure (carrying code and message). Once the call returns, the state is reset
 * to Idle, so observers see Loading, then the outcome, then Idle.
 */
package com.ralvonex.modules.hotel.voucher_package.view

import com.dravoro.affiliate.external.AffiliateService
import com.dravoro.base.business.widget.account_info_view.AccountInfosBean
import com.dravoro.base_platform.async.coroutines.AsyncScope
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.ralvonex.modules.settlement.external.bean.PriceInfo
import com.ralvonex.modules.hotel.voucher_package.extermal.HotelVoucherBookingModel

/**
 * Carries the view model together with the account and price info that
 * PlaceHotelVoucherBookingCall reads when it builds the booking request.
 */
class CreateOrderCoroutine(
        val viewModel: HotelVoucherBookingPlaceOrderActivity.PlaceOrderViewModel,
        val accountInfo: AccountInfosBean,
        val priceInfo: PriceInfo,
) {

    /**
     * Declared as an AsyncScope extension so that await is available inside the body.
     */
    suspend fun AsyncScope.run() {
        viewModel.createOrderState.value = HotelVoucherBookingPlaceOrderActivity.PlaceOrderViewModel.CreateOrderState.Loading
        val affiliateService = KRouter.get().getService(AffiliateService::class.java,"KAffiliateService")
        // A null result, for example when the view model has no couponHelper, matches no branch,
        // so observers see only Loading followed by Idle.
        when(val result = await { PlaceHotelVoucherBookingCall(this@CreateOrderCoroutine,affiliateService).invoke() }){
            is HotelVoucherBookingModel.PreBookingResult.Success -> {
                LogUtil.d(
                        "HotelVoucherBookingPlaceOrderActivityViewModel",
                        "queryVoucherDetail -> succeed with pre booking info = ${result.hotelVoucherOrderStatus}"
                )
                viewModel.createOrderState.value = HotelVoucherBookingPlaceOrderActivity.PlaceOrderViewModel.CreateOrderState.Success(result.hotelVoucherOrderStatus)
            }
            is HotelVoucherBookingModel.PreBookingResult.LoginRequired -> {
                LogUtil.d(
                        "HotelVoucherBookingPlaceOrderActivityViewModel",
                        "queryVoucherDetail -> nologin with pre booking info "
                )
                viewModel.createOrderState.value = HotelVoucherBookingPlaceOrderActivity.PlaceOrderViewModel.CreateOrderState.LoginRequired
            }
            is HotelVoucherBookingModel.PreBookingResult.Failure -> {
                LogUtil.w(
                        "HotelVoucherBookingPlaceOrderActivityViewModel",
                        "queryPreBookingInfo -> failed: error msg = ${result.errorMsg}"
                )
                viewModel.createOrderState.value = HotelVoucherBookingPlaceOrderActivity.PlaceOrderViewModel.CreateOrderState.Failure(
                        result.errorCode,
                        result.errorMsg
                )
            }
        }
        // Runs after every branch and overwrites the outcome state, so an observer has to act on
        // Success, LoginRequired or Failure as soon as that value arrives.
        viewModel.createOrderState.value = HotelVoucherBookingPlaceOrderActivity.PlaceOrderViewModel.CreateOrderState.Idle
    }
}
