/*
 * Static init() creates a new FlightNodeInitializer and runs its nodeInitialize(); the final class
 * carries the @RouterHandler annotation.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.modules.flight.FlightNodeInitializer;

/**
 * For initialize FlightNodeInitializer
 */
@RouterHandler
public final class NodeParserTreeInitializerHandler_com_ralvonex_modules_flight_FlightNodeInitializer {

    public static void init() {
        // Initialize
        new FlightNodeInitializer().nodeInitialize();
    }

}
