/*
 * Registers the account ysim route for MyYSimCardActivity.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.account_external.router.interceptor.LoginPageInterceptor;
import com.dravoro.account_implementation.account.personal_center.ysim.view.MyYSimCardActivity;
import com.dravoro.router.crouter.CRouter;

/**
 * This is generated code. Do not modify!
 */
final public class PageRouterInitHandler_ad65664c042262306efb66114ab97a50 {

    /**
     * Like the other account routes here except feedback and login, it passes a fresh
     * LoginPageInterceptor to CRouter with the route.
     */
    public static void init() {
        CRouter.registerPage("dravoro-native://account/ysim", MyYSimCardActivity.class, new LoginPageInterceptor());
    }
}
