package com.dravoro.router.generate.handler;

import com.dravoro.router.crouter.CRouter;
import com.dravoro.router.interfaces.RouterHandler;
import com.ralvonex.modules.voucher.old.activity.PdfViewActivity;

/**
 * This is generated code. Do not modify!
 * Registers the page URL(s) that PdfViewActivity declares with @KPageRouter.
 */
@RouterHandler
public final class PageRouterInitHandler_com_ralvonex_modules_voucher_old_activity_PdfViewActivity {

    public static void init() {
        CRouter.registerPage("dravoro-native://consume_platform/pdf_view", PdfViewActivity.class);
    }
}
