/*
 * Reads the "deeplink" entry from the intent's page start params, hands it to Cable's
 * openExternal, then finishes at once, so this screen only passes the link on.
 */
package com.ralvonex.gcmquickstart

import android.os.Bundle
import com.dravoro.R
import com.dravoro.base_platform.app.BaseActivity
import com.dravoro.router.Cable
import com.dravoro.router.util.RouterParamUtils

class NotificationTransitActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_transit)

        val intent = intent
        val pageStartParams =
            RouterParamUtils.getPageStartParams(intent)
        val deeplink = RouterParamUtils.stringValueOfKey(
            pageStartParams,
            "deeplink",
            ""
        )
        // A missing key yields the empty default, and the ?: also covers a null result.
        Cable.get().openExternal(this, deeplink ?: "")


        finish()
    }
}
