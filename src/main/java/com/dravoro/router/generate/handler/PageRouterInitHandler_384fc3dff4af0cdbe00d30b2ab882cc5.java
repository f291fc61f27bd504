/*
 * Registers the experience tours_map_view route for ToursMap, which is a separate target from the
 * ExperienceMap class behind the experience map_view route.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.ralvonex.modules.experience.map.view.ToursMap;

/**
 * This is generated code. Do not modify!
 */
final public class PageRouterInitHandler_384fc3dff4af0cdbe00d30b2ab882cc5 {

    public static void init() {
        CRouter.registerPage("dravoro-native://experience/tours_map_view", ToursMap.class);
    }
}
