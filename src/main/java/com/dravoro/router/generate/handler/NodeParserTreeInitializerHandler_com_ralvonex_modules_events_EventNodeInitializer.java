/*
 * Its static init() constructs a fresh EventNodeInitializer and invokes its nodeInitialize(); the
 * class is final and marked @RouterHandler.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.modules.events.EventNodeInitializer;

/**
 * For initialize EventNodeInitializer
 */
@RouterHandler
public final class NodeParserTreeInitializerHandler_com_ralvonex_modules_events_EventNodeInitializer {

    public static void init() {
        // Initialize
        new EventNodeInitializer().nodeInitialize();
    }

}
