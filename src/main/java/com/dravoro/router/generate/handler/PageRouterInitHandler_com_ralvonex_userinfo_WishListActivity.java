package com.dravoro.router.generate.handler;

import com.dravoro.account_external.router.interceptor.LoginPageInterceptor;
import com.dravoro.router.crouter.CRouter;
import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.userinfo.WishListActivity;

/**
 * This is generated code. Do not modify!
 * Registers the page URL(s) that WishListActivity declares with @KPageRouter.
 */
@RouterHandler
public final class PageRouterInitHandler_com_ralvonex_userinfo_WishListActivity {

    public static void init() {
        CRouter.registerPage("dravoro-native://account/wishlist", WishListActivity.class, new LoginPageInterceptor());
    }
}
