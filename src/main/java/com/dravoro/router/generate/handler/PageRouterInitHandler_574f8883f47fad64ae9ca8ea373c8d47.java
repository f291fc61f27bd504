package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.ralvonex.activity.crosssite_webview.CrossSiteWebViewActivity;
import com.ralvonex.activity.webview.ui.WebViewPageInterceptor;

/**
 * This is generated code. Do not modify!
 */
final public class PageRouterInitHandler_574f8883f47fad64ae9ca8ea373c8d47 {

    /**
     * Registers a route under the dravoro-h5 scheme, not dravoro-native. It shares
     * WebViewPageInterceptor with the plain webview route but targets CrossSiteWebViewActivity.
     */
    public static void init() {
        CRouter.registerPage("dravoro-h5://crosssite-webview", CrossSiteWebViewActivity.class, new WebViewPageInterceptor());
    }
}
