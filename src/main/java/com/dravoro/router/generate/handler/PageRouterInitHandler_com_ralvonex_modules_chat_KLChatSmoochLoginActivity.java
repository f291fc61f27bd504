package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.modules.chat.KLChatSmoochLoginActivity;

/**
 * This is generated code. Do not modify!
 * Registers the page URL(s) that KLChatSmoochLoginActivity declares with @KPageRouter.
 */
@RouterHandler
public final class PageRouterInitHandler_com_ralvonex_modules_chat_KLChatSmoochLoginActivity {

    public static void init() {
        CRouter.registerPage("dravoro-native://chat_login_page", KLChatSmoochLoginActivity.class);
    }
}
