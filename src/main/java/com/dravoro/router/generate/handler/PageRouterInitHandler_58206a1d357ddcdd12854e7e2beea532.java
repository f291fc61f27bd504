/*
 * Registers the fnb deals route with CRouter so it maps to FnbDealsDiscountActivity, with no
 * interceptor passed for this page.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.ralvonex.modules.fnb_module.deals.FnbDealsDiscountActivity;

/**
 * This is generated code. Do not modify!
 */
final public class PageRouterInitHandler_58206a1d357ddcdd12854e7e2beea532 {

    public static void init() {
        CRouter.registerPage("dravoro-native://fnb/deals", FnbDealsDiscountActivity.class);
    }
}
