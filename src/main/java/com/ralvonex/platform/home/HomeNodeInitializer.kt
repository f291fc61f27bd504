/*
 * Binds three home-page deep links to callbacks that each rewrite one link to a fixed Flutter
 * route. The @KNodeInitializer annotation marks the class for the router's initializer discovery.
 */
package com.ralvonex.platform.home

import com.dravoro.router.Cable
import com.dravoro.router.IRouterParserNodeInitializer
import com.dravoro.router.interfaces.KNodeInitializer

@KNodeInitializer
public class HomeNodeInitializer : IRouterParserNodeInitializer {
    override fun nodeInitialize() {
        // Each registerNode call pairs one deep link with a new callback instance.
        Cable.get().registerNode("dravoro://home_explore_nearby", ExploreNearbyNodeRegisterCallback())
        Cable.get().registerNode("dravoro://home_keep_planning", KeepPlanningNodeRegisterCallback())
        Cable.get().registerNode("dravoro://poi_billboard_list", PoiBillboardNodeRegisterCallback())
    }
}
