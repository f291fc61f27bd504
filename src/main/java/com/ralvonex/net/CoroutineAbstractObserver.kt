/*
 * Bridges the callback-based observer to a coroutine. Each outcome callback resumes the given
 * continuation with the matching NetworkStatus, then runs the base handling. Resuming a
 * continuation twice throws, so only one of these callbacks may fire per observer instance.
 */
package com.ralvonex.net

import com.dravoro.network.common.AbstractObserver
import com.dravoro.network.http.Resource
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class CoroutineAbstractObserver<T>(
    private val continuation: Continuation<NetworkStatus<T>>
) : AbstractObserver<T>(null) {
    override fun dealFailed(resource: Resource<T>): Boolean {
        continuation.resume(NetworkStatus.OnFail(resource))
        // The resume comes before the base call, so the suspended caller is released even if the
        // base handling throws, and the base result is still returned.
        return super.dealFailed(resource)
    }

    override fun dealNotLogin(resource: Resource<T>): Boolean {
        continuation.resume(NetworkStatus.NotLogin(resource))
        return super.dealNotLogin(resource)
    }

    override fun dealOtherError(resource: Resource<T>): Boolean {
        continuation.resume(NetworkStatus.OtherError(resource))
        return super.dealOtherError(resource)
    }

    override fun dealSuccess(data: T & Any) {
        continuation.resume(NetworkStatus.Success(data))
        super.dealSuccess(data)
    }
}
