/*
 * A static init() creates a fresh ConsumePlatformNodeInitializer and runs its nodeInitialize();
 * the final class carries @RouterHandler.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.cable.consume_platform.ConsumePlatformNodeInitializer;

/**
 * For initialize ConsumePlatformNodeInitializer
 */
@RouterHandler
public final class NodeParserTreeInitializerHandler_com_ralvonex_cable_consume_platform_ConsumePlatformNodeInitializer {

    public static void init() {
        // Initialize
        new ConsumePlatformNodeInitializer().nodeInitialize();
    }

}
