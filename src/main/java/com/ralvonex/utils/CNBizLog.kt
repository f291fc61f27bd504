/*
 * Sends business logs to the "app-cnbu-log" FELogger channel after adding the scene to the
 * caller's map. Any exception is caught and written to LogUtil instead of reaching the caller.
 */
package com.ralvonex.utils

import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.fe_logger.FELogger

/**
 * note: 尽量不要使用 FELogger.getUploadOnlyMQLogger 等 相关语句 使用时，需谨慎
 */
object CNBizLog {
    fun i(tag: String, scene: String, extra: HashMap<String, Any>) {
        try {
            // This changes the caller's own map, so a reused map keeps this scene key.
            extra["scene"] = scene
            FELogger.get("app-cnbu-log").i(tag, extra)
        } catch (e: Exception) {
            LogUtil.e("PlatformBizLog", e.message.toString())
        }
    }

    fun e(tag: String, scene: String, extra: HashMap<String, Any>) {
        try {
            extra["scene"] = scene
            FELogger.get("app-cnbu-log").e(tag, extra)
        } catch (e: Exception) {
            LogUtil.e("PlatformBizLog", e.message.toString())
        }
    }
}
