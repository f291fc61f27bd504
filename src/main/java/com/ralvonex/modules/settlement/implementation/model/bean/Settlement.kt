/*
 * Holds settlement data as immutable values: a top-level record with two nested ones, where
 * nullable fields may be absent but the cart list and price info are non-null.
 */
package com.ralvonex.modules.settlement.implementation.model.bean

import com.ralvonex.modules.settlement.external.bean.GiftCardInfo
import com.ralvonex.modules.settlement.external.bean.PriceInfo
import com.ralvonex.modules.settlement.external.bean.ShoppingCartItem
import com.ralvonex.modules.settlement.external.bean.TravellerInfo
import com.ralvonex.modules.shopping_cart.external.bean.PromotionInfo

data class Settlement(
    val giftcard_info_list: List<GiftCardInfo>?,
    val insurance_info: InsuranceInfo?,
    val mobile_verify_status: Int,
    val price_info: PriceInfo,
    val shoppingcart_items: List<ShoppingCartItem>, // 购物车列表
    val sms_open: Int,
    val traveller_info: TravellerInfo?,
    val top_promotion_info: PromotionInfo?,
    val tips: String?,
    val nsw_info: NswInfo?
) {

    /**
     * Insurance details, where either list may be null independently while upgraded is always
     * present.
     */
    data class InsuranceInfo(
        val country: List<String>?,
        val region: List<String>?,
        val upgraded: Int
    )

    /**
     * The URL is nullable apart from show_entry, so it may be null even when show_entry is true.
     */
    data class NswInfo(
        val show_entry: Boolean,
        val redeem_desc_url: String?
    )

}
