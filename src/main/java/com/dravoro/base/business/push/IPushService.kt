/*
 * Declares a push service with a single call to start push-related services.
 */
package com.dravoro.base.business.push

import android.content.Context

interface IPushService {
    companion object {
        const val KEY = "PushServiceImpl"
    }

    /**
     * 启动push相关服务
     */
    fun startPushService(context: Context)
}
