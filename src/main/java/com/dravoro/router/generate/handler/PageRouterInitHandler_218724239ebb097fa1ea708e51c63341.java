/*
 * Registers the dravoro-native refund_detail route with CRouter so that it maps to
 * RefundDetailActivity, with no interceptor passed.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.ralvonex.activity.RefundDetailActivity;

/**
 * This is generated code. Do not modify!
 */
final public class PageRouterInitHandler_218724239ebb097fa1ea708e51c63341 {

    public static void init() {
        CRouter.registerPage("dravoro-native://experience/refund_detail", RefundDetailActivity.class);
    }
}
