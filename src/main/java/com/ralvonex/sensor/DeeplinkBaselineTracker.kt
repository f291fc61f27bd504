/*
 * Drives one Normal-type session on the shared monitor: start with the URL, record Route on match,
 * then close either with a Render phase and success or as a failure carrying a reason.
 */
package com.ralvonex.sensor

/**
 * Deeplink 基线打点：统一委托给 SensorsDeeplinkMonitor。
 * - Route 匹配成功打点
 * - Render 成功后结束监控
 */
object DeeplinkBaselineTracker {

    fun startMonitoring(url: String) {
        SensorsDeeplinkMonitor.startMonitoring(
            type = SensorsDeeplinkType.Normal,
            params = url
        )
    }

    fun recordRouteMatched() {
        SensorsDeeplinkMonitor.recordPhase(SensorsDeeplinkPhase.Route, success = true)
    }

    fun markDispatchSuccess() {
        SensorsDeeplinkMonitor.recordPhase(SensorsDeeplinkPhase.Render, success = true)
        SensorsDeeplinkMonitor.finishMonitoringWithSuccess(true)
    }

    /**
     * The reason becomes the Exception message, later reported as error_message.
     */
    fun finishFailure(reason: String) {
        SensorsDeeplinkMonitor.finishMonitoringWithSuccess(
            success = false,
            error = Exception(reason)
        )
    }

    fun isMonitoring(): Boolean = SensorsDeeplinkMonitor.isMonitoring()
}
