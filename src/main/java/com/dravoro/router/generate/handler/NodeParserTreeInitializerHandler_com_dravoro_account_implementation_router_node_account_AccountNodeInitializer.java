/*
 * Exposes a static init() that builds a new AccountNodeInitializer and calls its nodeInitialize();
 * the class is final and marked @RouterHandler.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.account_implementation.router.node.account.AccountNodeInitializer;
import com.dravoro.router.interfaces.RouterHandler;

/**
 * For initialize AccountNodeInitializer
 */
@RouterHandler
public final class NodeParserTreeInitializerHandler_com_dravoro_account_implementation_router_node_account_AccountNodeInitializer {

    public static void init() {
        // Initialize
        new AccountNodeInitializer().nodeInitialize();
    }

}
