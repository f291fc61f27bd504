/*
 * Makes a callback run at most once. The shared BooleanRef is set before the call, so any wrapper
 * holding the same ref skips it afterwards.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import kotlin.jvm.internal.Ref

private class OnceCallbackWrapper(
    private val callbackTriggered: Ref.BooleanRef,
    private val smoothScrollStopCallback: () -> Unit
): () -> Unit {
    override fun invoke() {
        if (!callbackTriggered.element) {
            callbackTriggered.element = true
            smoothScrollStopCallback.invoke()
        }
    }
}
