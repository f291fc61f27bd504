package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.modules.live_streaming.implenmentation.ui.activity.LiveStreamingActivity;

/**
 * This is generated code. Do not modify!
 * Registers the page URL(s) that LiveStreamingActivity declares with @KPageRouter.
 */
@RouterHandler
public final class PageRouterInitHandler_com_ralvonex_modules_live_streaming_implenmentation_ui_activity_LiveStreamingActivity {
    public static void init() {
        CRouter.registerPage("dravoro-native://live_show/playing", LiveStreamingActivity.class);
    }
}
