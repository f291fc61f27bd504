package com.dravoro.router.generate.handler;

import com.ralvonex.modules.theme_list.ThemeListNodeInitializer;
import com.dravoro.router.interfaces.RouterHandler;

/**
 * This is generated code. Do not modify!
 * For initialize ThemeListNodeInitializer
 */
@RouterHandler
public final class NodeParserTreeInitializerHandler_com_ralvonex_modules_theme_list_ThemeListNodeInitializer {

    public static void init() {
        new ThemeListNodeInitializer().nodeInitialize();
    }
}
