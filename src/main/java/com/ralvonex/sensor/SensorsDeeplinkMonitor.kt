/*
 * Keeps a single deep-link session in mutable singleton fields and reports it to Sentry as one
 * transaction with a child span per phase. startMonitoring opens and tags the transaction, first
 * closing any session still open as failed. recordPhase closes the previous phase span and opens
 * the next, and finishMonitoringWithSuccess closes the last span and the transaction, then clears
 * every field. Calls to recordPhase, setContextValue or finishMonitoringWithSuccess while no
 * session is open return without effect. Every step also adds an INFO breadcrumb, and a phase
 * recorded as failed with an error is captured as an exception carrying session context.
 */
package com.ralvonex.sensor

import io.sentry.Breadcrumb
import io.sentry.IScope
import io.sentry.ISpan
import io.sentry.ITransaction
import io.sentry.Sentry
import io.sentry.SentryLevel
import io.sentry.SpanStatus
import java.util.Date
import java.util.UUID

/**
 * Sensors Deep Link 性能监控类
 *
 * 监控内容：
 * 1. Deep Link 跳转链路的关键阶段：SDK回调 → URL解析 → Cable路由 → 页面渲染
 * 2. Session ID 串联各阶段
 */
object SensorsDeeplinkMonitor {

    // Transaction 对象和 Span 管理
    var transaction: ITransaction? = null
    /**
     * Span of the most recently recorded phase; it stays open until the next recordPhase or the
     * finish call closes it, so its duration runs from one phase to the next.
     */
    var span: ISpan? = null

    // Session ID：用于串联各阶段
    var sessionId: String? = null

    // Deep Link 类型
    var type: SensorsDeeplinkType = SensorsDeeplinkType.Normal

    // 目标 URL
    var targetUrl: String? = null

    // 广告活动渠道
    var adChannels: String? = null

    // 起始时间
    var startTime: Date? = null

    // 监控状态
    var monitoring: Boolean = false

    // 各阶段时间戳
    val phaseTimes = mutableMapOf<SensorsDeeplinkPhase, Date>()

    /**
     * 启动 Deep Link 监控
     *
     * @param type Deep Link 类型（Normal 或 Deferred）
     * @param params 目标 URL
     */
    fun startMonitoring(type: SensorsDeeplinkType, params: String, adChannels: String? = null) {
        // An unfinished session is closed as failed with code 9999 before its fields are
        // overwritten, so its transaction is still sent.
        if (monitoring) {
            finishMonitoringWithSuccess(
                success = false,
                error = createError(9999, "被新监控会话中断")
            )
        }

        sessionId = UUID.randomUUID().toString()
        this.type = type
        this.targetUrl = params
        this.adChannels = adChannels
        this.startTime = Date()
        this.monitoring = true
        // Cleared so phases_completed counts only this session's phases.
        this.phaseTimes.clear()

        // Deferred gets its own operation name; every other type uses the generic one.
        val operation = when (type) {
            SensorsDeeplinkType.Deferred -> "sensors.deferred_deeplink"
            else -> "sensors.deeplink"
        }
        transaction = Sentry.startTransaction(operation, "navigation")
        transaction?.setTag("session_id", sessionId)
        // The type is reported as its enum ordinal, so reordering the enum changes the reported
        // values.
        transaction?.setTag("deeplink_type", type.ordinal.toString())
        transaction?.setTag("deeplink_url", params)
        adChannels?.let { transaction?.setTag("ad_channels", it) }
        transaction?.setData("session_id", sessionId)
        transaction?.setData("deeplink_type", type.ordinal)
        transaction?.setData("target_url", params)
        adChannels?.let { transaction?.setData("ad_channels", it) }

        addBreadcrumb(
            category = "deeplink.start",
            message = "开始监控 ${typeLabel(type)} - Session: $sessionId",
            data = mapOf(
                "target_url" to params,
                "has_attribution" to (adChannels != null)
            )
        )
    }

    /**
     * 记录阶段结果
     *
     * @param phase 阶段
     * @param success 是否成功
     * @param error 错误信息（可选）
     */
    fun recordPhase(phase: SensorsDeeplinkPhase, success: Boolean, error: Throwable? = null) {
        // Before startMonitoring or after a finish, phases are dropped silently.
        if (!monitoring || transaction == null) return

        // The previous phase's span is always finished with OK here, whatever status it was given
        // when recorded.
        span?.finish(SpanStatus.OK)
        span = null

        // Recording the same phase twice overwrites its timestamp, so phases_completed counts
        // distinct phases.
        phaseTimes[phase] = Date()
        val phaseLabel = phaseLabel(phase)
        val operation = phaseOperation(phase)
        val spanRef = transaction?.startChild(operation, phaseLabel)
        span = spanRef
        spanRef?.setData("phase", phase.ordinal)
        spanRef?.setData("success", success)
        error?.let {
            // error_code is the exception object's hashCode, or -1 when the throwable is not an
            // Exception.
            spanRef?.setData("error_code", (it as? Exception)?.hashCode() ?: -1)
            spanRef?.setData("error_message", it.localizedMessage)
        }
        // Milliseconds since session start, e.g. started at 1000 and recorded at 1350 gives 350.0.
        val elapsed = (Date().time - (startTime?.time ?: 0)).toDouble()
        spanRef?.setData("elapsed_time_ms", elapsed)

        val breadcrumbData = mutableMapOf<String, Any?>(
            "phase" to phaseLabel,
            "success" to success,
            "elapsed_ms" to elapsed
        )
        if (error != null) {
            breadcrumbData["error_code"] = (error as? Exception)?.hashCode() ?: -1
            breadcrumbData["error_message"] = error.localizedMessage
        }

        addBreadcrumb(
            category = "deeplink.phase",
            message = "$phaseLabel - ${if (success) "成功" else "失败"}",
            data = breadcrumbData
        )

        // A failure passed without an error object takes the else branch, so its span gets OK and
        // nothing is captured.
        if (!success && error != null) {
            spanRef?.setStatus(SpanStatus.INTERNAL_ERROR)
            // Scope context is applied to this capture only so the event carries this session and phase.
            Sentry.captureException(error) { scope -> applyScopeContext(phaseLabel, scope) }
        } else {
            spanRef?.setStatus(SpanStatus.OK)
        }
    }

    /**
     * 设置 Transaction 上下文数据
     */
    fun setContextValue(value: Any?, key: String) {
        // Ignored when no session is open.
        if (!monitoring) return
        transaction?.setData(key, value)
    }

    /**
     * 结束监控并记录最终结果
     *
     * @param success 是否成功
     * @param error 错误信息（可选）
     */
    fun finishMonitoringWithSuccess(success: Boolean, error: Throwable? = null) {
        if (!monitoring || transaction == null) return

        // The last phase span takes its status from the overall result.
        span?.finish(if (success) SpanStatus.OK else SpanStatus.INTERNAL_ERROR)
        span = null

        val totalTime = (Date().time - (startTime?.time ?: 0)).toDouble()
        // The transaction status is OK for both outcomes; the outcome is carried by the is_success
        // and result tags.
        transaction?.setStatus(SpanStatus.OK)
        transaction?.setTag("is_success", success.toString())
        transaction?.setTag("result", if (success) "success" else "failed")

        if (!success) {
            // With no error the code is "unknown"; with a Throwable that is not an Exception the
            // safe cast yields null and toString gives "null".
            val errorCode = error?.let { (it as? Exception)?.hashCode().toString() } ?: "unknown"
            val errorMessage = error?.localizedMessage ?: "未知错误"
            transaction?.setTag("error_code", errorCode)
            transaction?.setTag("error_message", errorMessage)
            transaction?.setData("error_code", errorCode)
            transaction?.setData("error_message", errorMessage)
        }

        transaction?.setData("total_time_ms", totalTime)
        transaction?.setData("phases_completed", phaseTimes.size)

        addBreadcrumb(
            category = "deeplink.finish",
            message = "监控结束 - ${if (success) "成功" else "失败"} (${totalTime}ms)",
            data = mapOf(
                "success" to success,
                "total_time_ms" to totalTime,
                "phases_count" to phaseTimes.size
            )
        )

        // Finished before reset, because reset clears the field holding it.
        transaction?.finish()
        reset()
    }

    /**
     * 获取当前 Session ID
     */
    fun currentSessionID(): String? = sessionId

    /**
     * 检查是否正在监控
     */
    fun isMonitoring(): Boolean = monitoring

    // MARK: - Private Methods

    private fun reset() {
        transaction = null
        span = null
        sessionId = null
        targetUrl = null
        adChannels = null
        startTime = null
        monitoring = false
        phaseTimes.clear()
    }

    private fun typeLabel(type: SensorsDeeplinkType): String {
        return when (type) {
            SensorsDeeplinkType.Normal -> "Deeplink"
            SensorsDeeplinkType.Deferred -> "Deferred Deeplink"
            else -> "Unknown"
        }
    }

    private fun phaseLabel(phase: SensorsDeeplinkPhase): String {
        return when (phase) {
            SensorsDeeplinkPhase.SDKCallback -> "SDK回调"
            SensorsDeeplinkPhase.Parse -> "URL解析"
            SensorsDeeplinkPhase.Route -> "Cable路由"
            SensorsDeeplinkPhase.Render -> "页面渲染"
            else -> "未知阶段"
        }
    }

    private fun phaseOperation(phase: SensorsDeeplinkPhase): String {
        return when (phase) {
            SensorsDeeplinkPhase.SDKCallback -> "sdk.callback"
            SensorsDeeplinkPhase.Parse -> "url.parse"
            SensorsDeeplinkPhase.Route -> "cable.route"
            SensorsDeeplinkPhase.Render -> "page.render"
            else -> "unknown"
        }
    }

    private fun createError(code: Int, message: String): Exception {
        return Exception("[$code] $message")
    }

    /**
     * A missing session id or URL becomes "unknown" or an empty string, and the type is again sent
     * as its ordinal.
     */
    private fun applyScopeContext(phaseLabel: String, scope: IScope) {
        val ctx = mapOf(
            "session_id" to (sessionId ?: "unknown"),
            "phase" to phaseLabel,
            "target_url" to (targetUrl ?: ""),
            "deeplink_type" to type.ordinal
        )
        scope.setContexts("sensors_deeplink", ctx)
    }

    private fun addBreadcrumb(category: String, message: String, data: Map<String, Any?>) {
        // Every breadcrumb is INFO level and copies all data entries, null values included.
        Breadcrumb().apply {
            this.category = category
            this.message = message
            this.level = SentryLevel.INFO
            data.forEach { (k, v) -> this.setData(k, v) }
        }.also { Sentry.addBreadcrumb(it) }
    }
}
