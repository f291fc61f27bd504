/*
 * Registers the payment zero_bind_card route for ZeroBindCardActivity.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.account_external.router.interceptor.LoginPageInterceptor;
import com.dravoro.cashier_implementation.ui.activity.ZeroBindCardActivity;
import com.dravoro.router.crouter.CRouter;

/**
 * This is generated code. Do not modify!
 */
final public class PageRouterInitHandler_792784b76cd55b246e48233c2dec481b {

    /**
     * A fresh LoginPageInterceptor accompanies this route, while the add_credit_card route passes
     * none.
     */
    public static void init() {
        CRouter.registerPage("dravoro-native://payment/zero_bind_card", ZeroBindCardActivity.class, new LoginPageInterceptor());
    }
}
