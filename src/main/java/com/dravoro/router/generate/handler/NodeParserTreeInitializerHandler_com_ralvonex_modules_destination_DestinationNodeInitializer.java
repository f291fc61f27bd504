/*
 * Exposes a static init() that creates a DestinationNodeInitializer and runs its nodeInitialize();
 * the class is final and carries @RouterHandler.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.modules.destination.DestinationNodeInitializer;

/**
 * For initialize DestinationNodeInitializer
 */
@RouterHandler
public final class NodeParserTreeInitializerHandler_com_ralvonex_modules_destination_DestinationNodeInitializer {

    public static void init() {
        // Initialize
        new DestinationNodeInitializer().nodeInitialize();
    }

}
