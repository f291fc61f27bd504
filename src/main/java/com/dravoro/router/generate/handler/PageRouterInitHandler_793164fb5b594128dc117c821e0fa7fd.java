/*
 * Maps the common video_player route to VideoActivity with one CRouter.registerPage call and no
 * interceptor arguments at all.
 */
package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.ralvonex.activity.VideoActivity;

/**
 * This is generated code. Do not modify!
 */
final public class PageRouterInitHandler_793164fb5b594128dc117c821e0fa7fd {

    public static void init() {
        CRouter.registerPage("dravoro-native://common/video_player", VideoActivity.class);
    }
}
