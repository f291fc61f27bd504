/*
 * Static init() creates a new CountryNodeInitializer and calls its nodeInitialize() once per call;
 * this final class carries @RouterHandler.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.country.cable.CountryNodeInitializer;

/**
 * For initialize CountryNodeInitializer
 */
@RouterHandler
public final class NodeParserTreeInitializerHandler_com_ralvonex_country_cable_CountryNodeInitializer {

    public static void init() {
        // Initialize
        new CountryNodeInitializer().nodeInitialize();
    }

}
