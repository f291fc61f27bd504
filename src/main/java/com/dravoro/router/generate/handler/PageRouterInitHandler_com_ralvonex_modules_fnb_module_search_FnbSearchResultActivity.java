package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.modules.fnb_module.search.FnbSearchResultActivity;

/**
 * This is generated code. Do not modify!
 * Registers the page URL(s) that FnbSearchResultActivity declares with @KPageRouter.
 */
@RouterHandler
public final class PageRouterInitHandler_com_ralvonex_modules_fnb_module_search_FnbSearchResultActivity {

    public static void init() {
        CRouter.registerPage("dravoro-native://fnb/search_result", FnbSearchResultActivity.class);
    }
}
