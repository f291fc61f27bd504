package com.ralvonex.utils

import com.ralvonex.fe_logger.FELogger

/**
 * 指示接入了 platform-support-service 或使用了 platform-support 相关 方法的 地方均可以使用
 */
object PlatformBizLog {
    fun e(tag: String, scene: String, extra: HashMap<String, Any>) {
        // Unlike CNBizLog this has no try/catch, so logger exceptions reach the caller.
        extra["scene"] = scene
        FELogger.get("app-platform-biz-log").e(tag, extra)
    }
}
