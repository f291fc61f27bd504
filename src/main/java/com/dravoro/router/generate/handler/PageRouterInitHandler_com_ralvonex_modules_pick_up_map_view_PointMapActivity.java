package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.modules.pick_up_map.view.PointMapActivity;

/**
 * This is generated code. Do not modify!
 * Registers the page URL(s) that PointMapActivity declares with @KPageRouter.
 */
@RouterHandler
public final class PageRouterInitHandler_com_ralvonex_modules_pick_up_map_view_PointMapActivity {

    public static void init() {
        CRouter.registerPage("dravoro-native://experience/pick_up_point_map_view", PointMapActivity.class);
    }
}
