/*
 * A static init() creates a new AirportTransferNodeInitializer and calls its nodeInitialize();
 * this final class is annotated @RouterHandler.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.modules.airport_transfer.AirportTransferNodeInitializer;

/**
 * For initialize AirportTransferNodeInitializer
 */
@RouterHandler
public final class NodeParserTreeInitializerHandler_com_ralvonex_modules_airport_transfer_AirportTransferNodeInitializer {

    public static void init() {
        // Initialize
        new AirportTransferNodeInitializer().nodeInitialize();
    }

}
