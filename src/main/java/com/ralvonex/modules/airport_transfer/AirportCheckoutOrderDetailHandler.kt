/*
 * Decides whether a checkout order belongs to the airport-transfer template and, if it does,
 * builds the order-detail list as Epoxy models. The ticket's template id is read from the first
 * ticket only. The list is ordered as custom-info cards, then traveller info with a divider, then
 * one price section. The custom-info beans parsed in the first pass are reused by the price
 * section when a cashier price is present.
 */
package com.ralvonex.modules.airport_transfer

import android.content.Context

import com.airbnb.epoxy.EpoxyModel
import com.dravoro.base.business.recycle_model.ActivitySectionModel
import com.dravoro.base_library.common.GsonCreator
import com.ralvonex.modules.airport_transfer.model.bean.AirportCustomInfo
import com.ralvonex.modules.airport_transfer.view.recycler_model.AirportPaymentDetailModel
import com.ralvonex.modules.airport_transfer.view.recycler_model.AirportTransferCustomInfoModel_
import com.ralvonex.modules.checkout_orderdetail.ICheckoutOrderDetailHandler
import com.ralvonex.modules.checkout_orderdetail.Util.CheckoutOrderDetailUtil
import com.ralvonex.modules.checkout_orderdetail.model.bean.CheckoutOrderDetailBean
import com.ralvonex.modules.checkout_orderdetail.model.bean.HandlerParam
import com.ralvonex.modules.checkout_orderdetail.view.recycler_model.CheckoutPriceDetailModel
import com.ralvonex.modules.checkout_orderdetail.view.recycler_model.CommonCheckoutPriceDetailModel
import com.ralvonex.modules.checkout_orderdetail.view.recycler_model.TravelerInfoModel
import com.sankuai.waimai.router.annotation.RouterService

@RouterService(interfaces = [ICheckoutOrderDetailHandler::class], key = ["AirportCheckoutOrderDetailHandler"])
class AirportCheckoutOrderDetailHandler() : ICheckoutOrderDetailHandler {
    /**
     * Returns true only when the first ticket's template id equals 13, so an order whose first
     * ticket lacks commodity info (id -1) is never handled here.
     */
    override fun executeBuildModel(param: HandlerParam): Boolean {
        // 13 is the airport transfer activity template
        return getAirportTemplateId(param.result) == 13
    }

    /**
     * Gives -1 when the ticket list is null or empty, or when the first ticket has no commodity
     * info or template id; later tickets are ignored.
     */
    private fun getAirportTemplateId(result: CheckoutOrderDetailBean.Result): Int {
        result.ticket_list?.firstOrNull()?.let { ticket ->
            return ticket.commodity_info?.activity_template_id ?: -1
        }
        return -1
    }

    override fun buildModel(context: Context, param: HandlerParam): List<EpoxyModel<*>> {

        val result = param.result

        val models = mutableListOf<EpoxyModel<*>>()

        //custom info
        val customInfoBeens = mutableListOf<AirportCustomInfo>()
        // Each ticket's custom_info is converted to JSON with Gson and then parsed back into
        // AirportCustomInfo. A ticket whose parse returns null gets no card and no entry in
        // customInfoBeens.
        result.ticket_list?.forEach { ticket ->
            val customGsonStr = GsonCreator.create().toJson(ticket.custom_info)
            CheckoutOrderDetailUtil.parseJson(customGsonStr, AirportCustomInfo::class.java)?.let {
                customInfoBeens.add(it)
                models.add(
                        AirportTransferCustomInfoModel_()
                                .customInfo(it)
                )
            }
        }

        //travelerInfo
        result.traveller_info?.let {
            models.add(
                    TravelerInfoModel(
                            it.getTravelInfoList(context),
                            context,
                            getAirportTemplateId(param.result)
                    )
            )
            // Adds a divider after the traveller block; it appears only when traveller_info is
            // non-null.
            models.add(ActivitySectionModel())
        }

        //price info
        result.ticket_list?.let { tickets ->

            val quantity = tickets.size

            // True only when the cashier payment amount string is non-null and non-empty, so an
            // empty amount falls back to the discount-based price detail.
            val useCashierPrice = param.cashierPriceBean?.payment_amount?.amount.isNullOrEmpty().not()
            run {
                val cashierPriceBean = if (useCashierPrice) {
                    param.cashierPriceBean
                } else {
                    null
                }
                //cashier discount price prior
                cashierPriceBean?.let { cashierPrice ->
                    //first, show multiple airport price detail
                    //second, show common price detail
                    customInfoBeens.filter { it.price_details?.basic?.price.isNullOrEmpty().not() }.forEach {
                        // Adds one payment card per parsed custom info that has a non-empty basic
                        // price, in ticket order. For example, 3 tickets with 2 priced custom
                        // infos give 2 cards and 2 dividers before the common price model.
                        models.add(AirportPaymentDetailModel(it))
                        models.add(ActivitySectionModel())
                    }

                    models += CommonCheckoutPriceDetailModel(quantity, cashierPrice)

                    // This return exits buildModel itself, not just the run block, so the also
                    // below never runs on the cashier path. The list already holds the common
                    // price model at that point.
                    return models
                }

                // Reached only without a usable cashier price. The CheckoutPriceDetailModel built
                // from discount items and order totals becomes the run result, which also appends
                // to the list.
                val priceItems = param.result.discount_info.getDiscountPriceList(context)

                CheckoutPriceDetailModel(
                        priceItems,
                        context,
                        quantity,
                        result.total_price_amount,
                        result.sub_total,
                        result.currency,
                        getAirportTemplateId(result)
                )

            }.also {
                models.add(it)
            }
        }

        return models
    }
}
