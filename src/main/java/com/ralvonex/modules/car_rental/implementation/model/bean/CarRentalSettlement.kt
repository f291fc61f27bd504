/*
 * Holds the settlement payload: price info, cart items and the verification and SMS flags are
 * non-null, while traveller_info may be absent.
 */
package com.ralvonex.modules.car_rental.implementation.model.bean

import com.ralvonex.modules.settlement.external.bean.ShoppingCartItem
import com.ralvonex.modules.settlement.external.bean.TravellerInfo

data class CarRentalSettlement(
        val mobile_verify_status: Int,
        val price_info: CarRentalPriceInfo,
        val shoppingcart_items: List<ShoppingCartItem>,
        val sms_open: Int,
        val traveller_info: TravellerInfo?
)
