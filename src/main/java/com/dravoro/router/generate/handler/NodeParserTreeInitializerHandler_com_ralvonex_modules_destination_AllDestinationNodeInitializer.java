/*
 * Static init() constructs a new AllDestinationNodeInitializer and calls its nodeInitialize();
 * each call makes a new instance, and the class is marked @RouterHandler.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.modules.destination.AllDestinationNodeInitializer;

/**
 * For initialize AllDestinationNodeInitializer
 */
@RouterHandler
public final class NodeParserTreeInitializerHandler_com_ralvonex_modules_destination_AllDestinationNodeInitializer {

    public static void init() {
        // Initialize
        new AllDestinationNodeInitializer().nodeInitialize();
    }

}
