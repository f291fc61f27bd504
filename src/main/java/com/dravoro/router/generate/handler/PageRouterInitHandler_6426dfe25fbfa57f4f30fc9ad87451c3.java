/*
 * Registers the account voucher_detail route with VoucherVersionUtil as its target class.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.account_external.router.interceptor.LoginPageInterceptor;
import com.dravoro.router.crouter.CRouter;
import com.ralvonex.modules.voucher.new_voucher.implementation.util.VoucherVersionUtil;

/**
 * This is generated code. Do not modify!
 */
final public class PageRouterInitHandler_6426dfe25fbfa57f4f30fc9ad87451c3 {

    /**
     * A new LoginPageInterceptor is created for this route, while the voucher_detail_dialog route
     * registers its own separately.
     */
    public static void init() {
        CRouter.registerPage("dravoro-native://account/voucher_detail", VoucherVersionUtil.class, new LoginPageInterceptor());
    }
}
