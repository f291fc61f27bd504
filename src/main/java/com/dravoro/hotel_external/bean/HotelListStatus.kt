/*
 * Three states that separate a network error from other failures and from success.
 */
package com.dravoro.hotel_external.bean

enum class HotelListStatus {
    NETWORK_ERROR,
    FAILED,
    SUCCESS
}
