package com.dravoro.router.generate.handler;

import com.ralvonex.modules.wifi.router.EsimNodeInitializer;
import com.dravoro.router.interfaces.RouterHandler;

/**
 * This is generated code. Do not modify!
 * For initialize EsimNodeInitializer
 */
@RouterHandler
public final class NodeParserTreeInitializerHandler_com_ralvonex_modules_wifi_router_EsimNodeInitializer {

    public static void init() {
        new EsimNodeInitializer().nodeInitialize();
    }
}
