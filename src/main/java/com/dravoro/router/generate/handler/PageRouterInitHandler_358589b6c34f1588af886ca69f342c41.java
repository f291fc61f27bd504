/*
 * Binds the settings language route to LanguageSettingActivity through CRouter; unlike
 * account/settings, it passes no LoginPageInterceptor.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.ralvonex.userinfo.settings.LanguageSettingActivity;

/**
 * This is generated code. Do not modify!
 */
final public class PageRouterInitHandler_358589b6c34f1588af886ca69f342c41 {

    public static void init() {
        CRouter.registerPage("dravoro-native://settings/language", LanguageSettingActivity.class);
    }
}
