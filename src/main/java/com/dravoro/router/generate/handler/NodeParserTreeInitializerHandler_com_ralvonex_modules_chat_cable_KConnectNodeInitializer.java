/*
 * Static init() creates a fresh KConnectNodeInitializer and runs its nodeInitialize(); each call
 * uses a new instance, and the class carries @RouterHandler.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.modules.chat.cable.KConnectNodeInitializer;

/**
 * For initialize KConnectNodeInitializer
 */
@RouterHandler
public final class NodeParserTreeInitializerHandler_com_ralvonex_modules_chat_cable_KConnectNodeInitializer {

    public static void init() {
        // Initialize
        new KConnectNodeInitializer().nodeInitialize();
    }

}
