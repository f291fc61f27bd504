/*
 * Host contract giving booking-list code the cart count, a backend timestamp and currency text as
 * strings, plus refresh triggers.
 */
package com.dravoro.cs_flutter

interface BookingListHandler {

    fun getShoppingCartCount(): String
    fun updateUserInfo()
    fun refreshBookingInfo()
    fun getBackendTimeStamp(): String
    fun getCurrencySymbol(currency: String): String
    fun getCurrencyDesc(currency: String): String
}
