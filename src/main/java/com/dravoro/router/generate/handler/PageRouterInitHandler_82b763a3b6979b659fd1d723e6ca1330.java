package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.ralvonex.activity.webview.ui.WebViewActivity;
import com.ralvonex.activity.webview.ui.WebViewPageInterceptor;

/**
 * This is generated code. Do not modify!
 */
final public class PageRouterInitHandler_82b763a3b6979b659fd1d723e6ca1330 {

    /**
     * The plain webview route under the dravoro-h5 scheme opens WebViewActivity. It uses the same
     * interceptor type as crosssite-webview.
     */
    public static void init() {
        CRouter.registerPage("dravoro-h5://webview", WebViewActivity.class, new WebViewPageInterceptor());
    }
}
