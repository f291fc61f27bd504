/*
 * Transparent activity reached through the router's native page URL; it opens the bottom-sheet web
 * dialog with the url, height_percent and use_app_lan start parameters and finishes when the sheet
 * reports a close.
 */
package com.ralvonex.modules.dialog_webview

import android.os.Bundle
import com.dravoro.base_platform.app.BaseActivity
import com.dravoro.router.interfaces.KPageRouter
import com.dravoro.router.util.boolValueOfKey
import com.dravoro.router.util.floatValueOfKey
import com.dravoro.router.util.getPageStartParams
import com.dravoro.router.util.stringValueOfKey
import com.ralvonex.R

@KPageRouter(pageUrl = ["dravoro-native://consume_platform/dialog_webview"])
class DialogTransparentActivity : BaseActivity(){

    /**
     * The exit animation is applied after super.finish() so it replaces the default close
     * transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, com.dravoro.base.business.R.anim.login_close_exit_anim)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the custom enter animation is used for this activity.
        overridePendingTransition(com.dravoro.base.business.R.anim.login_open_enter_anim, com.dravoro.base.business.R.anim.activity_nothing_anim)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dialog_transparent)

        // Missing parameters fall back to an empty link, 0.8 height and no language change.
        BottomSheetWebViewDialog.Builder(this)
            .setLink(stringValueOfKey(intent.getPageStartParams(), "url", "").orEmpty())
            .setHeightPercent(intent.getPageStartParams().floatValueOfKey("height_percent", 0.8f))
            .useAppLan(boolValueOfKey(intent.getPageStartParams(), "use_app_lan", false))
            .setCloseCallback { view -> finish() }
            .show()
    }
}
