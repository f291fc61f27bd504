/*
 * Holds one policy entry as a title with its description text.
 */
package com.dravoro.hotel_external.bean

data class HotelRoomPackagePolicyItem(val title: String, val description: String)
