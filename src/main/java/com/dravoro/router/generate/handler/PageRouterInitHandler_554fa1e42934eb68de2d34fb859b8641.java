/*
 * Maps the account coupons route to PromotionActivity.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.account_external.router.interceptor.LoginPageInterceptor;
import com.dravoro.account_implementation.account.personal_center.promotion.view.PromotionActivity;
import com.dravoro.router.crouter.CRouter;

/**
 * This is generated code. Do not modify!
 */
final public class PageRouterInitHandler_554fa1e42934eb68de2d34fb859b8641 {

    /**
     * The route name and the target class differ, so callers must use the coupons path, and this
     * registration gets its own LoginPageInterceptor.
     */
    public static void init() {
        CRouter.registerPage("dravoro-native://account/coupons", PromotionActivity.class, new LoginPageInterceptor());
    }
}
