/*
 * Static init() constructs a new NearbyAllNodeInitializer and calls its nodeInitialize(); the
 * class is final and marked @RouterHandler.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.flutter.cable.nearby.NearbyAllNodeInitializer;

/**
 * For initialize NearbyAllNodeInitializer
 */
@RouterHandler
public final class NodeParserTreeInitializerHandler_com_ralvonex_flutter_cable_nearby_NearbyAllNodeInitializer {

    public static void init() {
        // Initialize
        new NearbyAllNodeInitializer().nodeInitialize();
    }

}
