package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.modules.live_streaming.implenmentation.ui.activity.DemandActivity;

/**
 * This is generated code. Do not modify!
 * Registers the page URL(s) that DemandActivity declares with @KPageRouter.
 */
@RouterHandler
public final class PageRouterInitHandler_com_ralvonex_modules_live_streaming_implenmentation_ui_activity_DemandActivity {
    public static void init() {
        CRouter.registerPage("dravoro-native://live_show/replay", DemandActivity.class);
    }
}
