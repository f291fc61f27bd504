package com.dravoro.router.generate.handler;

import com.ralvonex.platform.home.HomeNodeInitializer;
import com.dravoro.router.interfaces.RouterHandler;

/**
 * This is generated code. Do not modify!
 * For initialize HomeNodeInitializer
 */
@RouterHandler
public final class NodeParserTreeInitializerHandler_com_ralvonex_platform_home_HomeNodeInitializer {

    public static void init() {
        new HomeNodeInitializer().nodeInitialize();
    }
}
