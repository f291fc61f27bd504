/*
 * Registers three consume_platform routes, city_ttd, country_ttd and ttd_list, and all three open
 * ThingsToDoActivity.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.ralvonex.modules.category.things_to_do.view.ThingsToDoActivity;
import com.ralvonex.modules.category.things_to_do.view.ThingsToDoInterceptor;

/**
 * This is generated code. Do not modify!
 */
final public class PageRouterInitHandler_567a7ffb418844bc78db11a0d41ddfec {

    /**
     * Each route gets a separate ThingsToDoInterceptor instance, and the three lines differ only
     * in the route string, which is the only thing that tells the registrations apart.
     */
    public static void init() {
        CRouter.registerPage("dravoro-native://consume_platform/city_ttd", ThingsToDoActivity.class, new ThingsToDoInterceptor());
        CRouter.registerPage("dravoro-native://consume_platform/country_ttd", ThingsToDoActivity.class, new ThingsToDoInterceptor());
        CRouter.registerPage("dravoro-native://consume_platform/ttd_list", ThingsToDoActivity.class, new ThingsToDoInterceptor());
    }
}
