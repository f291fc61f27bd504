package com.dravoro.router.generate.handler;

import com.ralvonex.modules.welcome_pack.TransparentCouponNodeInitializer;
import com.dravoro.router.interfaces.RouterHandler;

/**
 * This is generated code. Do not modify!
 * For initialize TransparentCouponNodeInitializer
 */
@RouterHandler
public final class NodeParserTreeInitializerHandler_com_ralvonex_modules_welcome_pack_TransparentCouponNodeInitializer {

    public static void init() {
        new TransparentCouponNodeInitializer().nodeInitialize();
    }
}
