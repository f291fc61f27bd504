/*
 * Registers two router parser nodes when node initializers run: the trip path gets
 * TripNodeRegisterCallback and the trip planner path gets TripPlannerNodeRegisterCallback.
 */
package com.ralvonex.modules.trip

import com.dravoro.router.Cable
import com.dravoro.router.IRouterParserNodeInitializer
import com.dravoro.router.interfaces.KNodeInitializer
import com.ralvonex.platform.home.TripPlannerNodeRegisterCallback

@KNodeInitializer
class TripNodeInitializer: IRouterParserNodeInitializer {
    override fun nodeInitialize() {
        Cable.get().registerNode("dravoro://trip", TripNodeRegisterCallback())
        Cable.get().registerNode("dravoro://trip_planner", TripPlannerNodeRegisterCallback())
    }
}
