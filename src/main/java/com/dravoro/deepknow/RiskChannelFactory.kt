/*
 * Defines risk-control hooks: an init step, device identifiers, WebView injection, and OkHttp
 * listener factories and interceptors. Every member except init has a default that returns an
 * empty map or list or does nothing.
 */
package com.dravoro.deepknow

import android.app.Application
import android.webkit.WebView
import com.dravoro.eventtracker.eventlistener.EventListener
import okhttp3.Interceptor

interface RiskChannelFactory {

    /**
     * 风控初始化
     */
    fun init()

    /**
     * 获取统一的deviceUID
     */
    fun getDeviceUID(): Map<String, String> {
        // An empty map means no device identifiers are reported.
        return emptyMap()
    }

    /**
     * 添加WebView监听
     */
    fun webViewInject(webview: WebView) {
    }

    /**
     * http 网络监听, eventListenerFactory 接口，方式埋点监听类
     */
    fun getTrackingEventListener(): List<EventListener.Factory> {
        return emptyList()
    }

    /**
     * http 网络监听，拦截接口
     */
    fun getInterceptor(): List<Interceptor> {
        return emptyList()
    }

    /**
     * 开启网络监听
     */
    fun enableHttpLog(appContext: Application, enabled: Boolean) {
    }

}
