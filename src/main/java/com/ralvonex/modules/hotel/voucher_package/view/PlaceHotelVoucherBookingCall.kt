/*
 * Builds the booking request and sends it, as a function object that CreateOrderCoroutine runs
 * through await. The request combines the view model's cart, product, voucher and hotel ids and
 * the options chosen in settlement with the coroutine's account and price info and the affiliate
 * service's id data. It is posted through the view model's couponHelper, and the model's
 * PreBookingResult is returned. If couponHelper is null, nothing is sent and the result is null.
 */
package com.ralvonex.modules.hotel.voucher_package.view

import com.dravoro.affiliate.external.AffiliateService
import com.ralvonex.modules.hotel.voucher_package.extermal.HotelVoucherBookingModel

class PlaceHotelVoucherBookingCall(
        private val createOrder: CreateOrderCoroutine,
        private val affiliateService: AffiliateService
) : () -> HotelVoucherBookingModel.PreBookingResult?{

    override fun invoke(): HotelVoucherBookingModel.PreBookingResult? {
        // Returns before any field is read, so a missing couponHelper sends no request.
        val model = createOrder.viewModel.couponHelper ?: return null
        val shoppingCartId = createOrder.viewModel.shoppingCartId
        val supplierHotelId = createOrder.viewModel.supplierHotelId
        val productId = createOrder.viewModel.productId
        val ratePlanId = createOrder.viewModel.ratePlanId
        val voucherToken = createOrder.viewModel.voucherToken
        val travelInfo = createOrder.accountInfo
        val supplierId = createOrder.viewModel.supplierId
        val voucherId = createOrder.viewModel.voucherId
        val hotelId = createOrder.viewModel.hotelId
        // A missing count becomes 0 here. QuerySettlementInfoCall uses 1 in the same case.
        val voucherCount = createOrder.viewModel.voucherCount ?: 0
        // Takes the room id from the voucher detail already loaded. If that detail or its
        // packageInfo is absent, an empty string is used.
        val roomId = createOrder.viewModel.hotelVoucherDetail.value?.packageInfo?.roomId ?: ""
        val priceInfo = createOrder.priceInfo
        val promoCode = createOrder.viewModel.promoCode
        val useCredit = createOrder.viewModel.useCredit
        // The gift card guid comes from the coroutine's priceInfo, not the view model's copy, and
        // only when useGiftCard is set.
        val giftCard = if (createOrder.viewModel.useGiftCard) {
            createOrder.priceInfo.giftcard_info?.giftcard_guid
        } else {
            null
        }
        val affiliateId = affiliateService.affiliateId
        val aidExtraJsonString = affiliateService.aidExtraJsonString
        // The request is built from positional arguments, so their order must match the
        // PlaceHotelVoucherBookingRequest constructor exactly.
        return model.postHotelVoucherBooking(HotelVoucherBookingModel.PlaceHotelVoucherBookingRequest(
                shoppingCartId,
                supplierHotelId,
                productId,
                ratePlanId,
                voucherToken,
                travelInfo,
                supplierId,
                voucherId,
                hotelId,
                voucherCount,
                roomId,
                priceInfo,
                "",
                promoCode,
                useCredit,
                giftCard,
                affiliateId,
                aidExtraJsonString
        ))
    }
}
