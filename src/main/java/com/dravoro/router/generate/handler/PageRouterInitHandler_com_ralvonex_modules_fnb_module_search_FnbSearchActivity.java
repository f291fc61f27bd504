package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.modules.fnb_module.search.FnbSearchActivity;

/**
 * This is generated code. Do not modify!
 * Registers the page URL(s) that FnbSearchActivity declares with @KPageRouter.
 */
@RouterHandler
public final class PageRouterInitHandler_com_ralvonex_modules_fnb_module_search_FnbSearchActivity {

    public static void init() {
        CRouter.registerPage("dravoro-native://fnb/search", FnbSearchActivity.class);
    }
}
