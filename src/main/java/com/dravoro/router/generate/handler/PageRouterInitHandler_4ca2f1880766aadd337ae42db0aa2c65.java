/*
 * Registers three order routes, review, review_old and review_hotel, and all three open
 * OrderReviewActivityNew.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.account_external.router.interceptor.LoginPageInterceptor;
import com.dravoro.router.crouter.CRouter;
import com.ralvonex.userinfo.OrderReviewActivityNew;

/**
 * This is generated code. Do not modify!
 */
final public class PageRouterInitHandler_4ca2f1880766aadd337ae42db0aa2c65 {

    /**
     * Each registerPage call builds its own LoginPageInterceptor, so the three routes hold
     * separate instances, and changing one route's interceptor means editing only its line.
     */
    public static void init() {
        CRouter.registerPage("dravoro-native://order/review", OrderReviewActivityNew.class, new LoginPageInterceptor());
        CRouter.registerPage("dravoro-native://order/review_old", OrderReviewActivityNew.class, new LoginPageInterceptor());
        CRouter.registerPage("dravoro-native://order/review_hotel", OrderReviewActivityNew.class, new LoginPageInterceptor());
    }
}
