package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.modules.fnb_module.map.view.FnbActivityMap;

/**
 * This is generated code. Do not modify!
 * Registers the page URL(s) that FnbActivityMap declares with @KPageRouter.
 */
@RouterHandler
public final class PageRouterInitHandler_com_ralvonex_modules_fnb_module_map_view_FnbActivityMap {

    public static void init() {
        CRouter.registerPage("dravoro-native://fnb/activity_map", FnbActivityMap.class);
    }
}
