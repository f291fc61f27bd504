package com.dravoro.router.generate.handler;

import com.ralvonex.modules.ttd.external.router.deep_link.AttractionsNodeInitializer;
import com.dravoro.router.interfaces.RouterHandler;

/**
 * This is generated code. Do not modify!
 * For initialize AttractionsNodeInitializer
 */
@RouterHandler
public final class NodeParserTreeInitializerHandler_com_ralvonex_modules_ttd_external_router_deep_link_AttractionsNodeInitializer {

    public static void init() {
        new AttractionsNodeInitializer().nodeInitialize();
    }
}
