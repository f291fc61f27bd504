package com.dravoro.router.generate.handler;

import com.ralvonex.modules.open_platform.OpenPlatformNodeInitializer;
import com.dravoro.router.interfaces.RouterHandler;

/**
 * This is generated code. Do not modify!
 * For initialize OpenPlatformNodeInitializer
 */
@RouterHandler
public final class NodeParserTreeInitializerHandler_com_ralvonex_modules_open_platform_OpenPlatformNodeInitializer {

    public static void init() {
        new OpenPlatformNodeInitializer().nodeInitialize();
    }
}
