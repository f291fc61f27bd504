package com.dravoro.router.generate.handler;

import com.ralvonex.modules.kreatorshop.KreatorShopNodeInitializer;
import com.dravoro.router.interfaces.RouterHandler;

/**
 * This is generated code. Do not modify!
 * For initialize KreatorShopNodeInitializer
 */
@RouterHandler
public final class NodeParserTreeInitializerHandler_com_ralvonex_modules_kreatorshop_KreatorShopNodeInitializer {

    public static void init() {
        new KreatorShopNodeInitializer().nodeInitialize();
    }
}
