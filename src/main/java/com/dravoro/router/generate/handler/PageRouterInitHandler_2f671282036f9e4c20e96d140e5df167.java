/*
 * Registers the search_home route under the dravoro-native scheme so CRouter maps it to
 * SearchActivity, without interceptors.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.ralvonex.activity.SearchActivity;

/**
 * This is generated code. Do not modify!
 */
final public class PageRouterInitHandler_2f671282036f9e4c20e96d140e5df167 {

    public static void init() {
        CRouter.registerPage("dravoro-native://search/search_home", SearchActivity.class);
    }
}
