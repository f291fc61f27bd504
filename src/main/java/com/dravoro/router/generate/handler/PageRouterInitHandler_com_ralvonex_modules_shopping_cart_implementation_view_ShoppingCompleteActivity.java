package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.modules.shopping_cart.implementation.view.ShoppingCompleteActivity;

/**
 * This is generated code. Do not modify!
 * Registers the page URL(s) that ShoppingCompleteActivity declares with @KPageRouter.
 */
@RouterHandler
public final class PageRouterInitHandler_com_ralvonex_modules_shopping_cart_implementation_view_ShoppingCompleteActivity {
    public static void init() {
        CRouter.registerPage("dravoro-native://experience/shopping_complete", ShoppingCompleteActivity.class);
    }
}
