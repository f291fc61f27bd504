/*
 * Static init registers the dravoro-native consume_platform/country URL with CRouter, so a request
 * routed to that exact URL launches CountryPagerActivity as its target page.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.country.index.CountryPagerActivity;

@RouterHandler
public final class PageRouterInitHandler_com_ralvonex_country_index_CountryPagerActivity {

    public static void init() {
        CRouter.registerPage("dravoro-native://consume_platform/country",
                CountryPagerActivity.class);
    }
}
