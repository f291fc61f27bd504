/*
 * Exposes a static init() that constructs a fresh CommonListNodeInitializer and invokes its
 * nodeInitialize(); the class is final and marked @RouterHandler.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.flutter.cable.commonlist.CommonListNodeInitializer;

/**
 * For initialize CommonListNodeInitializer
 */
@RouterHandler
public final class NodeParserTreeInitializerHandler_com_ralvonex_flutter_cable_commonlist_CommonListNodeInitializer {

    public static void init() {
        // Initialize
        new CommonListNodeInitializer().nodeInitialize();
    }

}
