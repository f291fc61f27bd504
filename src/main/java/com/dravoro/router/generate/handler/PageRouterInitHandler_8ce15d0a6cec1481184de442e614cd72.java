/*
 * Binds the payment payment_submit route to PaymentSubmitActivity with CRouter; unlike the cashier
 * route, it passes no interceptors.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.cashier_implementation.ui.activity.PaymentSubmitActivity;
import com.dravoro.router.crouter.CRouter;

/**
 * This is generated code. Do not modify!
 */
final public class PageRouterInitHandler_8ce15d0a6cec1481184de442e614cd72 {

    public static void init() {
        CRouter.registerPage("dravoro-native://payment/payment_submit", PaymentSubmitActivity.class);
    }
}
