/*
 * Registers the payment cashier route for CashierActivity with two interceptors.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.account_external.router.interceptor.LoginPageInterceptor;
import com.dravoro.cashier_implementation.common.interceptor.CashierPageInterceptor;
import com.dravoro.cashier_implementation.ui.activity.CashierActivity;
import com.dravoro.router.crouter.CRouter;

/**
 * This is generated code. Do not modify!
 */
final public class PageRouterInitHandler_2bed8f982a1dd059ce066950ebdd1534 {

    public static void init() {
        // LoginPageInterceptor is passed before CashierPageInterceptor, and each call builds fresh
        // instances, so no interceptor object is shared with other routes.
        CRouter.registerPage("dravoro-native://payment/cashier", CashierActivity.class, new LoginPageInterceptor(), new CashierPageInterceptor());
    }
}
