package com.dravoro.cs_flutter

/**
 * Host data and actions exposed to Flutter for the booking list.
 */
interface BookingListHandler {

    val shoppingCartCount: String
    fun updateUserInfo()
    fun refreshBookingInfo()
    val backendTimeStamp: String
    fun getCurrencySymbol(currency: String): String
    fun getCurrencyDesc(currency: String): String
}
