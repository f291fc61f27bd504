/*
 * Declares which incoming links the membership module answers: web paths under both hosts and two
 * dravoro scheme URIs, each bound to a callback that installs its parser.
 */
package com.ralvonex.modules.membership

import com.dravoro.router.Cable
import com.dravoro.router.IRouterParserNodeInitializer
import com.dravoro.router.interfaces.KNodeInitializer

@KNodeInitializer
class MembershipNodeInitializer :IRouterParserNodeInitializer {

    val hosts = arrayOf("www.travel-site.example","www.travel-site-cn.example" )

    override fun nodeInitialize() {
        Cable.get().registerNodeToHosts(hosts,"value-pack", ValuePackNodeRegisterCallback())
        // The order-details path gets its own callback, separate from the broader value-pack node.
        Cable.get().registerNodeToHosts(hosts,"value-pack/order-details", MembershipBookingDetailNodeRegisterCallback())
        Cable.get().registerNode("dravoro://value-pack", ValuePackDravoroNodeRegisterCallback())
        Cable.get().registerNode("dravoro://value-pack/pack_list", MembershipPackListNodeRegisterCallback())
    }
}
