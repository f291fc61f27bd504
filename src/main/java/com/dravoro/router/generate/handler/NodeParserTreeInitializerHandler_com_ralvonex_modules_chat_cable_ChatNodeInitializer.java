/*
 * A static init() constructs a ChatNodeInitializer and calls nodeInitialize() on it; the class is
 * final and annotated @RouterHandler.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.modules.chat.cable.ChatNodeInitializer;

/**
 * For initialize ChatNodeInitializer
 */
@RouterHandler
public final class NodeParserTreeInitializerHandler_com_ralvonex_modules_chat_cable_ChatNodeInitializer {

    public static void init() {
        // Initialize
        new ChatNodeInitializer().nodeInitialize();
    }

}
