/*
 * Runs the pre-booking step of the hotel place-order page as a suspending job. It takes supplier,
 * hotel, package and rate token from a room-plus pre-booking bean or from the view model's current
 * selection, tracks a payment screen view, then awaits a pre-booking request. On success it stores
 * the info in the view model, picks a room rate through PriceSelector and awaits a fees request
 * for that rate. Each outcome goes to preBookingInfoLoadingLive, which moves from LoadingState to
 * a result state and back to IdleState.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.activity

import com.dravoro.base_platform.async.coroutines.AsyncScope
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.eventtrack.ga.GaEventTracker
import com.dravoro.eventtrack.ga.constant.ScreenConstant
import com.dravoro.hotel_external.bean.HotelRoomFilter
import com.ralvonex.biz.PriceSelector
import com.ralvonex.modules.hotel.api.external.model.HotelBookingModel
import com.ralvonex.modules.hotel.api.external.model.PreBookingBean
import com.ralvonex.modules.hotel.api.implementation.ui.activity.HotelBookingPlaceOrderPageActivity.HotelBookingPlaceOrderPageActivityViewModel.LoadState

/**
 * Job to handle querying pre-booking info
 */
class QueryPreBookingInfoJob(
    private val viewModel: HotelBookingPlaceOrderPageActivity.HotelBookingPlaceOrderPageActivityViewModel,
    private val preBookingBean: PreBookingBean?,
    private val filter: HotelRoomFilter?,
    private val currency: String
) {

    suspend operator fun invoke(scope: AsyncScope) {
        val preBookingBean = preBookingBean

        val supplierId: Long?
        val hotelId: String?
        val packageId: String?
        val rateToken: String?
        if (preBookingBean != null && preBookingBean.isRoomPlus()) {
            // In the room-plus case a missing supplier id becomes -1, and the bean also seeds the
            // view model's room filter (DEFAULT when none is given) and preBookingParams.
            supplierId = preBookingBean.supplierId ?: -1
            hotelId = preBookingBean.hotelId
            packageId = preBookingBean.packageId
            rateToken = preBookingBean.rateToken
            viewModel.roomFilter = filter ?: HotelRoomFilter.DEFAULT
            viewModel.preBookingParams = preBookingBean
        } else {
            supplierId = viewModel.currentPricesInfo.value?.quote?.supplierId
            // toString on a null id gives the text "null", so hotelId and packageId are never null
            // in this branch.
            hotelId = viewModel.preBookingInfo.baseRoomInfo?.hotelId.toString()
            packageId = viewModel.currentPricesInfo.value?.rateId.toString()
            rateToken = viewModel.preBookingParams.rateToken
        }

        // Every path below, including the early returns, ends by setting IdleState, so observers
        // see LoadingState, an optional result, then IdleState.
        viewModel.preBookingInfoLoadingLive.value = LoadState.LoadingState
        tracker(hotelId, supplierId)

        // The result is handled as success, empty or error; an empty result is published as
        // NotLoginState, not as a failure.
        when (val result = scope.await(PreBookingInfoRequestFunction(this@QueryPreBookingInfoJob))) {
            is HotelBookingModel.PreBookingResult.PreBookingSuccess -> {
                LogUtil.d("HotelBookingPlaceOrderPageActivityViewModel", "queryPreBookingInfo -> succeed with pre booking info = ${result.preBookingInfo}")
                val pricesInfo = result.preBookingInfo
                // A success without info is still published as SuccessState with three nulls, then
                // reset, and the fees step is skipped.
                if (pricesInfo == null) {
                    viewModel.preBookingInfoLoadingLive.value = LoadState.SuccessState(Triple(null, null, null))
                    viewModel.preBookingInfoLoadingLive.value = LoadState.IdleState
                    return
                } else {
                    viewModel.preBookingInfo = pricesInfo
                    // For room-plus bookings the default is the rate whose id equals packageId
                    // when the returned hotel id matches hotelId, else the first rate; e.g. with
                    // packageId "R2" and rates R1, R2 it picks R2, and on a hotel id mismatch it
                    // picks R1.
                    if (preBookingBean != null && preBookingBean.isRoomPlus()) {
                        // 设置默认选中值
                        val pricesInfo = pricesInfo.roomRateList?.find {
                            pricesInfo.baseRoomInfo?.hotelId.toString() == hotelId && it.rateId == packageId
                        } ?: pricesInfo.roomRateList?.firstOrNull()
                        if (pricesInfo != null) {
                            viewModel.updateCurrentPricesInfo(pricesInfo)
                        }
                    }
                }

                // These ids are read after the default above may have replaced the current rate,
                // so PriceSelector matches against that choice.
                val rid = viewModel.currentPricesInfo.value?.rateId
                val supplierId = viewModel.currentPricesInfo.value?.quote?.supplierId
                val selectedPricesInfo = PriceSelector.selectPrice(rid, supplierId, pricesInfo.roomRateList)
                // A null choice ends the job with the same empty SuccessState as a missing info.
                if (selectedPricesInfo != null) {
                    viewModel.updateCurrentPricesInfo(selectedPricesInfo)
                } else {
                    viewModel.preBookingInfoLoadingLive.value = LoadState.SuccessState(Triple(null, null, null))
                    viewModel.preBookingInfoLoadingLive.value = LoadState.IdleState
                    return
                }

                // The fees result's SuccessState data fills the second and third parts of the
                // published triple, after the stored pre-booking info.
                val bookLoadState = scope.await(PriceFeesFunction(selectedPricesInfo, this@QueryPreBookingInfoJob, scope, result))
                when (bookLoadState) {
                    // A null fees result is only logged, and any other state type is ignored, so
                    // the page goes straight from LoadingState to IdleState.
                    null -> LogUtil.w("HotelBookingPlaceOrderPageActivityViewModel", "queryPreBookingInfo -> query settlement info response is NULL")
                    is LoadState.NotLoginState -> viewModel.preBookingInfoLoadingLive.value = LoadState.NotLoginState
                    is LoadState.SuccessState -> viewModel.preBookingInfoLoadingLive.value = LoadState.SuccessState(Triple(viewModel.preBookingInfo, bookLoadState.data.first, bookLoadState.data.second))
                    is LoadState.FailureState -> viewModel.preBookingInfoLoadingLive.value = LoadState.FailureState(bookLoadState.errorCode, bookLoadState.errorMsg)

                    else -> {

                    }
                }
            }


            is HotelBookingModel.PreBookingResult.PreBookingEmpty -> viewModel.preBookingInfoLoadingLive.value = LoadState.NotLoginState

            is HotelBookingModel.PreBookingResult.PreBookingError -> {
                LogUtil.w("HotelBookingPlaceOrderPageActivityViewModel", "queryPreBookingInfo -> failed: error msg = ${result.tips}")
                // Only the tips text is carried; the error code keeps its default.
                viewModel.preBookingInfoLoadingLive.value = LoadState.FailureState(errorMsg = result.tips)
            }
        }
        viewModel.preBookingInfoLoadingLive.value = LoadState.IdleState
    }

    /**
     * The hotel id is sent as is, while a null supplier id is sent as "NA".
     */
    private fun tracker(hotelId: String?, supplierId: Long?) {
        val params = mapOf(
            "page_name" to "Payment Page",
            "vertical_type" to "Hotel API",
            "hotel_id" to hotelId,
            "hotel_supplier" to (supplierId?.toString() ?: "NA"),
        )

        GaEventTracker.pushScreenName(ScreenConstant.PAYMENT_SCREEN, params)
    }
}
