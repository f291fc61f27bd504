package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.ralvonex.activity.FullMap;

/**
 * This is generated code. Do not modify!
 */
final public class PageRouterInitHandler_2ecd452a525c3b2eafecd0216d45ab11 {

    /**
     * The activity_map route opens FullMap, and no interceptor is passed for it.
     */
    public static void init() {
        CRouter.registerPage("dravoro-native://experience/activity_map", FullMap.class);
    }
}
