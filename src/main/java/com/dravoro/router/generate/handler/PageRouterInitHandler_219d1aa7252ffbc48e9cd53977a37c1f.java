/*
 * Maps the dravoro-native html_link_handler route, which has no path segment after the host, to
 * HtmlLinkHandlerActivity through CRouter.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.ralvonex.activity.HtmlLinkHandlerActivity;

/**
 * This is generated code. Do not modify!
 */
final public class PageRouterInitHandler_219d1aa7252ffbc48e9cd53977a37c1f {

    public static void init() {
        CRouter.registerPage("dravoro-native://html_link_handler", HtmlLinkHandlerActivity.class);
    }
}
