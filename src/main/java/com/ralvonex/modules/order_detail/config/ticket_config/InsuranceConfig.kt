/*
 * Builds the Epoxy model lists for an insurance ticket on the order detail page by overriding two
 * hooks of DefaultTicketDetailConfig. The footer shows booking detail info and the content shows
 * insurance package info, each among OrderSectionModel entries. Both methods build and return a
 * new mutable list on every call.
 */
package com.ralvonex.modules.order_detail.config.ticket_config

import android.content.Context
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.order_external.order_detail.bean.OrderDetailBean
import com.ralvonex.adapter.orderList.OrderSectionModel
import com.ralvonex.modules.order_detail.view.widget.NewOrderDetailAdapter
import com.ralvonex.modules.order_detail.view.widget.pubModel.BookingDetailInfoModel_
import com.ralvonex.modules.order_detail.view.widget.pubModel.InsurancePackageInfoModel_

class InsuranceConfig : DefaultTicketDetailConfig() {
    override fun getCommonTicketFooterModel(
        ticket: OrderDetailBean.Ticket?,
        result: OrderDetailBean.Result,
        context: Context?,
        clickCallBack: NewOrderDetailAdapter.ClickCallBack?
    ): MutableList<EpoxyModel<*>> {
        // Only result is used here; ticket, context and clickCallBack are ignored, and result is
        // non-null, so BookingDetailInfoModel_ always gets an order result.
        val epoxyModels = mutableListOf<EpoxyModel<*>>()
        epoxyModels += OrderSectionModel()
        epoxyModels += OrderSectionModel()
        epoxyModels += BookingDetailInfoModel_().result(result)
        epoxyModels += OrderSectionModel()
        epoxyModels += OrderSectionModel()
        epoxyModels += OrderSectionModel()
        return epoxyModels
    }

    override fun getTicketContentModel(
        ticket: OrderDetailBean.Ticket?,
        result: OrderDetailBean.Result?,
        context: Context?,
        clickCallBack: NewOrderDetailAdapter.ClickCallBack?
    ): MutableList<EpoxyModel<*>> {
        val epoxyModels = mutableListOf<EpoxyModel<*>>()
        // A null result returns an empty list, so no section models appear without the order
        // status the package model needs.
        result ?: return epoxyModels
        epoxyModels += OrderSectionModel()
        epoxyModels += OrderSectionModel()
        // The ticket is passed on even when null.
        epoxyModels += InsurancePackageInfoModel_()
            .ticket(ticket)
            .orderStatus(result.order_status)
        return epoxyModels
    }
}
