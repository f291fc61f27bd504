/*
 * Its static init() constructs an AddTripNodeInitializer and runs nodeInitialize(); each call
 * makes a new instance, and the class is marked @RouterHandler.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.modules.add_trip.AddTripNodeInitializer;

/**
 * For initialize AddTripNodeInitializer
 */
@RouterHandler
public final class NodeParserTreeInitializerHandler_com_ralvonex_modules_add_trip_AddTripNodeInitializer {

    public static void init() {
        // Initialize
        new AddTripNodeInitializer().nodeInitialize();
    }

}
