package com.ralvonex.splash_deeplink.interceptor

import com.ralvonex.splash_deeplink.DeeplinkLauncher

/**
 * Single responsibility of this level interceptor: If deeplink was handled,
 * everything in this level can be forgotten, including other levels in the chain.
 *
 * You can put any necessarily processes in an interceptor implementation:
 *  - approach A: Subclasses: Overriding [intercept] to ensure all processes happens before launching
 *      the deeplink, then launch the deeplink by [DeeplinkLauncher.launch].
 *  - approach B: Handle the deeplink launching in the subclasses.
 */
interface DeeplinkInterceptor {

    /**
     * Initialize methods should be called before the first call of the [intercept].
     */
    fun init(deeplinkLauncher: DeeplinkLauncher) {}

    /**
     * Determine the entrance of interceptors. Return "Can handle now" or "Cannot handle".
     *
     * **Note**: For cancel purpose, you can do your interception
     * and invoke the [deeplinkLauncher]:
     *  - Launch the deeplink directly by [DeeplinkLauncher.launch].
     *  - Cancel the following interceptors and actions by [DeeplinkLauncher.cancel].
     *
     * For non-cancel purpose, POJO does not need to launch the deeplink.
     *
     * @return true if this interceptor has dealt the deeplink. Remaining work should be done
     *  in the following hops if returns true. Otherwise, returns false means it cannot
     *  handling the deeplink, that will invoke [DeeplinkLauncher.launch] to
     *  launch the deeplink to other page.
     */
    fun intercept(deeplinkLauncher: DeeplinkLauncher): Boolean

    /**
     * Invoked when [DeeplinkLauncher] is destroying.
     */
    fun teardown() {
    }
}
