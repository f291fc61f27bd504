package com.ralvonex.utils

import android.content.Context

import io.sentry.Sentry
import io.sentry.protocol.Feedback

/**
 * \~english
 *
 * Sentry-related utilities.
 *
 * \~traditional_chinese
 *
 * Sentry 相關工具。
 *
 * \~simplified_chinese
 *
 * Sentry 相关工具。
 */
object SentryHelper {
    /**
     * \~english
     *
     * Capture user feedback and send it to Sentry.
     *
     * \~traditional_chinese
     *
     * 獲取使用者反饋並發送到 Sentry。
     *
     * \~simplified_chinese
     *
     * 获取使用者反馈并发送到 Sentry。
     */
    fun sendUserFeedback(
        context: Context,
        arguments: Any?,
    ) {
        // A null or non-map argument becomes an empty map, so every field below falls back to an
        // empty string and feedback is still sent.
        val data = arguments as? Map<String?, Any?> ?: emptyMap()
        val userFeedback =
            Feedback(data["comments"] as? String ?: "").apply {
                // Values of the wrong type are treated like missing keys and become an empty
                // string rather than throwing.
                name = data["name"] as? String ?: ""
                contactEmail = data["email"] as? String ?: ""
            }
        Sentry.captureFeedback(userFeedback)
    }
}
