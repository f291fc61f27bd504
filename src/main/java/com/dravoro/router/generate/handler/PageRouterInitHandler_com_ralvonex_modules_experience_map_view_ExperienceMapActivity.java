package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.modules.experience.map.view.ExperienceMapActivity;

/**
 * This is generated code. Do not modify!
 * Registers the page URL(s) that ExperienceMapActivity declares with @KPageRouter.
 */
@RouterHandler
public final class PageRouterInitHandler_com_ralvonex_modules_experience_map_view_ExperienceMapActivity {

    public static void init() {
        CRouter.registerPage("dravoro-native://experience/map", ExperienceMapActivity.class);
    }
}
