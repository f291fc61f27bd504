/*
 * Picks an insurance-upgrade Epoxy model for a ticket and reports whether any ticket qualifies.
 * Both functions use the same test: some insurance entry has version 1.
 */
package com.ralvonex.modules.order_detail.util

import com.airbnb.epoxy.EpoxyModel
import com.dravoro.order_external.order_detail.bean.OrderDetailBean
import com.ralvonex.modules.order_detail.view.widget.pubModel.JVInsuranceUpgradeModel_

fun getInsuranceUpgradeModel(
    ticket: OrderDetailBean.Ticket,
    defaultInsuranceModel: () -> EpoxyModel<*>
): EpoxyModel<*> {
    // The matched entry itself is unused. Its presence alone selects the upgrade model; otherwise
    // the lazy default factory is called.
    return ticket.insurance_info?.insurance?.find { it.version == 1 }
        ?.let { JVInsuranceUpgradeModel_() }
        ?: defaultInsuranceModel()
}

fun isJVInsuranceUpgrade(tickets: List<OrderDetailBean.Ticket>): Boolean {
    if (tickets.isNullOrEmpty()) return false

    tickets.forEach {
        if (it.insurance_info?.insurance?.find { item -> item.version == 1 } != null) {
            return true
        }
    }

    return false
}
