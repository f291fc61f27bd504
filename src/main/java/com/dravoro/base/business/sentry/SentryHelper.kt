/*
 * Wraps Sentry calls for performance transactions and user feedback. Transactions are started and
 * stored by name in SentryTransactionManager, then looked up by that name to set status or tags
 * and to finish. Calls with a name that was never started, or that has already been finished, do
 * nothing. Feedback submission captures a message, links the feedback to it and can attach the
 * exported log.
 */
package com.dravoro.base.business.sentry

import android.content.Context
import io.levili.lzlogger.LzLogger
import io.sentry.Attachment
import io.sentry.Hint
import io.sentry.Sentry
import io.sentry.SentryLevel
import io.sentry.SpanStatus
import io.sentry.protocol.Feedback
import timber.log.Timber

object SentryHelper {
    private const val TAG = "SentryHelper"

    /**
     * 结束事务
     * @param transactionName 事务名称
     */
    fun finishTransaction(transactionName: String) {
        // The stored value is cast back, so a name without a transaction yields null and finish is
        // skipped.
        val transaction = SentryTransactionManager.getTransaction(transactionName) as? io.sentry.ITransaction
        transaction?.finish()
        // The entry is removed after finishing, so later lookups under this name find nothing.
        SentryTransactionManager.removeTransaction(transactionName)
    }

    /**
     * 移除标签
     * @param transactionName 事务名称
     * @param key 标签键
     */
    fun removeTag(transactionName: String, key: String) {
        val transaction = SentryTransactionManager.getTransaction(transactionName) as? io.sentry.ITransaction
        transaction?.setTag(key, null)
    }

    /**
     * 发送用户反馈到Sentry
     * @param context 应用上下文
     * @param arguments 反馈数据的Map，包含comments、name、email等字段
     * @return 发送是否成功
     */
    fun sendUserFeedback(context: Context, arguments: Any?): Boolean {
        return try {
            // 解析传入的反馈数据
            val feedbackData = (arguments as? Map<String, Any>) ?: emptyMap()

            // 获取反馈内容，如果为空则不允许提交
            val comments = (feedbackData["comments"] as? String)?.trim()
            // Comments are trimmed first, so whitespace-only text is rejected too.
            if (comments.isNullOrEmpty()) {
                Timber.tag(TAG).w("Feedback comments cannot be empty")
                return false
            }

            // 提取其他可选字段
            val email = (feedbackData["email"] as? String)?.trim() ?: ""
            val name = (feedbackData["name"] as? String)?.trim() ?: ""

            // The message is captured first so the feedback can reference its event id.
            val messageId = Sentry.captureMessage("User Feedback Submission", SentryLevel.INFO)

            // 配置Sentry用户反馈
            Sentry.withScope { scope ->
                // 保存错误日志后上传附带日志文件
                var attachment : Attachment? = null
                // A failed log export is logged, and the feedback is still sent without an
                // attachment.
                try {
                    val logFile = LzLogger.exportCurrentLog()
                    if (logFile != null) {
                        attachment = Attachment(logFile)
                        scope.addAttachment(attachment)
                    }
                } catch (e: Exception) {
                    Timber.tag(TAG).e(e, "Failed to export log for feedback attachment")
                }

                // 发送用户反馈到Sentry
                val feedback = Feedback(comments).apply {
                    this.name = name
                    contactEmail = email
                    setAssociatedEventId(messageId)
                }
                Sentry.captureFeedback(feedback)
                // 触发错误事件以便上传附带的日志文件
                if (attachment != null) {
                    // An extra exception event is captured only when a log was exported, with the
                    // attachment in its hint so the log file is uploaded.
                    Sentry.captureException(IllegalStateException("User feedback create Exception"), Hint.withAttachment(attachment))
                }
            }

            Timber.tag(TAG).d("User feedback submitted successfully")
            true
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "Failed to send user feedback")
            false
        }
    }

    /**
     * 设置事务状态
     * @param transactionName 事务名称
     * @param status 状态
     */
    fun setTransactionStatus(transactionName: String, status: SpanStatus) {
        (SentryTransactionManager.getTransaction(transactionName) as? io.sentry.ITransaction)?.status = status
    }

    /**
     * 给事务添加标签
     * @param transactionName 事务名称
     * @param key 标签键
     * @param value 标签值
     */
    fun setTransactionTag(transactionName: String, key: String, value: String) {
        (SentryTransactionManager.getTransaction(transactionName) as? io.sentry.ITransaction)?.setTag(
            key,
            value
        )
    }

    /**
     * 开始事务
     * @param name 事务名称
     * @param operation 操作名称
     */
    fun startTransaction(name: String, operation: String) {
        val transaction = Sentry.startTransaction(name, operation)
        // Stored under its name, which the other methods use to look it up again.
        SentryTransactionManager.addTransaction(name, transaction)
    }
}
