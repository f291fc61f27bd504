package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.modules.fnb_module.map.view.FnbMapMapBoxActivity;

/**
 * This is generated code. Do not modify!
 * Registers the page URL(s) that FnbMapMapBoxActivity declares with @KPageRouter.
 */
@RouterHandler
public final class PageRouterInitHandler_com_ralvonex_modules_fnb_module_map_view_FnbMapMapBoxActivity {

    public static void init() {
        CRouter.registerPage("dravoro-native://fnb/restaurants_map_map_box", FnbMapMapBoxActivity.class);
    }
}
