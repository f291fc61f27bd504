/*
 * Registers the account settings route for EditAccountActivity.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.account_external.router.interceptor.LoginPageInterceptor;
import com.dravoro.account_implementation.account.personal_center.edit_account.EditAccountActivity;
import com.dravoro.router.crouter.CRouter;

/**
 * This is generated code. Do not modify!
 */
final public class PageRouterInitHandler_4f79da2d90a0e81525e4ef10cb03a596 {

    /**
     * A fresh LoginPageInterceptor goes with this route, and removing it would register the page
     * with no interceptor at all.
     */
    public static void init() {
        CRouter.registerPage("dravoro-native://account/settings", EditAccountActivity.class, new LoginPageInterceptor());
    }
}
