/*
 * Registers the consume_platform plan_explore_map_page route for PlanMapActivity through CRouter,
 * without attaching any interceptor to the route.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.ralvonex.platform.plan.activity.PlanMapActivity;

/**
 * This is generated code. Do not modify!
 */
final public class PageRouterInitHandler_80f62e54dc9921a568666218a6c64161 {

    public static void init() {
        CRouter.registerPage("dravoro-native://consume_platform/plan_explore_map_page", PlanMapActivity.class);
    }
}
