package com.dravoro.router.generate.handler;

import com.ralvonex.modules.voucher.cable.VoucherNodeInitializer;
import com.dravoro.router.interfaces.RouterHandler;

/**
 * This is generated code. Do not modify!
 * For initialize VoucherNodeInitializer
 */
@RouterHandler
public final class NodeParserTreeInitializerHandler_com_ralvonex_modules_voucher_cable_VoucherNodeInitializer {

    public static void init() {
        new VoucherNodeInitializer().nodeInitialize();
    }
}
