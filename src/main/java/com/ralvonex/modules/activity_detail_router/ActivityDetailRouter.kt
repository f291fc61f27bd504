/*
 * Gives Java and Kotlin callers two static ways into the activity-detail Flutter route. start
 * opens the route with only an id. with returns a Builder for extra parameters, and that Builder
 * opens the route only when its own start is called.
 */
package com.ralvonex.modules.activity_detail_router

import android.content.Context
import com.dravoro.router.Cable
import com.ralvonex.modules.ttd.external.router.isActivityDetailInlineRenderEnabled
import kotlin.jvm.JvmStatic

/**
 * Description:跳转至活动详情页。参数可以看到[Builder.Params]. 尽量使用[with]
 */
object ActivityDetailRouter {
    /**
     * 启动Activity的操作
     */
    @JvmStatic
    fun start(context: Context, activityId: String) {
        // Only the id and the inline-render flag are sent, and the flag is read fresh on each
        // call.
        Cable.get().openInternal(context, "dravoro-flutter://experience/activity_detail_redirect", mapOf<String, Any>(
            "activity_id" to activityId,
            "aid_inline_render" to isActivityDetailInlineRenderEnabled()
        ))
    }

    /**
     * 自定义参数的时候使用这个.
     */
    @JvmStatic
    fun with(context: Context, activityId: String): Builder {
        return Builder(context, activityId)
    }
}
