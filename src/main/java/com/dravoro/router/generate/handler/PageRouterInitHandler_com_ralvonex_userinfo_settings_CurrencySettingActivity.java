package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.userinfo.settings.CurrencySettingActivity;

/**
 * This is generated code. Do not modify!
 * Registers the page URL(s) that CurrencySettingActivity declares with @KPageRouter.
 */
@RouterHandler
public final class PageRouterInitHandler_com_ralvonex_userinfo_settings_CurrencySettingActivity {

    public static void init() {
        CRouter.registerPage("dravoro-native://settings/currency", CurrencySettingActivity.class);
    }
}
