/*
 * Handles hotel voucher orders on the order detail page. executeBuildModel accepts the order only
 * when the first ticket's activity_template_id is 101. buildModel then returns Epoxy models in a
 * fixed order: a voucher card for each ticket whose custom info parses, then traveler info, then
 * price detail. Each content block except the price detail is followed by an ActivitySectionModel
 * separator. The handler keeps no state between calls.
 */
package com.ralvonex.modules.checkout_orderdetail.handler

import android.content.Context
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.base.business.recycle_model.ActivitySectionModel
import com.dravoro.base_library.common.GsonCreator
import com.dravoro.hotel_external.bean.CustomInfo
import com.ralvonex.modules.checkout_orderdetail.ICheckoutOrderDetailHandler
import com.ralvonex.modules.checkout_orderdetail.Util.CheckoutOrderDetailUtil
import com.ralvonex.modules.checkout_orderdetail.model.bean.CheckoutOrderDetailBean
import com.ralvonex.modules.checkout_orderdetail.model.bean.HandlerParam
import com.ralvonex.modules.checkout_orderdetail.view.recycler_model.CheckoutPriceDetailModel
import com.ralvonex.modules.checkout_orderdetail.view.recycler_model.TravelerInfoModel
import com.ralvonex.modules.checkout_orderdetail.view.recycler_model.voucher.HotelVoucherInfoModel_
import com.sankuai.waimai.router.annotation.RouterService

/**
 * Description: Voucher业务的订单详情handler
 */
@RouterService(
    interfaces = [ICheckoutOrderDetailHandler::class],
    key = ["HotelVoucherOrderDetailHandler"])
class HotelVoucherOrderDetailHandler : ICheckoutOrderDetailHandler {

    companion object {
        const val TAG = "HotelVoucherOrderDetailHandler"
    }

    /**
     * Only the first ticket is read. A null or empty ticket_list, missing commodity_info or
     * missing template id all give -1, which is neither 101 nor 104.
     */
    private fun getHotelVoucherTemplateId(result: CheckoutOrderDetailBean.Result): Int {
        return result.ticket_list?.firstOrNull()?.commodity_info?.activity_template_id ?: -1
    }

    override fun executeBuildModel(param: HandlerParam): Boolean {
        // For example, a first ticket with template id 101 returns true, while 104 returns false.
        return getHotelVoucherTemplateId(param.result) == 101
    }

    override fun buildModel(context: Context, param: HandlerParam): MutableList<EpoxyModel<*>> {
        val dataList = mutableListOf<EpoxyModel<*>>()
        val result = param.result

        result.ticket_list?.forEach {
            // custom_info is written back to JSON and parsed again as CustomInfo. If parseJson
            // returns null, that ticket adds no card and no separator.
            CheckoutOrderDetailUtil.parseJson(GsonCreator.create().toJson(it.custom_info), CustomInfo::class.java)?.let { customInfo ->
                dataList.add(HotelVoucherInfoModel_()
                    .id("hotel_voucher")
                    .hotelVoucher(customInfo.hotelVoucher))
                dataList.add(ActivitySectionModel())
            }
        }

        result.traveller_info?.let {
            val travelerInfoList = it.getTravelInfoList(context)
            // The template id is passed so the traveler model knows which business it is drawn
            // for.
            dataList.add(TravelerInfoModel(travelerInfoList, context, getHotelVoucherTemplateId(param.result)))
            dataList.add(ActivitySectionModel())
        }

        // The ticket count comes from the list size. The price block is skipped only when
        // ticket_list is null, so an empty list still adds a price model with count 0.
        result.ticket_list?.size?.let {
            val priceDetailBeanList = param.result.discount_info.getDiscountPriceList(context)
            val priceDetailModel = CheckoutPriceDetailModel(priceDetailBeanList, context,
                it,
                result.total_price_amount,
                result.sub_total,
                result.currency,
                getHotelVoucherTemplateId(result))
            dataList.add(priceDetailModel)
        }

        return dataList
    }


}
