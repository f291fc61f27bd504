/*
 * Exposes a static init() that constructs a CityNodeInitializer and calls nodeInitialize(); the
 * class is final, marked @RouterHandler.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.modules.citiy.CityNodeInitializer;

/**
 * For initialize CityNodeInitializer
 */
@RouterHandler
public final class NodeParserTreeInitializerHandler_com_ralvonex_modules_citiy_CityNodeInitializer {

    public static void init() {
        // Initialize
        new CityNodeInitializer().nodeInitialize();
    }

}
