/*
 * Loads the initial pre-booking info for the confirm-booking page and picks the starting rate. It
 * logs the ids from the supplied PreBookingBean and awaits InitPreBookingQueryCall with the given
 * filter and rate group. It stores the answer in preBookingInfoData and selects the rate whose
 * rateId equals the package id, falling back to the first rate. checkPreBookingLoadingStateData
 * goes from LoadingState through Success or InitFailure to IdleState.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.activity

import com.dravoro.base_platform.async.coroutines.AsyncScope
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.hotel_external.bean.HotelRoomFilter
import com.ralvonex.modules.hotel.api.external.model.HotelBookingModel
import com.ralvonex.modules.hotel.api.external.model.PreBookingBean
import com.ralvonex.modules.hotel.api.external.model.PriceCheckState
import com.ralvonex.modules.hotel.api.implementation.ui.activity.HotelConfirmBookingPageActivity

internal class InitPreBookingCoroutine(
    private val owner: HotelConfirmBookingPageActivity.BookingViewModel,
    private val preBookingBean: PreBookingBean,
    private val filter: HotelRoomFilter?,
    private val rateGroup: String?
) {
    suspend operator fun AsyncScope.invoke() {
        // A missing supplier id is sent as -1.
        val supplierId = preBookingBean.supplierId ?: -1L
        val hotelId = preBookingBean.hotelId
        val packageId = preBookingBean.packageId
        val rateToken = preBookingBean.rateToken
        preBookingBean.isRoomPlus

        LogUtil.d(
            TAG,
            "checkPreBookingInfo -> supplier id = $supplierId, hotel id = $hotelId, package id = $packageId , rateToken = $rateToken"
        )

        owner.checkPreBookingLoadingStateData.value = HotelConfirmBookingPageActivity.BookingViewModel.BookingUiState.LoadingState
        val result = await(
            InitPreBookingQueryCall(owner, supplierId, hotelId, packageId, rateToken, filter, rateGroup)
        )

        // A null result, as when the view model has no booking model, skips both branches, and
        // only IdleState follows LoadingState.
        if (result is HotelBookingModel.PreBookingResult.PreBookingSuccess) {
            LogUtil.d(TAG, "checkPreBookingInfo -> succeed with pre booking info = ${result.preBookingInfo}")
            // This is published before the info is stored. The fallback cases below replace this
            // Success with a CurrNone or AllNone stock state.
            owner.checkPreBookingLoadingStateData.value = HotelConfirmBookingPageActivity.BookingViewModel.BookingUiState.Success(
                Pair(PriceCheckState.PriceCheckIdle, null)
            )
            owner.preBookingInfoData.value = result.preBookingInfo
            val preBookingInfo = result.preBookingInfo
            val roomRateList = preBookingInfo?.roomRateList
            val matchRate = if (preBookingInfo != null && roomRateList != null) {
                // A rate matches only if the info's base room hotel id, as a string, equals
                // hotelId and the rate's rateId equals packageId.
                roomRateList.find { preBookingInfo.baseRoomInfo.hotelId.toString() == hotelId && it.rateId == packageId }
            } else {
                null
            }
            if (matchRate != null) {
                owner.currentPricesInfoData.value = matchRate
            } else {
                // With no match, a non-empty list makes its first rate current and reports
                // CurrNone, while an empty or null list reports AllNone.
                val first = preBookingInfo?.roomRateList?.firstOrNull()
                if (first != null) {
                    owner.currentPricesInfoData.value = first
                    owner.checkPreBookingLoadingStateData.value = HotelConfirmBookingPageActivity.BookingViewModel.BookingUiState.Success(
                        Pair(PriceCheckState.StockStateResult(com.ralvonex.modules.hotel.api.external.model.StockState.CurrNone), null)
                    )
                } else {
                    owner.checkPreBookingLoadingStateData.value = HotelConfirmBookingPageActivity.BookingViewModel.BookingUiState.Success(
                        Pair(PriceCheckState.StockStateResult(com.ralvonex.modules.hotel.api.external.model.StockState.AllNone), null)
                    )
                }
            }
            // Called with the new rate list whether or not a rate matched.
            owner.trackCrossSellRate(preBookingInfo?.roomRateList, hotelId)
        } else if (result is HotelBookingModel.PreBookingResult.PreBookingError) {
            // Errors use InitFailure, which is kept apart from the Failure state used by the later
            // re-check.
            owner.checkPreBookingLoadingStateData.value = HotelConfirmBookingPageActivity.BookingViewModel.BookingUiState.InitFailure(result.tips ?: "")
            LogUtil.w(TAG, "checkPreBookingInfo -> init failed: error msg = ${result.tips}")
        }
        owner.checkPreBookingLoadingStateData.value = HotelConfirmBookingPageActivity.BookingViewModel.BookingUiState.IdleState
    }

    companion object {
        private const val TAG = "HotelConfirmBookingPageActivityViewModel"
    }
}
