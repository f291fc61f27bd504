package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.activity.ThemeListActivity;

/**
 * This is generated code. Do not modify!
 * Registers the page URL(s) that ThemeListActivity declares with @KPageRouter.
 */
@RouterHandler
public final class PageRouterInitHandler_com_ralvonex_activity_ThemeListActivity {

    public static void init() {
        CRouter.registerPage("dravoro-native://consume_platform/city_theme", ThemeListActivity.class);
        CRouter.registerPage("dravoro-native://consume_platform/home_theme", ThemeListActivity.class);
    }
}
