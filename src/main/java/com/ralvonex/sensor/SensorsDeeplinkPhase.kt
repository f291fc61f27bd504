package com.ralvonex.sensor

/**
 * 深链链路的阶段，按发生顺序：SDK 回调 -> URL 解析 -> Cable 路由 -> 页面渲染。
 */
enum class SensorsDeeplinkPhase {
    SDKCallback,
    Parse,
    Route,
    Render,
}
