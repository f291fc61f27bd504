/*
 * Contract for attaching JSBridge handlers to a page and collecting extra handler registrations.
 */
package com.ralvonex.activity.webview

import com.dravoro.jsbridge.DravoroJSBridge

interface IJSBridgeManager {
    /**
     * 注册 JSBridge 回调
     */
    fun register(jsBridge: DravoroJSBridge, webViewPage: IWebViewPage)

    /**
     * 添加JSBridge多方法注册。
     */
    fun addRegister(jSBridgeRegister: JSBridgeRegister)


}
