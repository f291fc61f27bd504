/*
 * Builds the Epoxy model list for the order detail screen of event orders. This handler claims
 * only orders whose first ticket has activity template id 100. buildModel adds a traveler block,
 * then one events detail block per ticket with parsable custom info, then a single price summary.
 * An ActivitySectionModel follows each traveler or event block.
 */
package com.ralvonex.modules.events.implementation.model

import android.content.Context
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.base.business.recycle_model.ActivitySectionModel
import com.dravoro.base_library.common.GsonCreator
import com.dravoro.base_platform.util.toJson
import com.dravoro.multilanguage.external.util.LanguageUtils
import com.dravoro.order_external.order_detail.bean.EventDetailBean
import com.ralvonex.modules.checkout_orderdetail.ICheckoutOrderDetailHandler
import com.ralvonex.modules.checkout_orderdetail.Util.CheckoutOrderDetailUtil
import com.ralvonex.modules.checkout_orderdetail.model.bean.CheckoutOrderDetailBean
import com.ralvonex.modules.checkout_orderdetail.model.bean.HandlerParam
import com.ralvonex.modules.checkout_orderdetail.view.recycler_model.CheckoutPriceDetailModel
import com.ralvonex.modules.checkout_orderdetail.view.recycler_model.TravelerInfoModel
import com.ralvonex.modules.events.implementation.bean.EventCheckOutBean
import com.sankuai.waimai.router.annotation.RouterService

@RouterService(interfaces = [ICheckoutOrderDetailHandler::class], key = ["EventOrderDetailHandler"])
class EventOrderDetailHandler : ICheckoutOrderDetailHandler {

    companion object {
        const val TAG = "CarRentalOrderDetailHandler"
    }


    /**
     * Only the first ticket is inspected. The result is -1 when the ticket list is null or empty,
     * or when that ticket has no commodity info.
     */
    private fun getEventTemplateId(result: CheckoutOrderDetailBean.Result): Int {
        var eventTemplateId = -1
        val ticketList = result.ticket_list
        ticketList?.firstOrNull()?.let { ticket ->
            ticket.commodity_info?.let { eventTemplateId = it.activity_template_id }
        }
        return eventTemplateId
    }


    override fun buildModel(context: Context, param: HandlerParam): List<EpoxyModel<*>> {
        val modelList = mutableListOf<EpoxyModel<*>>()

        //  通用:  traveler
        param.result.traveller_info?.let {
            val travelInfoList = it.getTravelInfoList(context)
            val travelerInfoModel = TravelerInfoModel(travelInfoList, context)
            modelList.add(travelerInfoModel)
            modelList.add(ActivitySectionModel())
        }
        val result = param.result
        // Each ticket's custom_info is serialized to JSON and parsed back as EventCheckOutBean.
        // When parsing gives null, that ticket adds no model.
        param.result.ticket_list?.forEach {
            // 定制化： Events
            val eventCheckOutBean: EventCheckOutBean? = CheckoutOrderDetailUtil.parseJson(
                GsonCreator.create().toJson(
                    it.custom_info
                ), EventCheckOutBean::class.java
            )
            val currency = result.currency
            val totalPrice = result.total_price_amount
            val activityName = it.commodity_info.activity_name
            val eventData = it.structured_other_info?.toJson()
            eventCheckOutBean?.let {
                var data: EventDetailBean.EventDataCommon? = null
                // Language-specific data is used when the order language equals the app's current
                // language symbol; otherwise the default-language data is used. Either may be null
                // and is passed on as is.
                if (eventCheckOutBean.ent_event_biz_data?.order_language == LanguageUtils.languageService().getCurrentLanguageSymbol()) {
                    data = eventCheckOutBean.ent_event_biz_data?.order_detail_data_i18n?.order_language
                } else {
                    data = eventCheckOutBean.ent_event_biz_data?.order_detail_data_i18n?.default_language
                }
                modelList.add(EventsCheckoutDetailModel(eventData,data, currency, totalPrice,activityName ,context))
                modelList.add(ActivitySectionModel())
            }
        }
        // The price summary is added once for the whole order, using the ticket count as size. An
        // empty list still adds it with size 0, and a null list skips it.
        result.ticket_list?.let {
            val size: Int = it.size

            val discountPriceList = param.result.discount_info.getDiscountPriceList(context)
            val totalPrice = result.total_price_amount
            val subTotal = result.sub_total
            val currencyName = result.currency
            val eventTemplateId = getEventTemplateId(result)

            modelList.add(CheckoutPriceDetailModel(discountPriceList, context, size, totalPrice, subTotal, currencyName,eventTemplateId))
        }
        return modelList
    }

    override fun executeBuildModel(param: HandlerParam): Boolean {
        // Returns true only for template id 100, so the -1 fallback for a missing ticket never
        // matches.
        return getEventTemplateId(param.result) == 100
    }

}
