/*
 * Static init creates a new PopularAllNodeInitializer and calls its nodeInitialize, so every call
 * to init repeats that setup on a fresh instance.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.flutter.cable.popular.PopularAllNodeInitializer;

@RouterHandler
public final class NodeParserTreeInitializerHandler_com_ralvonex_flutter_cable_popular_PopularAllNodeInitializer {

    public static void init() {
        PopularAllNodeInitializer init = new PopularAllNodeInitializer();
        init.nodeInitialize();
    }
}
