/*
 * Forwards a tap on a discount promotion to the controller's optional promotion callback with the
 * promotion's link; nothing happens when no callback is set.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.epoxy_controller

import android.view.View
import com.dravoro.hotel_external.bean.HotelDiscountPromotion

internal class DiscountPromotionClickListener(val promotion: HotelDiscountPromotion,val controller: HotelApiDetailPageController)
    : View.OnClickListener {

    override fun onClick(v: View?) {
        controller.discountPromotionListener?.invoke(promotion.link)
    }
}
