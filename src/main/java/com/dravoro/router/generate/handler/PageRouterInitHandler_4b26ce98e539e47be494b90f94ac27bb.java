/*
 * Binds the experience order_details route to NewOrderDetailActivity via CRouter with no
 * interceptor, unlike order_detail_redirect, which passes LoginPageInterceptor.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.ralvonex.modules.order_detail.view.NewOrderDetailActivity;

/**
 * This is generated code. Do not modify!
 */
final public class PageRouterInitHandler_4b26ce98e539e47be494b90f94ac27bb {

    public static void init() {
        CRouter.registerPage("dravoro-native://experience/order_details", NewOrderDetailActivity.class);
    }
}
