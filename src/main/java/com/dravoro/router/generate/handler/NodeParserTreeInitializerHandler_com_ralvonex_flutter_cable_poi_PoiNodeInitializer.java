/*
 * A static init() creates a fresh PoiNodeInitializer and invokes nodeInitialize() on it; the final
 * class is annotated @RouterHandler.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.flutter.cable.poi.PoiNodeInitializer;

/**
 * For initialize PoiNodeInitializer
 */
@RouterHandler
public final class NodeParserTreeInitializerHandler_com_ralvonex_flutter_cable_poi_PoiNodeInitializer {

    public static void init() {
        // Initialize
        new PoiNodeInitializer().nodeInitialize();
    }

}
