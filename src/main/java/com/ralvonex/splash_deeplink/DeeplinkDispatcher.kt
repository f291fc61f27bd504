package com.ralvonex.splash_deeplink

import androidx.annotation.MainThread
import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.splash_deeplink.interceptor.DeeplinkInterceptor

/**
 * Splash 的 deeplink 分发器。
 *
 * [run] passes the deeplink through the deeplink interceptors in the order they were added; the
 * first one that returns true owns it from then on (it launches, cancels or waits), false hands it
 * to the next. Every launch first passes the launching interceptors: one that returns true holds
 * the launch and launches again later. The [DeeplinkAction] launches at most once.
 */
@MainThread
internal class DeeplinkDispatcher private constructor(
    private val deeplinkAction: DeeplinkAction,
    private val deeplinkInterceptors: List<DeeplinkInterceptor>,
    private val launchingInterceptors: List<DeeplinkInterceptor>,
) {

    companion object {
        private const val TAG = "DeeplinkDispatcher"
    }

    private var currentDeeplink: String = ""

    /**
     * Set once the action has launched, finished or cancelled; later calls are ignored.
     */
    private var done = false

    private val launcher = object : DeeplinkLauncher {
        override fun cancel() {
            if (done) return
            done = true
            LogUtil.d(TAG, "cancel: $currentDeeplink")
            deeplinkAction.cancel()
        }

        override fun finish() {
            if (done) return
            done = true
            LogUtil.d(TAG, "finish: $currentDeeplink")
            deeplinkAction.finish()
        }

        override fun launch(deeplink: String) {
            if (done) return
            currentDeeplink = deeplink
            for (interceptor in launchingInterceptors) {
                if (interceptor.intercept(this)) {
                    LogUtil.d(TAG, "launch held by ${interceptor.javaClass.simpleName}: $deeplink")
                    return
                }
            }
            done = true
            LogUtil.d(TAG, "launch: $deeplink")
            deeplinkAction.launch(deeplink)
        }

        override fun currentDeeplink(): String = currentDeeplink
    }

    fun run(deeplink: String) {
        currentDeeplink = deeplink
        (deeplinkInterceptors + launchingInterceptors).forEach { it.init(launcher) }
        for (interceptor in deeplinkInterceptors) {
            if (done) return
            if (interceptor.intercept(launcher)) {
                LogUtil.d(TAG, "deeplink taken by ${interceptor.javaClass.simpleName}")
                return
            }
        }
        // No interceptor took it: launch it as it is.
        launcher.launch(currentDeeplink)
    }

    fun teardown() {
        (deeplinkInterceptors + launchingInterceptors).forEach { it.teardown() }
    }

    class Builder(private val deeplinkAction: DeeplinkAction) {
        private val deeplinkInterceptors = mutableListOf<DeeplinkInterceptor>()
        private val launchingInterceptors = mutableListOf<DeeplinkInterceptor>()

        fun addDeeplinkInterceptor(interceptor: DeeplinkInterceptor): Builder {
            deeplinkInterceptors.add(interceptor)
            return this
        }

        fun addDeeplinkLaunchingInterceptor(interceptor: DeeplinkInterceptor): Builder {
            launchingInterceptors.add(interceptor)
            return this
        }

        fun build(): DeeplinkDispatcher =
            DeeplinkDispatcher(deeplinkAction, deeplinkInterceptors.toList(), launchingInterceptors.toList())
    }
}
