/*
 * Its static init() creates a PopuDestPageNodeInitializer and runs its nodeInitialize(); each call
 * uses a new instance, and the class carries @RouterHandler.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.flutter.cable.feed.PopuDestPageNodeInitializer;

/**
 * For initialize PopuDestPageNodeInitializer
 */
@RouterHandler
public final class NodeParserTreeInitializerHandler_com_ralvonex_flutter_cable_feed_PopuDestPageNodeInitializer {

    public static void init() {
        // Initialize
        new PopuDestPageNodeInitializer().nodeInitialize();
    }

}
