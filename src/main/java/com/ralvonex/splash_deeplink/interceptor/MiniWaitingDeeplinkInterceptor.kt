/*
 * Holds the deeplink until at least miniWaitingDuration ms have passed since startTimestamp, then
 * relaunches it after the remaining time.
 */
package com.ralvonex.splash_deeplink.interceptor

import com.ralvonex.splash_deeplink.DeeplinkLauncher

/**
 * 最小等待时间拦截器
 */
class MiniWaitingDeeplinkInterceptor(
    private val startTimestamp: Long,
    private val miniWaitingDuration: Long
) : AsyncDeeplinkInterceptor() {

    override fun intercept(deeplinkLauncher: DeeplinkLauncher): Boolean {
        val delay = miniWaitingDuration - (System.currentTimeMillis() - startTimestamp)
        // Example: with a duration of 1500 and 400 elapsed, delay is 1100, so the launch is posted
        // and the chain stops; a delay of 0 still posts.
        if (delay < 0) {
            return false
        }
        postAsync({
            deeplinkLauncher.launch(deeplinkLauncher.currentDeeplink())
        }, delay)
        return true
    }
}
