package com.ralvonex.modules.hotel.api.implementation.ui.activity

import com.dravoro.base_platform.async.coroutines.AsyncScope
import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.modules.hotel.api.external.model.HotelBookingModel.CheckImportantRequest
import com.ralvonex.modules.hotel.api.external.model.HotelBookingModel.CheckImportantResult
import com.ralvonex.modules.hotel.api.external.model.HotelBookingModel.PreBookingInfoRequest
import com.ralvonex.modules.hotel.api.external.model.HotelBookingModel.PreBookingInfoResult
import com.ralvonex.modules.hotel.api.external.model.HotelBookingModel.PreBookingResult
import com.ralvonex.modules.hotel.api.external.model.HotelRoomPricesInfo
import com.ralvonex.modules.settlement.external.bean.GiftCardInfo
import com.ralvonex.modules.settlement.external.bean.PriceInfo

class HotelBookingPlaceOrderPageActivity {

    class HotelBookingPlaceOrderPageActivityViewModel {

        suspend fun AsyncScope.queryCheckImportant() {
            // Any result other than success or failure, including a null from a missing settlement
            // API, is ignored without logging.
            when (val response = await(CheckImportantRequestFunction(this@HotelBookingPlaceOrderPageActivityViewModel))) {
                is CheckImportantResult.CheckImportantSuccess -> {
                    LogUtil.d(
                        TAG,
                        "queryCheckImportant -> succeed with bedsImportInfo = ${response.bedsImportInfo}"
                    )
                    // A null bedsImportInfo leaves the earlier tips in place instead of clearing
                    // them.
                    response.bedsImportInfo?.let { importantTipsLive.value = it }
                }

                is CheckImportantResult.CheckImportantFailure -> {
                    LogUtil.w(
                        TAG,
                        "queryCheckImportant -> failed: error msg = ${response.tips}"
                    )
                }

                else -> {

                }
            }
        }
        /**
         * Every price field is read when invoke runs, so the request reflects the prices current
         * at that moment, not when the function was built.
         */
        private class CheckImportantRequestFunction(private val viewModel: HotelBookingPlaceOrderPageActivityViewModel) :
            () -> CheckImportantResult? {
            override fun invoke(): CheckImportantResult? {
                return viewModel.getSettlementApi()?.queryImportantTips(
                    queryRequest = CheckImportantRequest(
                        viewModel.currentPricesInfo.value?.quote?.supplierId.toString(),
                        viewModel.preBookingInfo.baseRoomInfo.roomId,
                        viewModel.currentPricesInfo.value?.rateId.toString(),
                        viewModel.roomFilter,
                        viewModel.currentPricesInfo.value?.totalPrice ?: "",
                        viewModel.currentPricesInfo.value?.availableCount ?: 0,
                        viewModel.currentPricesInfo.value?.bedTypeList?.firstOrNull()?.checkToken ?: "",
                        viewModel.currency,
                        viewModel.currentPricesInfo.value?.hotelBookingFees?.originalCurrency ?: "",
                        viewModel.currentPricesInfo.value?.hotelBookingFees?.originalTotalPrice ?: "",
                        viewModel.preBookingInfo.baseRoomInfo.hotelId.toString(),
                        viewModel.currentPricesInfo.value?.identifierToken ?: "",
                        viewModel.rateGroup
                    )
                )
            }
        }

        /**
         * Loads the booking operation and publishes its load state, ending in the idle state.
         */
        private suspend fun AsyncScope.queryBookingOperation() {
            // The loading state is set before the await so observers can show progress while the
            // query runs.
            bookingOperationLive.value = LoadState.LoadingState
            when (val response = await(BookingOperationQuery(this@HotelBookingPlaceOrderPageActivityViewModel))) {
                is PreBookingInfoResult.PreBookingInfoSuccess -> {
                    LogUtil.d(TAG, "queryPreBookingInfo -> succeed with pre booking info = ${response.hotelOperation}")
                    bookingOperationLive.value = LoadState.SuccessState(response.hotelOperation)
                }

                is PreBookingInfoResult.PreBookingInfoFailure -> {
                    LogUtil.w(TAG, "queryPreBookingInfo -> failed: error msg = ${response.msg}")
                    // The failure state carries only the message; no error object is passed.
                    bookingOperationLive.value = LoadState.FailureState(null, response.msg)
                }

                else -> {

                }
            }
            // The idle state is published after every outcome, so observers must act on success or
            // failure when it arrives rather than read the latest value later.
            bookingOperationLive.value = LoadState.IdleState
        }

        private inner class PreBookingInfoRequestFunction(private val job: QueryPreBookingInfoJob) :
            () -> PreBookingResult? {
            override fun invoke(): PreBookingResult? {
                return getSettlementApi()
                    ?.queryHotelPreBookingInfo(
                        PreBookingInfoRequest(
                            supplierId = job.supplierId,
                            hotelId = job.hotelId,
                            packageId = job.packageId,
                            rateToken = job.rateToken,
                            roomFilter = roomFilter,
                            currency = job.currency,
                            isStandardPrepayRate = true,
                            lastSearchToken = rateGroup
                        )
                    )
            }
        }


        /**
         * Only the job currency is used; the price, scope and pre-booking response are held but
         * not read.
         */
        private inner class PriceFeesFunction(
            private val curPrice: HotelRoomPricesInfo,
            private val job: QueryPreBookingInfoJob,
            private val asyncScope: AsyncScope,
            private val response: PreBookingResult?,
        ) :
            () -> LoadState<Pair<PriceInfo, List<GiftCardInfo>>> {
            override fun invoke(): LoadState<Pair<PriceInfo, List<GiftCardInfo>>> {
                // Builds the settlement query with fixed flag and null arguments, so only the
                // currency varies between calls.
                return querySettlementInfoInternal(
                    false,
                    null,
                    false,
                    job.currency
                )
            }
        }

        private companion object {
            private const val TAG = "HotelBookingPlaceOrderPageActivityViewModel"
        }
    }
}
