package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.ralvonex.activity.help_center.HelpCenterActivity;
import com.ralvonex.activity.help_center.HelpCenterPageInterceptor;

/**
 * This is generated code. Do not modify!
 */
final public class PageRouterInitHandler_8b719bf8e908605591f2ab3783a65e88 {

    /**
     * The help_center and ask_dravoro routes both open HelpCenterActivity, and each gets its own
     * HelpCenterPageInterceptor instance.
     */
    public static void init() {
        CRouter.registerPage("dravoro-native://common/help_center", HelpCenterActivity.class, new HelpCenterPageInterceptor());
        CRouter.registerPage("dravoro-native://common/ask_dravoro", HelpCenterActivity.class, new HelpCenterPageInterceptor());
    }
}
