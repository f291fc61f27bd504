package com.ralvonex.modules.hotel.voucher_package.extermal.model

import com.dravoro.hotel_external.bean.EventCouponDetail
import com.ralvonex.modules.settlement.external.bean.GiftCardInfo
import com.ralvonex.modules.settlement.external.bean.PriceInfo

/**
 * The voucher settlement page's data: prices with coupon/credit/gift card, the traveller and cart
 * details, the wallets usable as gift cards, and an optional event coupon.
 */
data class VoucherSettlementInfo(
    val priceInfo: PriceInfo,
    val hotelTravellerInfo: HotelTravellerInfo,
    val giftCardList: List<GiftCardInfo>,
    val eventCouponDetail: EventCouponDetail?
)
