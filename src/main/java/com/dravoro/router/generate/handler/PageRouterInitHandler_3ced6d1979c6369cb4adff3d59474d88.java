/*
 * Registers the fnb location_option route with CRouter for FnbLocationFilterActivity, one of the
 * fnb filter pages, with no interceptor attached.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.ralvonex.modules.fnb_module.filter_sort.FnbLocationFilterActivity;

/**
 * This is generated code. Do not modify!
 */
final public class PageRouterInitHandler_3ced6d1979c6369cb4adff3d59474d88 {

    public static void init() {
        CRouter.registerPage("dravoro-native://fnb/location_option", FnbLocationFilterActivity.class);
    }
}
