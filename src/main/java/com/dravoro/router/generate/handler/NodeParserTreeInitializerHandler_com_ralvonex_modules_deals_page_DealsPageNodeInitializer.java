/*
 * A static init() builds a fresh DealsPageNodeInitializer and invokes its nodeInitialize(); the
 * final class is annotated @RouterHandler.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.modules.deals_page.DealsPageNodeInitializer;

/**
 * For initialize DealsPageNodeInitializer
 */
@RouterHandler
public final class NodeParserTreeInitializerHandler_com_ralvonex_modules_deals_page_DealsPageNodeInitializer {

    public static void init() {
        // Initialize
        new DealsPageNodeInitializer().nodeInitialize();
    }

}
