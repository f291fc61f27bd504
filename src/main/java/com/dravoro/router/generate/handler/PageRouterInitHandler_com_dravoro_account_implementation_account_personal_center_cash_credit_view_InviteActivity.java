package com.dravoro.router.generate.handler;

import com.dravoro.account_external.router.interceptor.LoginPageInterceptor;
import com.dravoro.account_implementation.account.personal_center.cash_credit.view.InviteActivity;
import com.dravoro.router.crouter.CRouter;
import com.dravoro.router.interfaces.RouterHandler;

/**
 * This is generated code. Do not modify!
 * Registers the page URL(s) that InviteActivity declares with @KPageRouter.
 */
@RouterHandler
public final class PageRouterInitHandler_com_dravoro_account_implementation_account_personal_center_cash_credit_view_InviteActivity {

    public static void init() {
        CRouter.registerPage("dravoro-native://account/invite", InviteActivity.class, new LoginPageInterceptor());
    }
}
