/*
 * Builds the ordered list of Epoxy models for an insurance order detail screen from the result in
 * a HandlerParam. The list holds a traveller block, one detail row per ticket whose custom info
 * yields a policy, and a closing price summary. It is registered with the router under the
 * ICheckoutOrderDetailHandler interface. executeBuildModel decides whether the handler applies by
 * looking at the first ticket's sub-category id.
 */
package com.ralvonex.modules.insurance.checkout_orderdetail

import android.content.Context

import com.airbnb.epoxy.EpoxyModel
import com.dravoro.base.business.recycle_model.ActivitySectionModel
import com.dravoro.base_library.common.GsonCreator
import com.ralvonex.modules.checkout_orderdetail.ICheckoutOrderDetailHandler
import com.ralvonex.modules.checkout_orderdetail.Util.CheckoutOrderDetailUtil
import com.ralvonex.modules.checkout_orderdetail.model.bean.HandlerParam
import com.ralvonex.modules.checkout_orderdetail.view.recycler_model.CheckoutPriceDetailModel
import com.ralvonex.modules.checkout_orderdetail.view.recycler_model.TravelerInfoModel
import com.ralvonex.modules.insurance.checkout_orderdetail.bean.InsuranceOrderDetailInfo
import com.ralvonex.modules.insurance.checkout_orderdetail.view.InsuranceDetailItemModel_
import com.ralvonex.modules.order_detail.util.InsuranceUtil
import com.sankuai.waimai.router.annotation.RouterService

/**
 * Insurance Order Detail Handler
 */
@RouterService(interfaces = [ICheckoutOrderDetailHandler::class], key = ["InsuranceOrderDetailHandler"])
class InsuranceOrderDetailHandler : ICheckoutOrderDetailHandler {

    /**
     * Models are added in on-screen order, and each traveller or ticket block is followed by an
     * ActivitySectionModel divider; the price model at the end gets none.
     */
    override fun buildModel(context: Context, param: HandlerParam): List<EpoxyModel<*>> {
        val models = ArrayList<EpoxyModel<*>>()

        // Traveller Information
        val travellerInfo = param.result.traveller_info
        if (travellerInfo != null) {
            models.add(TravelerInfoModel(travellerInfo.getTravelInfoList(context), context))
            models.add(ActivitySectionModel())
        }

        // Ticket Information
        val ticket_list = param.result.ticket_list
        if (ticket_list != null) {
            for ((iter, ticketItem) in ticket_list.withIndex()) {
                // custom_info is turned back into JSON and re-parsed so that only its "policy"
                // field is read; a ticket whose parse gives null adds no row and no divider.
                val customInfo = CheckoutOrderDetailUtil.parseJson(GsonCreator.create().toJson(ticketItem.custom_info), InsuranceOrderDetailInfo::class.java)
                if (customInfo != null) {
                    // Ticket Info
                    val ticketItemModel = InsuranceDetailItemModel_(ticketItem, customInfo.insurancePolicy, param.result.currency)
                            .id("detail $iter")
                    // The id comes from the index in ticket_list, not from the count of rows
                    // added, so skipped tickets leave gaps (for example "detail 0", then "detail
                    // 2") while ids stay unique.
                    models.add(ticketItemModel)
                    models.add(ActivitySectionModel())
                }
            }
        }

        // The price block is passed ticket_list.size, which also counts tickets whose custom info
        // gave no row.
        if (ticket_list != null) {
            // Price Information
            models.add(CheckoutPriceDetailModel(param.result.discount_info.getDiscountPriceList(context), context, ticket_list.size, param.result.total_price_amount, param.result.sub_total, param.result.currency, null, param.result.total_discount_amount))
        }

        return models
    }

    override fun executeBuildModel(param: HandlerParam): Boolean {
        // Only the first ticket is checked; a null or empty ticket list passes null to
        // isInsuranceSubCategoryId.
        return InsuranceUtil.isInsuranceSubCategoryId(param.result.ticket_list?.firstOrNull()?.commodity_info?.subCategoryId)
    }
}
