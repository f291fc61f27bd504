/*
 * Points six consume_platform routes, home, deals_page, bookings, trip, wish and mine, at the same
 * MainActivity.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.ralvonex.MainActivity;
import com.ralvonex.MainPageInterceptor;

/**
 * This is generated code. Do not modify!
 */
final public class PageRouterInitHandler_648dfe774b3d5f22a8e720fc4193ee28 {

    /**
     * Each call passes a new MainPageInterceptor, so the six routes share the target class but not
     * an interceptor object, and adding a further route means adding another registerPage line in
     * the same form.
     */
    public static void init() {
        CRouter.registerPage("dravoro-native://consume_platform/home", MainActivity.class, new MainPageInterceptor());
        CRouter.registerPage("dravoro-native://consume_platform/deals_page", MainActivity.class, new MainPageInterceptor());
        CRouter.registerPage("dravoro-native://consume_platform/bookings", MainActivity.class, new MainPageInterceptor());
        CRouter.registerPage("dravoro-native://consume_platform/trip", MainActivity.class, new MainPageInterceptor());
        CRouter.registerPage("dravoro-native://consume_platform/wish", MainActivity.class, new MainPageInterceptor());
        CRouter.registerPage("dravoro-native://consume_platform/mine", MainActivity.class, new MainPageInterceptor());
    }
}
