/*
 * Binds the fnb people_and_date_option route to FnbPeopleCountAndDateActivity with one
 * CRouter.registerPage call, made only when init runs.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.ralvonex.modules.fnb_module.reservation_list.view.FnbPeopleCountAndDateActivity;

/**
 * This is generated code. Do not modify!
 */
final public class PageRouterInitHandler_24d80ced87dc55466492dddbee9d6f0 {

    public static void init() {
        CRouter.registerPage("dravoro-native://fnb/people_and_date_option", FnbPeopleCountAndDateActivity.class);
    }
}
