package com.dravoro.router.generate.handler;

import com.dravoro.account_implementation.account.account_delete.third_party_login.ThirdPartyLoginActivity;
import com.dravoro.router.crouter.CRouter;
import com.dravoro.router.interfaces.RouterHandler;

/**
 * This is generated code. Do not modify!
 * Registers the page URL(s) that ThirdPartyLoginActivity declares with @KPageRouter.
 */
@RouterHandler
public final class PageRouterInitHandler_com_dravoro_account_implementation_account_account_delete_third_party_login_ThirdPartyLoginActivity {

    public static void init() {
        CRouter.registerPage("dravoro-native://account/third_party_auth_page", ThirdPartyLoginActivity.class);
    }
}
