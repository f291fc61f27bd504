/*
 * Registers the consume_platform dialog_webview route with CRouter, binding it to
 * DialogTransparentActivity and passing no interceptor arguments.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.ralvonex.modules.dialog_webview.DialogTransparentActivity;

/**
 * This is generated code. Do not modify!
 */
final public class PageRouterInitHandler_22840a34bd09bed669633a90302223f2 {

    public static void init() {
        CRouter.registerPage("dravoro-native://consume_platform/dialog_webview", DialogTransparentActivity.class);
    }
}
