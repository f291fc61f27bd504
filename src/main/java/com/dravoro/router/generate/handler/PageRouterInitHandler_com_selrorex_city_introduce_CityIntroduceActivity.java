package com.dravoro.router.generate.handler;

import com.selrorex.city_introduce.CityIntroduceActivity;
import com.dravoro.router.crouter.CRouter;
import com.dravoro.router.interfaces.RouterHandler;

@RouterHandler
public final class PageRouterInitHandler_com_selrorex_city_introduce_CityIntroduceActivity {

    /**
     * Maps this dravoro-native URL to CityIntroduceActivity; the string has to match the pageUrl
     * that the activity declares.
     */
    public static void init() {
        CRouter.registerPage("dravoro-native://consume_platform/city/introduce",
                CityIntroduceActivity.class);
    }
}
