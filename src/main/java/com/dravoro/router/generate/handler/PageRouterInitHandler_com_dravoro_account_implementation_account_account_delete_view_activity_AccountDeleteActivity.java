package com.dravoro.router.generate.handler;

import com.dravoro.account_implementation.account.account_delete.view.activity.AccountDeleteActivity;
import com.dravoro.router.crouter.CRouter;
import com.dravoro.router.interfaces.RouterHandler;

/**
 * This is generated code. Do not modify!
 * Registers the page URL(s) that AccountDeleteActivity declares with @KPageRouter.
 */
@RouterHandler
public final class PageRouterInitHandler_com_dravoro_account_implementation_account_account_delete_view_activity_AccountDeleteActivity {

    public static void init() {
        CRouter.registerPage("dravoro-native://account/delete_verify_password", AccountDeleteActivity.class);
        CRouter.registerPage("dravoro-native://account/delete_verify_third_party", AccountDeleteActivity.class);
    }
}
