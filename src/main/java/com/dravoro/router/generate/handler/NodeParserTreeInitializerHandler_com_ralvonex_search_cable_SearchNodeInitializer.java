package com.dravoro.router.generate.handler;

import com.ralvonex.search.cable.SearchNodeInitializer;
import com.dravoro.router.interfaces.RouterHandler;

/**
 * This is generated code. Do not modify!
 * For initialize SearchNodeInitializer
 */
@RouterHandler
public final class NodeParserTreeInitializerHandler_com_ralvonex_search_cable_SearchNodeInitializer {

    public static void init() {
        new SearchNodeInitializer().nodeInitialize();
    }
}
