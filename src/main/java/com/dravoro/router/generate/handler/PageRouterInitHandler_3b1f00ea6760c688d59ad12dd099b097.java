/*
 * Maps the experience map_view route to ExperienceMap in CRouter; the similarly named
 * tours_map_view route is registered separately for ToursMap.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.ralvonex.modules.experience.map.view.ExperienceMap;

/**
 * This is generated code. Do not modify!
 */
final public class PageRouterInitHandler_3b1f00ea6760c688d59ad12dd099b097 {

    public static void init() {
        CRouter.registerPage("dravoro-native://experience/map_view", ExperienceMap.class);
    }
}
