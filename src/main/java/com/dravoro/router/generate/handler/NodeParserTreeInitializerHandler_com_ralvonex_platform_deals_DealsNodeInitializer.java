package com.dravoro.router.generate.handler;

import com.ralvonex.platform.deals.DealsNodeInitializer;
import com.dravoro.router.interfaces.RouterHandler;

/**
 * This is generated code. Do not modify!
 * For initialize DealsNodeInitializer
 */
@RouterHandler
public final class NodeParserTreeInitializerHandler_com_ralvonex_platform_deals_DealsNodeInitializer {

    public static void init() {
        new DealsNodeInitializer().nodeInitialize();
    }
}
