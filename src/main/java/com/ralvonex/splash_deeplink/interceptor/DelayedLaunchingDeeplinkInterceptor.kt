/*
 * Schedules a fallback launch of the launcher's current deeplink after delayMillis on the main
 * thread. intercept returns blocked, so in the meantime the chain either stops (true) or goes on
 * (false). Teardown removes the launch if it has not run yet.
 */
package com.ralvonex.splash_deeplink.interceptor

import com.ralvonex.deeplink.monitor.KLDeeplinkFullLinkMonitor
import com.ralvonex.splash_deeplink.DeeplinkLauncher

/**
 * Launching the target page by the deeplink after the specified timeout.
 */
internal class DelayedLaunchingDeeplinkInterceptor @JvmOverloads constructor(
    private val delayMillis: Long,
    private val blocked: Boolean = false,
) : AsyncDeeplinkInterceptor() {
    override fun intercept(deeplinkLauncher: DeeplinkLauncher): Boolean {
        post(this, deeplinkLauncher, delayMillis)
        return blocked
    }

    companion object {

        /**
         * Invoked on timeout. Only calls [DeeplinkLauncher.launch].
         */
        private fun launchOnTimeout(
            deeplinkInterceptor: DelayedLaunchingDeeplinkInterceptor,
            deeplinkLauncher: DeeplinkLauncher,
        ) {
            // A failure in the monitor call is swallowed so it cannot stop the fallback launch.
            runCatching {
                KLDeeplinkFullLinkMonitor.noteEntryHandledBy("timeout_fallback")
            }
            // The deeplink is read when the timer fires, so any change made during the delay is
            // what gets launched.
            val deeplink = deeplinkLauncher.currentDeeplink()
            deeplinkLauncher.launch(deeplink)
        }

        private fun post(
            deeplinkInterceptor: DelayedLaunchingDeeplinkInterceptor,
            deeplinkLauncher: DeeplinkLauncher,
            delayMillis: Long,
        ) {
            // Posting through the instance's handler ties the runnable to it, so its teardown can
            // remove it.
            deeplinkInterceptor.post(Runnable {
                                         launchOnTimeout(deeplinkInterceptor, deeplinkLauncher)
                                     }, delayMillis)
        }
    }
}
