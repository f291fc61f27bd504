/*
 * A static init() builds an FnbNodeInitializer and calls its nodeInitialize(); the class is final
 * and annotated @RouterHandler.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.modules.fnb_module.cable.FnbNodeInitializer;

/**
 * For initialize FnbNodeInitializer
 */
@RouterHandler
public final class NodeParserTreeInitializerHandler_com_ralvonex_modules_fnb_module_cable_FnbNodeInitializer {

    public static void init() {
        // Initialize
        new FnbNodeInitializer().nodeInitialize();
    }

}
