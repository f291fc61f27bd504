/*
 * Static init registers the dravoro-native search_home URL with CRouter so routing it opens
 * SearchActivity; the URL matches that activity's pageUrl annotation.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.activity.SearchActivity;

@RouterHandler
public final class PageRouterInitHandler_com_ralvonex_activity_SearchActivity {

    public static void init() {
        CRouter.registerPage("dravoro-native://search/search_home",
                SearchActivity.class);
    }
}
