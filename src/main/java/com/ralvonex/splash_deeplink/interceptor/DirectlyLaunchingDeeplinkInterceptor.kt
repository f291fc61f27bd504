package com.ralvonex.splash_deeplink.interceptor

import com.ralvonex.splash_deeplink.DeeplinkLauncher

/**
 * Directly launching the target page by the deeplink, without any requirements to be done.
 */
internal class DirectlyLaunchingDeeplinkInterceptor : DeeplinkInterceptor {
    /**
     * Launches the deeplink as it is and always claims it, so nothing after it in the chain runs.
     */
    override fun intercept(deeplinkLauncher: DeeplinkLauncher): Boolean {
        val deeplink = deeplinkLauncher.currentDeeplink()
        deeplinkLauncher.launch(deeplink)

        return true
    }
}
