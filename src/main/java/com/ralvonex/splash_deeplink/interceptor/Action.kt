/*
 * Sealed result of a server parse: a deeplink or a web URL.
 */
package com.ralvonex.splash_deeplink.interceptor

internal sealed class Action {
    data class DeepLink(
        val value: String,
    ) : Action()

    data class WebUrl(
        val value: String,
    ) : Action()
}
