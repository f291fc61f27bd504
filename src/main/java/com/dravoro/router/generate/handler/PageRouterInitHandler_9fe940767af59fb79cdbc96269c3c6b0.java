package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.ralvonex.userinfo.AboutActivity;

/**
 * This is generated code. Do not modify!
 */
final public class PageRouterInitHandler_9fe940767af59fb79cdbc96269c3c6b0 {

    /**
     * The common about route opens AboutActivity, and this call passes no interceptor.
     */
    public static void init() {
        CRouter.registerPage("dravoro-native://common/about", AboutActivity.class);
    }
}
