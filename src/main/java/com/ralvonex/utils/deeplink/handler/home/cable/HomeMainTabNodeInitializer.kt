/*
 * Registers the home-tab router nodes with Cable when node initialization runs: dravoro scheme
 * nodes for home, deals, bookings and mine, plus index and bookings paths under several web hosts.
 * Those web paths reuse the home and bookings callbacks, so both link forms resolve alike.
 */
package com.ralvonex.utils.deeplink.handler.home.cable

import com.dravoro.router.Cable
import com.dravoro.router.IRouterParserNodeInitializer
import com.dravoro.router.interfaces.KNodeInitializer

@KNodeInitializer
class HomeMainTabNodeInitializer : IRouterParserNodeInitializer {
    override fun nodeInitialize() {
        Cable.get().run {
            registerNode("dravoro://home", HomeTabRegisterCallback())
            registerNodeToHosts(arrayOf("www.travel-site.example", "www.travel-site-cn.example"), "index", HomeTabRegisterCallback())
            registerNode("dravoro://deals_page", DealsPageTabRegisterCallback())
            registerNode("dravoro://bookings", BookingsTabRegisterCallback())
            registerNodeToHosts(arrayOf("www.travel-site.example", "www.travel-site-cn.example", "www.travelapp.example", "cn.travelapp.example"), "bookings", BookingsTabRegisterCallback())
            registerNode("dravoro://mine", MineTabRegisterCallback())
        }
    }
}
