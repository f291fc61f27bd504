/*
 * Re-queries pre-booking info for a booking view model that already has some and turns the answer
 * into a price-check outcome. The coroutine reads the ids from owner.preBookingBean and awaits
 * PreBookingQueryCall. It then compares the previously selected total price with the matching rate
 * in the new answer. The outcome goes to checkPreBookingLoadingStateData as a Pair of
 * PriceCheckState and info, moving from LoadingState to Success, ReadyState or Failure and then
 * IdleState. The new rate and info are also written to currentPricesInfoData and
 * preBookingInfoData.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.activity

import com.dravoro.base_platform.async.coroutines.AsyncScope
import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.biz.PriceSelector
import com.ralvonex.modules.hotel.api.external.model.HotelBookingModel
import com.ralvonex.modules.hotel.api.external.model.HotelPreBookingInfo
import com.ralvonex.modules.hotel.api.external.model.PriceCheckState
import com.ralvonex.modules.hotel.api.external.model.PriceDiffInfo
import com.ralvonex.modules.hotel.api.external.model.StockState
import com.ralvonex.modules.hotel.api.implementation.ui.activity.HotelConfirmBookingPageActivity

internal class CheckPreBookingInfoCoroutine(private val owner: HotelConfirmBookingPageActivity.BookingViewModel) {
    suspend operator fun AsyncScope.invoke() {
        // Nothing is re-checked until initial pre-booking info exists, and this early return
        // leaves the loading state untouched.
        if (owner.preBookingInfo.value == null) {
            return
        }
        // A missing supplier id is sent as -1.
        val supplierId = owner.preBookingBean.supplierId ?: -1L
        val hotelId = owner.preBookingBean.hotelId
        val packageId = owner.preBookingBean.packageId
        val rateToken = owner.preBookingBean.rateToken
        owner.checkPreBookingLoadingStateData.value = HotelConfirmBookingPageActivity.BookingViewModel.BookingUiState.LoadingState
        // A null result, as when the view model has no booking model, matches no branch below, so
        // only the final IdleState follows LoadingState.
        val result = await(PreBookingQueryCall(owner, supplierId, hotelId, packageId, rateToken))

        if (result is HotelBookingModel.PreBookingResult.PreBookingEmpty) {
            owner.checkPreBookingLoadingStateData.value = HotelConfirmBookingPageActivity.BookingViewModel.BookingUiState.ReadyState
        } else if (result is HotelBookingModel.PreBookingResult.PreBookingSuccess) {
            LogUtil.d(TAG, "checkPreBookingInfo -> succeed with pre booking info = ${result.preBookingInfo}")
            // This is captured before updateCurrentPricesInfo below, so pricesInfo keeps the
            // previously selected price that serves as the baseline.
            val pricesInfo = owner.currentPricesInfo.value
            val rateId = pricesInfo?.rateId
            val supId: Long? = pricesInfo?.quote?.supplierId
            // This is given the old rateId and supplier id and the new rate list. When it returns
            // null, the current price is left as it was and curTotalPrice below is null.
            val curInfo = PriceSelector.selectPrice(rateId, supId, result.preBookingInfo?.roomRateList)
            curInfo?.let { owner.updateCurrentPricesInfo(it) }
            val state: PriceCheckState
            val obj: HotelPreBookingInfo?
            val roomRateList = result.preBookingInfo?.roomRateList
            if (roomRateList == null || roomRateList.isEmpty()) {
                state = PriceCheckState.StockStateResult(StockState.AllNone)
                obj = null
            } else {
                val preTotalPrice = pricesInfo?.totalPrice?.toFloatOrNull()
                val curTotalPrice = curInfo?.totalPrice?.toFloatOrNull()
                val preRoomRateList = result.preBookingInfo?.roomRateList
                if (preRoomRateList == null || preRoomRateList.isEmpty()) {
                    LogUtil.w(TAG, "checkPreBookingInfo -> preBookingInfo.roomRateList.isNullOrEmpty")
                    owner.preBookingInfoData.value = result.preBookingInfo
                    state = PriceCheckState.StockStateResult(StockState.AllNone)
                    obj = null
                } else {
                    // Either total is null when it is missing or cannot be parsed as a float. In
                    // that case the first new rate becomes current and the outcome is CurrNone.
                    if (preTotalPrice == null || curTotalPrice == null) {
                        LogUtil.w(TAG, "checkPreBookingInfo -> preTotalPrice = $preTotalPrice, curTotalPrice = $curTotalPrice")
                        owner.preBookingInfoData.value = result.preBookingInfo
                        val first = preRoomRateList.firstOrNull()
                        if (first != null) {
                            owner.currentPricesInfoData.value = first
                            state = PriceCheckState.StockStateResult(StockState.CurrNone)
                            obj = null
                        } else {
                            state = PriceCheckState.StockStateResult(StockState.AllNone)
                            obj = null
                        }
                    } else if (curTotalPrice == preTotalPrice) {
                        owner.preBookingInfoData.value = result.preBookingInfo
                        state = PriceCheckState.PriceCheckSame()
                        // Read back from owner.preBookingInfo after the store above.
                        obj = owner.preBookingInfo.value
                    } else {
                        // Only a rise of at least 3% counts as higher
                        val isHigher = !(curTotalPrice < preTotalPrice || (curTotalPrice - preTotalPrice) / preTotalPrice < 0.03f)
                        owner.preBookingInfoData.value = result.preBookingInfo
                        // The currency comes from the previous quote first, then from the new one,
                        // and is empty if neither has one.
                        val currency = pricesInfo?.quote?.currency ?: (curInfo?.quote?.currency ?: "")
                        val curTotalDisplay = curInfo?.totalPrice ?: ""
                        state = PriceCheckState.PriceChangedResult(
                            PriceDiffInfo(
                                currency,
                                pricesInfo?.totalPrice ?: "",
                                curTotalDisplay,
                                isHigher
                            )
                        )
                        obj = owner.preBookingInfo.value
                    }
                }
            }
            // Each path through the success branch assigns both state and obj before this single
            // publish.
            owner.checkPreBookingLoadingStateData.value = HotelConfirmBookingPageActivity.BookingViewModel.BookingUiState.Success(Pair(state, obj))
        } else if (result is HotelBookingModel.PreBookingResult.PreBookingError) {
            owner.checkPreBookingLoadingStateData.value = HotelConfirmBookingPageActivity.BookingViewModel.BookingUiState.Failure(result.tips ?: "")
            LogUtil.w(TAG, "checkPreBookingInfo -> failed: error msg = ${result.tips}")
        }
        // Every path after the await reaches this line, so each outcome state is immediately
        // followed by IdleState.
        owner.checkPreBookingLoadingStateData.value = HotelConfirmBookingPageActivity.BookingViewModel.BookingUiState.IdleState
    }

    companion object {
        private const val TAG = "HotelConfirmBookingPageActivityViewModel"
    }
}
