/*
 * Maps the common map_navigation route to MapNavigationActivity by registering it with CRouter,
 * with no interceptor attached to this route.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.ralvonex.activity.navigation.MapNavigationActivity;

/**
 * This is generated code. Do not modify!
 */
final public class PageRouterInitHandler_2f71101a2ba67ace512ed9c6f6f60fcd {

    public static void init() {
        CRouter.registerPage("dravoro-native://common/map_navigation", MapNavigationActivity.class);
    }
}
