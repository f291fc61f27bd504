/*
 * Its static init() creates a new CommonNodeInitializer and runs its nodeInitialize(); the class
 * is final and carries @RouterHandler.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.modules.common.CommonNodeInitializer;

/**
 * For initialize CommonNodeInitializer
 */
@RouterHandler
public final class NodeParserTreeInitializerHandler_com_ralvonex_modules_common_CommonNodeInitializer {

    public static void init() {
        // Initialize
        new CommonNodeInitializer().nodeInitialize();
    }

}
