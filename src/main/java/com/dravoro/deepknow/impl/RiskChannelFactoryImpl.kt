/*
 * Implements RiskChannelFactory with no behavior of its own. init is empty and each other override
 * calls the interface default, so the device UID map and the listener and interceptor lists are
 * empty, and WebView injection and HTTP logging do nothing.
 */
package com.dravoro.deepknow.impl

import android.app.Application
import android.webkit.WebView
import com.dravoro.deepknow.RiskChannelFactory
import com.dravoro.eventtracker.eventlistener.EventListener
import okhttp3.Interceptor

class RiskChannelFactoryImpl : RiskChannelFactory {

    override fun init() {
    }

    override fun getDeviceUID(): Map<String, String> {
        return super.getDeviceUID()
    }

    override fun webViewInject(webview: WebView) {
        super.webViewInject(webview)
    }

    override fun getTrackingEventListener(): List<EventListener.Factory> {
        return super.getTrackingEventListener()
    }

    override fun getInterceptor(): List<Interceptor> {
        return super.getInterceptor()
    }

    override fun enableHttpLog(appContext: Application, enabled: Boolean) {
        super.enableHttpLog(appContext, enabled)
    }
}
