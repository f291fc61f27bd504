/*
 * Registers the consume_platform elevy_add_travelers_page route against AddTravelerActivity from
 * the stamp_duty package, passing no interceptor to CRouter.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.ralvonex.modules.stamp_duty.view.AddTravelerActivity;

/**
 * This is generated code. Do not modify!
 */
final public class PageRouterInitHandler_9e71341f4115b9a91682ccc37519cfc9 {

    public static void init() {
        CRouter.registerPage("dravoro-native://consume_platform/elevy_add_travelers_page", AddTravelerActivity.class);
    }
}
