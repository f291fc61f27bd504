/*
 * Handles the checkout order-detail screen for car-rental orders, and the router finds it by its
 * interface and key. The caller first asks executeBuildModel whether this handler applies, which
 * depends on the template id of the first ticket. If it does, buildModel turns each ticket's
 * custom_info into a detail row. It then adds one price summary row, which takes its figures from
 * the cashier data when present and from the order result otherwise.
 */
package com.ralvonex.modules.car_rental.implementation.model

import android.content.Context

import com.airbnb.epoxy.EpoxyModel
import com.dravoro.base_library.common.GsonCreator
import com.ralvonex.modules.car_rental.implementation.model.bean.CarRentalOrderDetailCheckout
import com.ralvonex.modules.checkout_orderdetail.ICheckoutOrderDetailHandler
import com.ralvonex.modules.checkout_orderdetail.Util.CheckoutOrderDetailUtil
import com.ralvonex.modules.checkout_orderdetail.model.bean.CashierPriceBean
import com.ralvonex.modules.checkout_orderdetail.model.bean.CheckoutOrderDetailBean
import com.ralvonex.modules.checkout_orderdetail.model.bean.HandlerParam
import com.ralvonex.modules.checkout_orderdetail.view.recycler_model.CheckoutPriceDetailModel
import com.ralvonex.modules.settlement.external.bean.ShoppingCartItem
import com.sankuai.waimai.router.annotation.RouterService

@RouterService(interfaces = [ICheckoutOrderDetailHandler::class], key = ["CarRentalOrderDetailHandler"])
class CarRentalOrderDetailHandler : ICheckoutOrderDetailHandler {

    companion object{
        const val TAG = "CarRentalOrderDetailHandler"
    }

    /**
     * Returns -1 when the ticket list is null or empty, or when any field along the chain is null.
     */
    private fun getCarRentalTemplateId(result: CheckoutOrderDetailBean.Result): Int{
        return result.ticket_list?.firstOrNull()?.commodity_info?.activity_template_id?:-1
    }

    override fun buildModel(context: Context, param: HandlerParam): MutableList<EpoxyModel<*>> {
        val list = mutableListOf<EpoxyModel<*>>()
        val result = param.result
        result.ticket_list?.forEach {
            // custom_info is written back to JSON with Gson and parsed again as
            // CarRentalOrderDetailCheckout. A ticket gives no row when parsing returns null.
            val json = GsonCreator.create().toJson(it.custom_info)
            CheckoutOrderDetailUtil.parseJson(json, CarRentalOrderDetailCheckout::class.java)?.let {
                list.add(CarRentalCheckoutDetailModel(it, context, param.cashierPriceBean))
            }
        }

        val ticket_list = result.ticket_list
        if (null != ticket_list){
            // Counts every ticket, not only those that parsed. For example, 3 tickets with 1
            // failed parse still give 3. An empty list still adds the summary, with index 0.
            val infoIndex = ticket_list.size;
            val feeItemList: List<CheckoutOrderDetailBean.DiscountPriceItem>
            val cashierPriceBean = param.cashierPriceBean
            val cashierList =  cashierPriceBean?.list
            // Prefer the cashier's fee breakdown, fall back to the order's own discount info
            if (cashierPriceBean == null || cashierList == null) {
                feeItemList = result.discount_info.getDiscountPriceList(context)
            } else {
                // Keeps the order of the cashier list, and a null content becomes an empty string.
                feeItemList = cashierList.map {
                    CheckoutOrderDetailBean.DiscountPriceItem(
                        it.content ?: "",
                        it.amount
                    )
                }
            }

            // Each of the three values falls back to the order result on its own. So the amounts
            // and the currency may come from different sources.
            val payAmount = cashierPriceBean?.payment_amount?.amount?: result.total_price_amount
            val orderAmount = cashierPriceBean?.order_price?.amount?: result.sub_total
            val currency = cashierPriceBean?.payment_amount?.currency?: result.currency
            list.add(CheckoutPriceDetailModel(feeItemList, context, infoIndex, payAmount, orderAmount, currency, getCarRentalTemplateId(result)))
        }

        return list
    }


    override fun executeBuildModel(param: HandlerParam): Boolean {
        // A missing template id maps to -1, so this returns false.
        return getCarRentalTemplateId(param.result) == 15
    }

}
