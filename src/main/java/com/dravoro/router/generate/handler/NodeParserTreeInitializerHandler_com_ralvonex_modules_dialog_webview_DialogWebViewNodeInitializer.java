/*
 * A static init() builds a new DialogWebViewNodeInitializer and calls nodeInitialize() on it; this
 * final class is annotated @RouterHandler.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.modules.dialog_webview.DialogWebViewNodeInitializer;

/**
 * For initialize DialogWebViewNodeInitializer
 */
@RouterHandler
public final class NodeParserTreeInitializerHandler_com_ralvonex_modules_dialog_webview_DialogWebViewNodeInitializer {

    public static void init() {
        // Initialize
        new DialogWebViewNodeInitializer().nodeInitialize();
    }

}
