/*
 * Models a checkout order-detail response as nested data classes and turns parts of it into lists
 * ready for display. Result carries the price totals, the discount breakdown, the ticket list and
 * the traveller data. TravelerInfo and DiscountInfo each build their own filtered list from their
 * fields, using the Context passed on every call for localized labels and country lookups.
 */
package com.ralvonex.modules.checkout_orderdetail.model.bean

import android.content.Context

import com.dravoro.base.business.common.biz.CountryBiz
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.network.http.bean.BaseResponseBean
import com.ralvonex.R
import com.ralvonex.modules.settlement.external.bean.ShoppingCartItem

data class CheckoutOrderDetailBean(
    var result: Result?
) : BaseResponseBean() {

    data class Result(
        var actual_price_amount: String,
        var currency: String,
        var sub_total: String,
        var total_price_amount: String,
        var discount_info: DiscountInfo,
        var ticket_list: MutableList<ShoppingCartItem>?,
        val traveller_info: TravelerInfo?,
        val total_discount_amount: String?,
        val pay_later_tips: String?,
        val is_amending: Boolean?
    )

    data class TravelerInfo(
        val family_name: String?,
        val first_name: String?,
        val mobile: String?,
        val title: String?,
        val travel_country: String?,
        val traveller_email: String?
    ){
        fun getTravelInfoList(context: Context): List<String> {
            val arr = ArrayList<String?>()
            val title = StringUtils.convertTitleName2CurLanguage(context, title)
            // When the localized title is null or blank, the line is just the first and family
            // name; otherwise the title is prefixed with a slash, so a title of "Mr" gives "Mr/Ann
            // Lee".
            arr.add(if (title != null && title.isNotBlank()) "$title/$first_name $family_name" else "$first_name $family_name")
            arr.add(CountryBiz.getNameByAb(travel_country, CountryBiz.getCountryCodeBean(context)))
            arr.add(mobile)
            arr.add(traveller_email)
            // Nulls and blank strings are dropped, so the list holds at most four entries, still
            // ordered as name, country, mobile, email.
            return arr.filterNotNull().filter { it.isNotBlank() }
        }

        /**
         * Only the contact fields are used here, with the same filtering, so at most two entries
         * come back.
         */
        fun getMpTravelInfoList(context: Context): List<String> {
            val arr = ArrayList<String?>()
            arr.add(mobile)
            arr.add(traveller_email)
            return arr.filterNotNull().filter { it.isNotBlank() }
        }
    }

    data class DiscountInfo(
        var coupon_discount: String?,
        var credit_discount: String?,
        var total_wallet_money: String?,
        var combo_discount: String?,
        var srv_discount: String?,
        var minor_discount: String?,
        val promotion_total_amount: String?,
        val coupon_discount_desc: String?
    ) {
        fun getDiscountPriceList(context: Context): List<DiscountPriceItem> {
            // Items keep this fixed order. Only those whose price converts to more than zero
            // survive, with 0.0 as the fallback, so "0.00" or "-1" is dropped while "5" is kept.
            val filterList = listOf(
                DiscountPriceItem(context.getString(R.string.order_detail_combo_discount_title), combo_discount),
                DiscountPriceItem(context.getString(R.string._17098), promotion_total_amount),
                DiscountPriceItem(getCouponDiscountText(context), coupon_discount),
                DiscountPriceItem(context.getString(R.string.order_rlcredit_tv1), credit_discount),
                DiscountPriceItem(context.getString(R.string.gift_card_order_balance_title), total_wallet_money),
                DiscountPriceItem(context.getString(R.string.srv_discount_name),srv_discount),
                DiscountPriceItem(context.getString(R.string.srv_minor_discount_name),minor_discount)
            ).filter { StringUtils.convertToDouble(it.price, 0.0) > 0 }
            return filterList
        }

        private fun getCouponDiscountText(context: Context): String {

            // An empty description counts as missing, so the generic coupon label is used instead.
            return if (coupon_discount_desc.isNullOrEmpty()) {
                context.getString(R.string.order_rlcoupon_tv1)
            } else {
                coupon_discount_desc
            }
        }
    }

    /**
     * 辅助优惠列表项
     * @param priceName String
     * @param price String?
     */
    data class DiscountPriceItem(
        var priceName: String,
        var price: String?
    )
}
