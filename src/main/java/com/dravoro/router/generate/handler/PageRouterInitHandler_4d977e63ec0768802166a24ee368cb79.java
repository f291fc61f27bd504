/*
 * Registers the fnb category_option route against FnbDishesFilterActivity through CRouter, passing
 * no interceptors, during a single init call.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.ralvonex.modules.fnb_module.filter_sort.FnbDishesFilterActivity;

/**
 * This is generated code. Do not modify!
 */
final public class PageRouterInitHandler_4d977e63ec0768802166a24ee368cb79 {

    public static void init() {
        CRouter.registerPage("dravoro-native://fnb/category_option", FnbDishesFilterActivity.class);
    }
}
