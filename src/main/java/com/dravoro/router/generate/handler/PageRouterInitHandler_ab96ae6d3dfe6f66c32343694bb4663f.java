/*
 * Registers the consume_platform order_detail_redirect route with OrderDetailVersionUtil as its
 * target class.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.account_external.router.interceptor.LoginPageInterceptor;
import com.dravoro.router.crouter.CRouter;
import com.ralvonex.modules.order_detail.implementation.view.OrderDetailVersionUtil;

/**
 * This is generated code. Do not modify!
 */
final public class PageRouterInitHandler_ab96ae6d3dfe6f66c32343694bb4663f {

    /**
     * A new LoginPageInterceptor goes with this route, while the experience order_details route to
     * NewOrderDetailActivity passes none.
     */
    public static void init() {
        CRouter.registerPage("dravoro-native://consume_platform/order_detail_redirect", OrderDetailVersionUtil.class, new LoginPageInterceptor());
    }
}
