/*
 * Builds the settlement query as a function object that QuerySettlementInfoCoroutine passes to
 * await. It combines the coroutine's requested currency, promo code and credit and gift card
 * choices with the view model's cart guid, voucher and hotel ids and the previously stored
 * discount amounts. It returns couponHelper's SettlementInfoResult, or null without sending
 * anything when couponHelper is missing.
 */
package com.ralvonex.modules.hotel.voucher_package.view

import com.ralvonex.modules.hotel.voucher_package.extermal.HotelVoucherBookingModel

class QuerySettlementInfoCall(
        private val coroutine: QuerySettlementInfoCoroutine
) : () -> HotelVoucherBookingModel.SettlementInfoResult? {

    override fun invoke(): HotelVoucherBookingModel.SettlementInfoResult? {
        val model = coroutine.viewModel.couponHelper ?: return null
        val shoppingCartGuid = coroutine.viewModel.shoppingCartId
        // The guid is read from the priceInfo saved by an earlier successful settlement, so before
        // that first success it is null even when useGiftCard is true.
        val giftcard = if (coroutine.useGiftCard) {
            coroutine.viewModel.priceInfo?.giftcard_info?.giftcard_guid
        } else {
            null
        }
        // A missing count defaults to 1 here, whereas the booking request defaults it to 0.
        val voucherCount = coroutine.viewModel.voucherCount ?: 1
        return model.querySettlementInfo(
                HotelVoucherBookingModel.QuerySettlementInfoRequest(
                        coroutine.currency,
                        shoppingCartGuid,
                        coroutine.promoCode,
                        giftcard,
                        coroutine.useCredit,
                        voucherCount,
                        coroutine.viewModel.voucherId,
                        coroutine.viewModel.hotelId,
                        coroutine.viewModel.couponDiscount,
                        coroutine.viewModel.creditUseAmount,
                        coroutine.viewModel.giftcardAmount
                )
        )
    }
}
