/*
 * Maps the consume_platform city/introduce route, which has two path segments, to
 * CityIntroduceActivity from the selrorex package, without interceptors.
 */
package com.dravoro.router.generate.handler;

import com.selrorex.city_introduce.CityIntroduceActivity;
import com.dravoro.router.crouter.CRouter;

/**
 * This is generated code. Do not modify!
 */
final public class PageRouterInitHandler_62e109e6f2291ae0003d5ff3374a1462 {

    public static void init() {
        CRouter.registerPage("dravoro-native://consume_platform/city/introduce", CityIntroduceActivity.class);
    }
}
