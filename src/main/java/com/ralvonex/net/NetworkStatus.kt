/*
 * Models a request's outcome as a closed set: success with data, three failure kinds keeping the
 * raw Resource, and a data-free Loading. Covariance lets the single Loading object stand in for
 * every type.
 */
package com.ralvonex.net

import com.dravoro.network.http.Resource

sealed class NetworkStatus<out T> {
    data class Success<T>(val data: T) : NetworkStatus<T>()

    data class OnFail<T>(val resource: Resource<T>) : NetworkStatus<T>()

    data class NotLogin<T>(val resource: Resource<T>) : NetworkStatus<T>()

    data class OtherError<T>(val resource: Resource<T>) : NetworkStatus<T>()

    object Loading : NetworkStatus<Nothing>()

    /**
     * Failure states print only the error message, not the whole resource.
     */
    override fun toString(): String {
        return when (this) {
            is Success<T> -> "Success[data=$data]"
            is OnFail<T> -> "OnFail[errorMessage=${resource.errorMessage}]"
            is NotLogin<T> -> "NotLogin[errorMessage=${resource.errorMessage}]"
            is OtherError<T> -> "OtherError[errorMessage=${resource.errorMessage}]"
            Loading -> "Loading"
        }
    }
}
