/*
 * Handles membership orders, which are picked when the first ticket's activity_template_id is 104.
 * The page is built in this order: traveler info from the membership-specific traveler list, then
 * for each ticket a title model followed by one row per benefit, then a price detail that includes
 * the order's total discount amount. Custom info goes through a JSON round trip into
 * MembershipCustomInfoBean, and tickets that fail to parse add nothing. No state is kept between
 * calls.
 */
package com.ralvonex.modules.checkout_orderdetail.handler

import android.content.Context
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.base.business.recycle_model.ActivitySectionModel
import com.dravoro.base_library.common.GsonCreator
import com.ralvonex.modules.checkout_orderdetail.ICheckoutOrderDetailHandler
import com.ralvonex.modules.checkout_orderdetail.Util.CheckoutOrderDetailUtil
import com.ralvonex.modules.checkout_orderdetail.membership.MembershipOrderDetailTitleModel_
import com.ralvonex.modules.checkout_orderdetail.membership.MembershipProductInfoModel_
import com.ralvonex.modules.checkout_orderdetail.model.bean.CheckoutOrderDetailBean
import com.ralvonex.modules.checkout_orderdetail.model.bean.HandlerParam
import com.ralvonex.modules.checkout_orderdetail.model.bean.MembershipCustomInfoBean
import com.ralvonex.modules.checkout_orderdetail.view.recycler_model.CheckoutPriceDetailModel
import com.ralvonex.modules.checkout_orderdetail.view.recycler_model.TravelerInfoModel
import com.sankuai.waimai.router.annotation.RouterService

@RouterService(
    interfaces = [ICheckoutOrderDetailHandler::class],
    key = ["MembershipOrderDetailHandler"])
class MembershipOrderDetailHandler : ICheckoutOrderDetailHandler {
    /**
     * This reads the first ticket's template id, or -1 when the list, the ticket, commodity_info
     * or the id is missing.
     */
    private fun getTemplateId(result: CheckoutOrderDetailBean.Result): Int {
        return result.ticket_list?.firstOrNull()?.commodity_info?.activity_template_id ?: -1
    }

    override fun executeBuildModel(param: HandlerParam): Boolean {
        return getTemplateId(param.result) == 104
    }

    override fun buildModel(context: Context, param: HandlerParam): MutableList<EpoxyModel<*>> {
        val dataList = mutableListOf<EpoxyModel<*>>()
        val result = param.result

        result.traveller_info?.let {
            // This uses getMpTravelInfoList rather than getTravelInfoList. The model below is
            // built without a template id.
            val travelerInfoList = it.getMpTravelInfoList(context)
            dataList.add(TravelerInfoModel(travelerInfoList, context))
            dataList.add(ActivitySectionModel())
        }


        result.ticket_list?.forEach {
            // When parseJson returns null, the whole ticket block is skipped, including its
            // separator.
            CheckoutOrderDetailUtil.parseJson(GsonCreator.create().toJson(it.custom_info), MembershipCustomInfoBean::class.java)?.let { customInfo ->
                dataList.add(MembershipOrderDetailTitleModel_()
                    .id("membership_title")
                    .membershipTitleModel(customInfo))

                val productInfo = customInfo.productInfo
                // Each benefit becomes one row, and its list position forms the id. A
                // three-benefit list gives productInfo0, productInfo1 and productInfo2.
                dataList.addAll(productInfo.benefitList.mapIndexed { index, benefitListItem ->
                    MembershipProductInfoModel_()
                        .id("productInfo$index")
                        .benefitListItem(benefitListItem)
                })
                dataList.add(ActivitySectionModel())
            }

        }

        result.ticket_list?.size?.let {
            // The template id is not passed here. mTotalDiscountAmount is given by name, so the
            // remaining parameters keep their defaults.
            dataList.add(CheckoutPriceDetailModel(result.discount_info.getDiscountPriceList(context),
                context,
                it,
                result.total_price_amount,
                result.sub_total,
                result.currency,
                mTotalDiscountAmount = result.total_discount_amount))

        }

        return dataList
    }
}
