/*
 * Registers the account feedback route for FeedbackActivity; unlike other account routes here, it
 * is registered without LoginPageInterceptor.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.ralvonex.userinfo.FeedbackActivity;

/**
 * This is generated code. Do not modify!
 */
final public class PageRouterInitHandler_53bbe913091bdc4e5d7128224938667c {

    public static void init() {
        CRouter.registerPage("dravoro-native://account/feedback", FeedbackActivity.class);
    }
}
