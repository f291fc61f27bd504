/*
 * Carries one discount promotion for display: icon, title, description, button text and target
 * link, its HotelDiscountsType, and a titled list of XSellAvailableItem entries.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HotelDiscountPromotion(
        val icon: String,
        /**
         * discount title
         */
        val title: String,
        /**
         * discount desc
         */
        val desc: String,
        /**
         * 跳转按钮文案
         */
        val buttonText: String,
        /**
         * 点击跳转的链接
         */
        val link: String,
        /**
         * promotion 类型
         */
        val promotionType: HotelDiscountsType,
        /**
         * 可用列表标题
         */
        val availableTitle: String,
        val xsellAvailableList: List<XSellAvailableItem>
) : Parcelable {
}
