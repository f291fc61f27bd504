/*
 * Contract for handlers that accept booking templates by id and build Epoxy models from an order
 * detail bean.
 */
package com.ralvonex.modules.order_detail.handler

import com.airbnb.epoxy.EpoxyModel
import com.dravoro.order_external.order_detail.bean.OrderDetailBean

interface BookingDetailHandler {
    fun canHandle(templateId: Int): Boolean

    fun buildDetailModels(orderDetailBean: OrderDetailBean): List<EpoxyModel<*>>
}
