package com.dravoro.router.generate.handler;

import com.ralvonex.modules.trip.TripNodeInitializer;
import com.dravoro.router.interfaces.RouterHandler;

/**
 * This is generated code. Do not modify!
 * For initialize TripNodeInitializer
 */
@RouterHandler
public final class NodeParserTreeInitializerHandler_com_ralvonex_modules_trip_TripNodeInitializer {

    public static void init() {
        new TripNodeInitializer().nodeInitialize();
    }
}
