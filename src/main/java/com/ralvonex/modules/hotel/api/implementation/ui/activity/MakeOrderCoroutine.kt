/*
 * Runs the hotel place-order flow as suspend extensions on PlaceOrderViewModel. It first verifies
 * the current price with the settlement API and posts the booking only when the price comes back
 * unchanged. Each outcome is written to orderLoadingLive as an OrderState: an error state for an
 * expired token, sold-out stock, a price change or a failure, or a success state that carries the
 * hotel order status. Both remote calls go through the given AsyncScope's await. They read
 * currentPricesInfo, preBookingInfo and settlementApi at call time. makeOrder is the entry point
 * and wraps the flow in state resets.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.activity

import base.affiliate.external.service.AffiliateService
import com.dravoro.base_platform.async.coroutines.AsyncScope
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.ralvonex.modules.hotel.api.external.model.HotelBookingBedTypeOption
import com.ralvonex.modules.hotel.api.external.model.HotelBookingModel.BookingRequest
import com.ralvonex.modules.hotel.api.external.model.HotelBookingModel.BookingResult
import com.ralvonex.modules.hotel.api.external.model.HotelBookingModel.PriceVerifyRequest
import com.ralvonex.modules.hotel.api.external.model.HotelBookingModel.PriceVerifyResult
import com.ralvonex.modules.hotel.api.external.model.PriceCheckResult
import com.ralvonex.modules.hotel.api.implementation.ui.activity.HotelBookingPlaceOrderPageActivity.PlaceOrderViewModel
import com.ralvonex.modules.settlement.external.bean.PriceInfo

private const val TAG = "HotelBookingPlaceOrderPageActivityViewModel"

internal suspend fun PlaceOrderViewModel.makeOrder(
    scope: AsyncScope,
    bedTypeOption: HotelBookingBedTypeOption,
    rateGroup: String,
    shoppingCartId: String,
    accountInfo: com.dravoro.base.business.widget.account_info_view.AccountInfosBean,
    checkInPersonList: List<com.dravoro.booking_external.bean.CheckInPersonInfo>,
    specialRequirements: List<HotelBookingSpecialBean>,
    otherRequest: String,
    priceInfo: PriceInfo,
) {
    // Resets the state before the remote calls. If submitOrder returns without setting a state,
    // NoneOrderState stays until the next line.
    orderLoadingLive.value = PlaceOrderViewModel.OrderState.NoneOrderState
    submitOrder(
        scope,
        bedTypeOption = bedTypeOption,
        rateGroup = rateGroup,
        shoppingCartId = shoppingCartId,
        accountInfo = accountInfo,
        checkInPersonList = checkInPersonList,
        specialRequirements = specialRequirements,
        otherRequest = otherRequest,
        priceInfo = priceInfo
    )
    // Runs after submitOrder has returned, so any outcome state that submitOrder set is replaced
    // by InitOrderState.
    orderLoadingLive.value = PlaceOrderViewModel.OrderState.InitOrderState
}

private suspend fun PlaceOrderViewModel.submitOrder(
    scope: AsyncScope,
    bedTypeOption: HotelBookingBedTypeOption,
    rateGroup: String,
    shoppingCartId: String,
    accountInfo: com.dravoro.base.business.widget.account_info_view.AccountInfosBean,
    checkInPersonList: List<com.dravoro.booking_external.bean.CheckInPersonInfo>,
    specialRequirements: List<HotelBookingSpecialBean>,
    otherRequest: String,
    priceInfo: PriceInfo,
) {
    // The block yields null when settlementApi is unset. Fields missing from currentPricesInfo
    // fall back to an empty string or a count of zero.
    val verifyPriceResult = scope.await {
        val api = settlementApi ?: return@await null
        api.verifyPrice(PriceVerifyRequest(
            currentPricesInfo.value?.quote?.supplierId.toString(),
            preBookingInfo.baseRoomInfo.roomId,
            currentPricesInfo.value?.rateId.toString(),
            roomFilter,
            currentPricesInfo.value?.totalPrice ?: "",
            currentPricesInfo.value?.availableCount ?: 0,
            bedTypeOption.checkToken, currency,
            currentPricesInfo.value?.hotelBookingFees?.originalCurrency ?: "",
            currentPricesInfo.value?.hotelBookingFees?.originalTotalPrice ?: "",
            preBookingInfo.baseRoomInfo.hotelId.toString(),
            currentPricesInfo.value?.identifierToken ?: "",
            rateGroup
        ))
    }

    // An expired token is checked first and ends the flow with TokenExpiredState, before the
    // general non-success branch runs.
    if (verifyPriceResult is PriceVerifyResult.PriceVerifyTokenExpired) {
        orderLoadingLive.value = PlaceOrderViewModel.OrderState.OrderErrorState.TokenExpiredState
        return
    }

    // Covers null and every result type other than success. Only PriceVerifyFailed sets an error
    // state, using its code and tips. The other cases return and leave the state as it was.
    if (verifyPriceResult !is PriceVerifyResult.PriceVerifySuccess) {
        if (verifyPriceResult is PriceVerifyResult.PriceVerifyFailed) {
            LogUtil.d(TAG, "makeOrder -> verify price failed with error = ${verifyPriceResult.tips}")
            orderLoadingLive.value = PlaceOrderViewModel.OrderState.OrderErrorState.NormalErrorState(verifyPriceResult.errorCode, verifyPriceResult.tips)
        }
        return
    }

    LogUtil.d(TAG, "makeOrder -> verify price succeed with data = $verifyPriceResult")

    // The affiliate service is resolved here, and its id and extra JSON string go into the booking
    // request.
    val affiliateService = KRouter.get().getService(AffiliateService::class.java, "KAffiliateService")

    // Each price-check outcome other than PriceCheckSame sets its own error state and returns. The
    // booking call below is therefore reached only with an unchanged price.
    when (val change = verifyPriceResult.priceChangedState) {
        is PriceCheckResult.PriceCheckSame -> {}
        is PriceCheckResult.StockStateResult -> {
            orderLoadingLive.value = PlaceOrderViewModel.OrderState.OrderErrorState.SoldOutState
            return
        }
        is PriceCheckResult.PriceChangedResult -> {
            orderLoadingLive.value = PlaceOrderViewModel.OrderState.OrderErrorState.PriceChangedState(
                change.changedInfo.currency, change.changedInfo.src, change.changedInfo.dest
            )
            return
        }
        is PriceCheckResult.PriceChangedTipsResult -> {
            orderLoadingLive.value = PlaceOrderViewModel.OrderState.OrderErrorState.PriceChangedTipsState
            return
        }
        is PriceCheckResult.PriceCheckFailed -> {
            orderLoadingLive.value = PlaceOrderViewModel.OrderState.OrderErrorState.PostFailedState
            return
        }
        // Only an unchanged price goes on to the booking.
        else -> return
    }

    val promoCore = promoCode ?: ""
    val promoSrv = srvPromoCode ?: ""
    // Joins the two promo codes with the server code first. promoCode "A" with srvPromoCode "B"
    // gives "B,A". Only "A" set gives "A", only "B" set gives "B", and neither set gives an empty
    // string.
    val promo = if (promoCore.isNotEmpty() && promoSrv.isNotEmpty()) "$promoSrv,$promoCore"
                else if (promoCore.isEmpty()) promoSrv
                else promoCore

    // The block yields null when the current prices info or settlementApi is missing. The cast to
    // PriceCheckSame holds because the when above returned for every other case. A null booking
    // token is sent as an empty string. The gift card guid is sent only when useGiftCard is set.
    val postBookingResult = scope.await {
        val pricesInfo = currentPricesInfo.value ?: return@await null
        val api = settlementApi ?: return@await null
        api.postBookingHotelRoom(BookingRequest(
            shoppingCartId, preBookingInfo, pricesInfo, roomFilter, accountInfo,
            checkInPersonList, pricesInfo.hotelBookingFees.roomFees.roomTotalFeesList,
            bedTypeOption, specialRequirements, otherRequest, priceInfo, promo,
            useCredit, if (useGiftCard) priceInfo.giftcard_info?.giftcard_guid else null,
            pricesInfo.hotelBookingFees.originalCurrency,
            pricesInfo.hotelBookingFees.originalTotalPrice,
            (verifyPriceResult.priceChangedState as PriceCheckResult.PriceCheckSame).bookingToken ?: "",
            pricesInfo.identifierToken, affiliateService.affiliateId, affiliateService.aidExtraJsonString, rateGroup
        ))
    }

    // Each booking outcome maps to one state: an expired token, a success with the hotel order
    // status, or a normal error with the failure's code and message.
    when (postBookingResult) {
        is BookingResult.BookingTokenExpired -> {
            orderLoadingLive.value = PlaceOrderViewModel.OrderState.OrderErrorState.TokenExpiredState
        }
        is BookingResult.BookingSuccess -> {
            LogUtil.d(TAG, "makeOrder -> succeed with data = ${postBookingResult.hotelOrderStatus}")
            orderLoadingLive.value = PlaceOrderViewModel.OrderState.SuccessOrderState(postBookingResult.hotelOrderStatus)
        }
        is BookingResult.BookingFailure -> {
            LogUtil.w(TAG, "makeOrder -> failed with error = ${postBookingResult.errorCode}:${postBookingResult.errorMsg}")
            orderLoadingLive.value = PlaceOrderViewModel.OrderState.OrderErrorState.NormalErrorState(postBookingResult.errorCode, postBookingResult.errorMsg)
        }
        // A null result, as when the prices info or the API was missing, sets no outcome state.
        null -> return
    }
}
