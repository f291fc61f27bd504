/*
 * A static init() builds a new PtpNodeInitializer and calls its nodeInitialize(); this final class
 * is annotated @RouterHandler.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.modules.china_rail.PtpNodeInitializer;

/**
 * For initialize PtpNodeInitializer
 */
@RouterHandler
public final class NodeParserTreeInitializerHandler_com_ralvonex_modules_china_rail_PtpNodeInitializer {

    public static void init() {
        // Initialize
        new PtpNodeInitializer().nodeInitialize();
    }

}
