package com.ralvonex.splash_deeplink.interceptor

/**
 * Callback to tell the interceptor that the deeplink should be canceled by system
 */
interface CanceledBySystemCallback {
    /**
     * Cancel the deeplink launching when system said "cancel".
     */
    fun invoke()
}
