/*
 * Registers the account login route for LoginPage.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.account_implementation.login.view.LoginPage;
import com.dravoro.account_implementation.login.view.interceptor.LoginInterceptor;
import com.dravoro.router.crouter.CRouter;

/**
 * This is generated code. Do not modify!
 */
final public class PageRouterInitHandler_54b3db69554873b75feaef9e16de153c {

    /**
     * Uses LoginInterceptor from the login view package, which is a different class from the
     * LoginPageInterceptor attached to other routes.
     */
    public static void init() {
        CRouter.registerPage("dravoro-native://account/login", LoginPage.class, new LoginInterceptor());
    }
}
