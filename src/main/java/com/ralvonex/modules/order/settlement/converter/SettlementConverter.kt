package com.ralvonex.modules.order.settlement.converter

import com.dravoro.base.business.widget.account_info_view.AccountInfosBean
import com.ralvonex.modules.settlement.external.bean.ShoppingCartItem
import com.ralvonex.modules.settlement.external.bean.TravellerInfo
import com.ralvonex.net.paybean.PayPriceItem
import com.ralvonex.net.paybean.PayShoppingcartItems

/**
 * Converts the settlement page beans to the beans of the shared views it reuses: the traveller
 * form (AccountInfosView) and the insurance views, which still work on the pay page's
 * PayShoppingcartItems.
 */
object SettlementConverter {

    /**
     * Traveller form -> traveller info sent with the order.
     */
    @JvmStatic
    fun toTravellerInfo(accountInfos: AccountInfosBean?): TravellerInfo {
        if (accountInfos == null) return TravellerInfo()
        return TravellerInfo(
            family_name = accountInfos.familyName ?: "",
            first_name = accountInfos.firstName ?: "",
            mobile = accountInfos.mobile ?: "",
            title = accountInfos.title ?: "",
            travel_country = accountInfos.country ?: "",
            traveller_email = accountInfos.travellerEmail ?: ""
        )
    }

    /**
     * Traveller info of the settlement -> traveller form. mobileVerifyStatus and smsOpen are the
     * settlement's int flags (1 = verified / open).
     */
    @JvmStatic
    fun toAccountInfosBean(travellerInfo: TravellerInfo?, mobileVerifyStatus: Int, smsOpen: Int): AccountInfosBean {
        val info = travellerInfo ?: TravellerInfo()
        return AccountInfosBean().apply {
            familyName = info.family_name
            firstName = info.first_name
            mobile = info.mobile
            title = info.title
            country = info.travel_country
            travellerEmail = info.traveller_email
            this.mobileVerifyStatus = mobileVerifyStatus.toString()
            this.smsOpen = smsOpen == 1
        }
    }

    /**
     * Shopping cart items of the settlement -> the pay page's items, as the insurance views take
     * them. The guid also serves as the item id, so the views remove an item by its guid.
     */
    @JvmStatic
    fun toOldShoppingCart(items: List<ShoppingCartItem>): List<PayShoppingcartItems> = items.map { item ->
        val commodity = item.commodity_info
        PayShoppingcartItems().apply {
            shoppingcart_guid = item.shoppingcart_guid
            shoppingcart_id = item.shoppingcart_guid
            activity_image_url = commodity.activity_image_url
            activity_id = commodity.activity_id.toString()
            activity_name = commodity.activity_name
            activity_template_id = commodity.activity_template_id
            activity_type = commodity.activity_type
            package_id = commodity.package_id.toString()
            package_name = commodity.package_name
            city_id = commodity.city_id.toString()
            country_id = commodity.country_id.toString()
            selected_time = item.getBeginDate()
            ticket_market_price = commodity.ticket_market_price
            ticket_sell_price = commodity.ticket_sell_price
            upgrade_ticket_sell_price = commodity.upgrade_ticket_sell_price
            price_items = item.price_items?.map { p ->
                PayPriceItem().apply {
                    id = p.id.toString()
                    name = p.name
                    count = p.count ?: 0
                    market_price = p.market_price
                    sell_price = p.sell_price
                }
            }
            insurance_info = item.insurance_info?.let { ins ->
                PayShoppingcartItems.InsuranceInfoBean().apply {
                    upgraded = ins.upgraded == 1
                    insurance = ins.insurance?.map { i ->
                        PayShoppingcartItems.InsuranceBean().apply {
                            type = i.type
                            user_info = i.user_info
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shopping cart items of the settlement -> the pay page's items (see SettlementConverter).
 */
fun List<ShoppingCartItem>.toOldShoppingCart(): List<PayShoppingcartItems> = SettlementConverter.toOldShoppingCart(this)
