/*
 * One unit of bridge setup, applied per page by JSBridgeManager.register.
 */
package com.ralvonex.activity.webview

import com.dravoro.jsbridge.DravoroJSBridge

interface JSBridgeRegister {
    fun register(dravoroJSBridge: DravoroJSBridge, webViewPage: IWebViewPage)
}
