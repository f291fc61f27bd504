/*
 * Registers the payment add_credit_card route for AddCreditCardActivity through CRouter with no
 * interceptor, unlike the zero_bind_card route.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.cashier_implementation.ui.activity.AddCreditCardActivity;
import com.dravoro.router.crouter.CRouter;

/**
 * This is generated code. Do not modify!
 */
final public class PageRouterInitHandler_768525b0bcdebfebeba3ebed62a81293 {

    public static void init() {
        CRouter.registerPage("dravoro-native://payment/add_credit_card", AddCreditCardActivity.class);
    }
}
