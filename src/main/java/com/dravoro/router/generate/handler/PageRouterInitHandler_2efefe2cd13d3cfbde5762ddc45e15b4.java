/*
 * Binds the order cashier_order_detail route to CheckoutOrderDetailActivity with a single
 * CRouter.registerPage call and no interceptor arguments.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.ralvonex.modules.checkout_orderdetail.view.CheckoutOrderDetailActivity;

/**
 * This is generated code. Do not modify!
 */
final public class PageRouterInitHandler_2efefe2cd13d3cfbde5762ddc45e15b4 {

    public static void init() {
        CRouter.registerPage("dravoro-native://order/cashier_order_detail", CheckoutOrderDetailActivity.class);
    }
}
