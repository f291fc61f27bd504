/*
 * Exposes a static init() that creates a new CelebrationNodeInitializer and runs its
 * nodeInitialize(); the final class carries @RouterHandler.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.modules.celebration.CelebrationNodeInitializer;

/**
 * For initialize CelebrationNodeInitializer
 */
@RouterHandler
public final class NodeParserTreeInitializerHandler_com_ralvonex_modules_celebration_CelebrationNodeInitializer {

    public static void init() {
        // Initialize
        new CelebrationNodeInitializer().nodeInitialize();
    }

}
