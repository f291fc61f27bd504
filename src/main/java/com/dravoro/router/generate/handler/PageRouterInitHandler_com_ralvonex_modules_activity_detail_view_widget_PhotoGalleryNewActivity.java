package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.modules.activity_detail.view.widget.PhotoGalleryNewActivity;

/**
 * This is generated code. Do not modify!
 * Registers the page URL(s) that PhotoGalleryNewActivity declares with @KPageRouter.
 */
@RouterHandler
public final class PageRouterInitHandler_com_ralvonex_modules_activity_detail_view_widget_PhotoGalleryNewActivity {

    public static void init() {
        CRouter.registerPage("dravoro-native://experience/activity_photo_gallery", PhotoGalleryNewActivity.class);
    }
}
