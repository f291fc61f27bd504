package com.dravoro.router.generate.handler;

import com.dravoro.account_implementation.account.personal_center.cash_credit.view.CashCreditActivity;
import com.dravoro.router.crouter.CRouter;
import com.dravoro.router.interfaces.RouterHandler;

/**
 * This is generated code. Do not modify!
 * Registers the page URL(s) that CashCreditActivity declares with @KPageRouter.
 */
@RouterHandler
public final class PageRouterInitHandler_com_dravoro_account_implementation_account_personal_center_cash_credit_view_CashCreditActivity {

    public static void init() {
        CRouter.registerPage("dravoro-native://account/giftcard", CashCreditActivity.class);
    }
}
