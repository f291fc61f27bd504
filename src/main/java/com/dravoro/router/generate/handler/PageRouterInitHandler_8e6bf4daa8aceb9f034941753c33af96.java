/*
 * Registers the fnb reservation route for FnbReservationActivity.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.account_external.router.interceptor.LoginPageInterceptor;
import com.dravoro.router.crouter.CRouter;
import com.ralvonex.modules.fnb_module.reserve.view.FnbReservationActivity;

/**
 * This is generated code. Do not modify!
 */
final public class PageRouterInitHandler_8e6bf4daa8aceb9f034941753c33af96 {

    /**
     * This is the fnb route that is passed a LoginPageInterceptor, while the fnb filter and option
     * routes pass none.
     */
    public static void init() {
        CRouter.registerPage("dravoro-native://fnb/reservation", FnbReservationActivity.class, new LoginPageInterceptor());
    }
}
