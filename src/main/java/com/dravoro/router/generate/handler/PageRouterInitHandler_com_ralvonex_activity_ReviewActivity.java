package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.activity.ReviewActivity;

/**
 * This is generated code. Do not modify!
 * Registers the page URL(s) that ReviewActivity declares with @KPageRouter.
 */
@RouterHandler
public final class PageRouterInitHandler_com_ralvonex_activity_ReviewActivity {

    public static void init() {
        CRouter.registerPage("dravoro-native://consume_platform/review_list", ReviewActivity.class);
        CRouter.registerPage("dravoro-native://consume_platform/poi_review_list", ReviewActivity.class);
    }
}
