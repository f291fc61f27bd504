/*
 * Binds the experience activity_detail route to ActivityDetailActivity in CRouter when init is
 * called, passing no interceptor arguments.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.ralvonex.modules.activity_detail.view.ActivityDetailActivity;

/**
 * This is generated code. Do not modify!
 */
final public class PageRouterInitHandler_63df8a4657396f045be023fb452cbc23 {

    public static void init() {
        CRouter.registerPage("dravoro-native://experience/activity_detail", ActivityDetailActivity.class);
    }
}
