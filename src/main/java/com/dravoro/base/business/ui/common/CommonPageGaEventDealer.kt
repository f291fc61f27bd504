/*
 * Reports a page's screen name to GA through GTMUtils, skipping pages that have no real name.
 */
package com.dravoro.base.business.ui.common

import android.content.Context
import com.dravoro.base.business.ui.constant.GA_DEFAULT_SCREEN
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.eventtrack.ga.GTMUtils

/**
 * 页面的 GA 屏幕事件：页面可见时上报屏幕名。未设置屏幕名（空或默认值）的页面不上报。
 */
class CommonPageGaEventDealer(private val context: Context?) {

    fun pushScreenEvent(screenName: String?) {
        // A null, empty or GA_DEFAULT_SCREEN name only logs the page's class; context may be null,
        // in which case the log shows null.
        if (screenName.isNullOrEmpty() || screenName == GA_DEFAULT_SCREEN) {
            LogUtil.d(TAG, "pushScreenEvent -> no screen name for ${context?.javaClass?.simpleName}")
            return
        }
        GTMUtils.pushScreenName(screenName)
    }

    companion object {
        private const val TAG = "CommonPageGaEventDealer"
    }
}
