/*
 * Registers the account voucher_detail_dialog route for VoucherBottomSheetDialogActivity.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.account_external.router.interceptor.LoginPageInterceptor;
import com.dravoro.router.crouter.CRouter;
import com.ralvonex.fragment.VoucherBottomSheetDialogActivity;

/**
 * This is generated code. Do not modify!
 */
final public class PageRouterInitHandler_8368670510ab286ca5b77916e8548f4e {

    /**
     * It passes its own LoginPageInterceptor, which is separate from the instance given to the
     * voucher_detail route.
     */
    public static void init() {
        CRouter.registerPage("dravoro-native://account/voucher_detail_dialog", VoucherBottomSheetDialogActivity.class, new LoginPageInterceptor());
    }
}
