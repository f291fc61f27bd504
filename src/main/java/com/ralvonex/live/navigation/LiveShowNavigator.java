package com.ralvonex.live.navigation;

import com.dravoro.cs_flutter.navigator.FlutterAdd2AppNavigator;

/**
 * Opens the live show (Dravoro TV) list page, which the home page's second floor leads to.
 */
public class LiveShowNavigator {

    /** Flutter route of the live show list (style of "/event/home", "/search/search_home"). */
    public static final String ROUTE_LIVE_SHOW_HOME = "/live_show/home";

    public static void navigateToLiveShow(FlutterAdd2AppNavigator navigator) {
        navigator.pushNamed(ROUTE_LIVE_SHOW_HOME, null, null);
    }
}
