package com.dravoro.router.generate.handler;

import com.ralvonex.utils.deeplink.handler.home.cable.HomeMainTabNodeInitializer;
import com.dravoro.router.interfaces.RouterHandler;

/**
 * This is generated code. Do not modify!
 * For initialize HomeMainTabNodeInitializer
 */
@RouterHandler
public final class NodeParserTreeInitializerHandler_com_ralvonex_utils_deeplink_handler_home_cable_HomeMainTabNodeInitializer {

    public static void init() {
        new HomeMainTabNodeInitializer().nodeInitialize();
    }
}
