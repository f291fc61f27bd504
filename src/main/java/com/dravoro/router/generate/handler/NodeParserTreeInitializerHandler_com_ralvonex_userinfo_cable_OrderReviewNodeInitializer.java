package com.dravoro.router.generate.handler;

import com.ralvonex.userinfo.cable.OrderReviewNodeInitializer;
import com.dravoro.router.interfaces.RouterHandler;

/**
 * This is generated code. Do not modify!
 * For initialize OrderReviewNodeInitializer
 */
@RouterHandler
public final class NodeParserTreeInitializerHandler_com_ralvonex_userinfo_cable_OrderReviewNodeInitializer {

    public static void init() {
        new OrderReviewNodeInitializer().nodeInitialize();
    }
}
