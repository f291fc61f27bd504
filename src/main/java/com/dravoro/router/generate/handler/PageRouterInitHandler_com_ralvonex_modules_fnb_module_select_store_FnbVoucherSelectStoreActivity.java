package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.modules.fnb_module.select_store.FnbVoucherSelectStoreActivity;

/**
 * This is generated code. Do not modify!
 * Registers the page URL(s) that FnbVoucherSelectStoreActivity declares with @KPageRouter.
 */
@RouterHandler
public final class PageRouterInitHandler_com_ralvonex_modules_fnb_module_select_store_FnbVoucherSelectStoreActivity {

    public static void init() {
        CRouter.registerPage("dravoro-native://fnb/voucher_select_store", FnbVoucherSelectStoreActivity.class);
    }
}
