package com.dravoro.router.generate.handler;

import com.ralvonex.modules.order_detail.cable.OrderDetailNodeInitializer;
import com.dravoro.router.interfaces.RouterHandler;

/**
 * This is generated code. Do not modify!
 * For initialize OrderDetailNodeInitializer
 */
@RouterHandler
public final class NodeParserTreeInitializerHandler_com_ralvonex_modules_order_detail_cable_OrderDetailNodeInitializer {

    public static void init() {
        new OrderDetailNodeInitializer().nodeInitialize();
    }
}
