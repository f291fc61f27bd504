/*
 * Runs the settlement query and copies its outcome into the view model. On success it stores the
 * cart guid, sale rate text, price info, gift card list, coupon detail, traveller info and voucher
 * token. It then works out the credit, promo and gift card choices again from what the server
 * reports, and sets loadingState to Success. LoginRequired and Failure only set loadingState, and
 * a null result changes nothing. PlaceHotelVoucherBookingCall and the next QuerySettlementInfoCall
 * read the values stored here.
 */
package com.ralvonex.modules.hotel.voucher_package.view

import com.dravoro.base_platform.async.coroutines.AsyncScope
import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.modules.hotel.voucher_package.extermal.HotelVoucherBookingModel

/**
 * The constructor values are the user's requested choices. QuerySettlementInfoCall reads them from
 * here rather than from the view model's last confirmed values.
 */
class QuerySettlementInfoCoroutine(
        val viewModel: HotelVoucherBookingPlaceOrderActivity.PlaceOrderViewModel,
        val currency: String,
        val promoCode: String,
        val useGiftCard: Boolean,
        val useCredit: Boolean
) {

    suspend fun AsyncScope.run() {
        // await runs the blocking call and resumes here with its result.
        when (val result = await(QuerySettlementInfoCall(this@QuerySettlementInfoCoroutine))) {
            is HotelVoucherBookingModel.SettlementInfoResult.Success -> {
                LogUtil.d(
                        "HotelVoucherBookingPlaceOrderActivityViewModel",
                        "querySettlementInfoInternal -> query settlement succeed with data = $result"
                )
                // 设置 shoppingCartId
                viewModel.shoppingCartId = result.hotelTravellerInfo.shoppingCartGuid
                viewModel.saleRateDesc.value = result.hotelTravellerInfo.saleRateDesc
                // 保存查询到的 priceInfo
                viewModel.priceInfo = result.priceInfo
                viewModel.giftCardInfoList = result.giftCardInfoList
                viewModel.eventCouponDetail = result.eventCouponDetail
                // 人员信息
                viewModel.accountInfosBean = result.hotelTravellerInfo.travellerInfo
                // 处理 useCredit
                viewModel.useCredit = viewModel.priceInfo?.credit_info?.let {
                    // Credit stays on only if the user asked for it and the server reports
                    // is_enable == 1. For example, useCredit true with is_enable 0 gives false,
                    // and with no credit_info it is false as well.
                    it.is_enable == 1 && useCredit
                } ?: false
                // 处理 promo
                viewModel.promoCode = viewModel.priceInfo?.coupon_info?.coupon_code
                // 处理 useGift
                viewModel.useGiftCard = viewModel.priceInfo?.giftcard_info?.let {
                    // The same rule as credit: the gift card is used only when it is requested and
                    // the server enables it.
                    it.is_enable == 1 && useGiftCard
                } ?: false
                // 记录当前使用的货币
                viewModel.currency = currency
                viewModel.voucherToken = result.hotelTravellerInfo.voucherToken
                // These three amounts are overwritten only when the response has them. Otherwise
                // the earlier values remain and are sent again by the next query.
                viewModel.priceInfo?.coupon_info?.coupon_discount?.let {
                    viewModel.couponDiscount = it
                }
                viewModel.priceInfo?.credit_info?.credit_use_amount?.let {
                    viewModel.creditUseAmount = it
                }
                viewModel.priceInfo?.giftcard_info?.amount?.let {
                    viewModel.giftcardAmount = it
                }
                viewModel.priceInfo?.total_amount?.let {
                    viewModel.totalAmount.value = it
                }
                // Set after the fields above are written, so a Success observer can read them.
                // saleRateDesc and totalAmount have already emitted by this point.
                viewModel.loadingState.value = HotelVoucherBookingPlaceOrderActivity.PlaceOrderViewModel.LoadingState.Success
            }
            is HotelVoucherBookingModel.SettlementInfoResult.LoginRequired -> {
                LogUtil.d(
                        "HotelVoucherBookingPlaceOrderActivityViewModel",
                        "querySettlementInfoInternal -> nologin"
                )
                viewModel.loadingState.value = HotelVoucherBookingPlaceOrderActivity.PlaceOrderViewModel.LoadingState.LoginRequired
            }
            is HotelVoucherBookingModel.SettlementInfoResult.Failure -> {
                LogUtil.w(
                        "HotelVoucherBookingPlaceOrderActivityViewModel",
                        "querySettlementInfoInternal -> query settlement failed with error = ${result.errorCode}:${result.errorMsg}"
                )
                // The view model fields are left unchanged on failure, so the values from the last
                // success remain in place.
                viewModel.loadingState.value = HotelVoucherBookingPlaceOrderActivity.PlaceOrderViewModel.LoadingState.Failure(
                        result.errorCode,
                        result.errorMsg
                )
            }
        }
    }
}
