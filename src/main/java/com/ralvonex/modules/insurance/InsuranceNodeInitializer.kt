/*
 * Connects the insurance routes to the router. nodeInitialize registers five node paths under each
 * host in hosts. Each path gets its own callback, which decides how requests on that path are
 * parsed.
 */
package com.ralvonex.modules.insurance

import com.dravoro.router.Cable
import com.dravoro.router.IRouterParserNodeInitializer
import com.dravoro.router.interfaces.KNodeInitializer

@KNodeInitializer
class InsuranceNodeInitializer : IRouterParserNodeInitializer {

    @JvmField
    val hosts = arrayOf("www.travel.example", "www.travel-cn.example")

    override fun nodeInitialize() {
        // The bare insurance node gets a callback that installs no parser.
        Cable.get().registerNodeToHosts(hosts, "insurance", InsuranceNodeRegisterCallback())
        Cable.get().registerNodeToHosts(hosts, "insurance/products", InsuranceProductsNodeRegisterCallback())
        Cable.get().registerNodeToHosts(hosts, "insurance/booking-details", InsuranceBookingDetailsNodeRegisterCallback())
        Cable.get().registerNodeToHosts(hosts, "insurance/payment-details", InsurancePaymentDetailsNodeRegisterCallback())
        Cable.get().registerNodeToHosts(hosts, "insurance/refund-details", InsuranceRefundDetailsNodeRegisterCallback())
    }

}
