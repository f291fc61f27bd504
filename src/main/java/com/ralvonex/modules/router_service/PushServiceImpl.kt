/*
 * Exposes push startup as an IPushService registered under key PushServiceImpl, delegating
 * directly to PushUtils with the given context.
 */
package com.ralvonex.modules.router_service

import android.content.Context
import com.dravoro.base.business.push.IPushService
import com.ralvonex.gcmquickstart.PushUtils
import com.sankuai.waimai.router.annotation.RouterService

@RouterService(interfaces = [IPushService::class], key = ["PushServiceImpl"])
class PushServiceImpl : IPushService {
    override fun startPushService(context: Context) {
        PushUtils.startPushService(context)
    }
}
