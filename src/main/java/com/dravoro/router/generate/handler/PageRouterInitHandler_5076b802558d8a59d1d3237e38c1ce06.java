/*
 * Binds the consume_platform wish_map_page route to WishMapActivity by calling
 * CRouter.registerPage once, with no interceptor arguments given.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.ralvonex.platform.wish.activity.WishMapActivity;

/**
 * This is generated code. Do not modify!
 */
final public class PageRouterInitHandler_5076b802558d8a59d1d3237e38c1ce06 {

    public static void init() {
        CRouter.registerPage("dravoro-native://consume_platform/wish_map_page", WishMapActivity.class);
    }
}
