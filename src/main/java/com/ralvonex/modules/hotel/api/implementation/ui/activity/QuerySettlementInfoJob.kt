/*
 * Runs the settlement query for the place-order page: it sets LoadingState, awaits the view
 * model's query with a combined promo code, publishes any returned state and always ends with
 * IdleState.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.activity

import com.dravoro.base_platform.async.coroutines.AsyncScope
import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.modules.hotel.api.implementation.ui.activity.HotelBookingPlaceOrderPageActivity.HotelBookingPlaceOrderPageActivityViewModel.LoadState

/**
 * Job to handle querying settlement info
 */
class QuerySettlementInfoJob(
    private val viewModel: HotelBookingPlaceOrderPageActivity.HotelBookingPlaceOrderPageActivityViewModel,
    private val promoCode: String?,
    private val srvPromoCode: String?,
    private val useCredit: Boolean,
    private val useGiftCard: Boolean
) {

    suspend operator fun invoke(scope: AsyncScope) {
        viewModel.settlementLoadingLive.value = LoadState.LoadingState

        val bookLoadState = scope.await {
            // No promoCode sends srvPromoCode or ""; both present are joined, e.g. "S1" and "P1"
            // give "S1,P1"; otherwise promoCode goes alone.
            if (promoCode.isNullOrEmpty()) {
                viewModel.querySettlementInfoInternal(useCredit, srvPromoCode ?: "", useGiftCard, viewModel.currency)
            } else {
                if (!srvPromoCode.isNullOrEmpty()) {
                    viewModel.querySettlementInfoInternal(useCredit, "$srvPromoCode,$promoCode", useGiftCard, viewModel.currency)

                } else {
                    viewModel.querySettlementInfoInternal(useCredit, promoCode ?: "", useGiftCard, viewModel.currency)
                }
            }

        }

        // A null state is only logged, so observers see LoadingState then IdleState.
        if (bookLoadState == null) {
            LogUtil.w("HotelBookingPlaceOrderPageActivityViewModel", "querySettlementInfo -> response loading state is NULL")
        } else {
            viewModel.settlementLoadingLive.value = bookLoadState
        }
        viewModel.settlementLoadingLive.value = LoadState.IdleState;

    }

}
