package com.ralvonex.modules.hotel.api.external.model

/**
 * Outcome of one [HotelBookingModel] call: the data, or the error code and message of the server
 * (both null when no answer came back).
 */
sealed class NetworkResult<out T> {
    data class Success<out T>(val data: T) : NetworkResult<T>()
    data class Failure(val errorCode: String?, val errorMsg: String?) : NetworkResult<Nothing>()
}
