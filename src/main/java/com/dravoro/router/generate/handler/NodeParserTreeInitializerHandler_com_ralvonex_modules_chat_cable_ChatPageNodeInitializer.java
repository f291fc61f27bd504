/*
 * Its static init() builds a new ChatPageNodeInitializer and invokes its nodeInitialize(); the
 * class is final and marked @RouterHandler.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.modules.chat.cable.ChatPageNodeInitializer;

/**
 * For initialize ChatPageNodeInitializer
 */
@RouterHandler
public final class NodeParserTreeInitializerHandler_com_ralvonex_modules_chat_cable_ChatPageNodeInitializer {

    public static void init() {
        // Initialize
        new ChatPageNodeInitializer().nodeInitialize();
    }

}
