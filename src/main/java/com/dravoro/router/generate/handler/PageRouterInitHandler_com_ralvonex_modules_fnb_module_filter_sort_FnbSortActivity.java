package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.modules.fnb_module.filter_sort.FnbSortActivity;

/**
 * This is generated code. Do not modify!
 * Registers the page URL(s) that FnbSortActivity declares with @KPageRouter.
 */
@RouterHandler
public final class PageRouterInitHandler_com_ralvonex_modules_fnb_module_filter_sort_FnbSortActivity {

    public static void init() {
        CRouter.registerPage("dravoro-native://fnb/sort_option", FnbSortActivity.class);
    }
}
