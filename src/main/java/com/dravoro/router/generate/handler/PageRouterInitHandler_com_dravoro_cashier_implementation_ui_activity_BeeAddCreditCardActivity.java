package com.dravoro.router.generate.handler;

import com.dravoro.cashier_implementation.ui.activity.BeeAddCreditCardActivity;
import com.dravoro.router.crouter.CRouter;
import com.dravoro.router.interfaces.RouterHandler;

/**
 * This is generated code. Do not modify!
 * Registers the page URL(s) that BeeAddCreditCardActivity declares with @KPageRouter.
 */
@RouterHandler
public final class PageRouterInitHandler_com_dravoro_cashier_implementation_ui_activity_BeeAddCreditCardActivity {

    public static void init() {
        CRouter.registerPage("dravoro-native://payment/add_credit_card_bee", BeeAddCreditCardActivity.class);
    }
}
