/*
 * Pairs a display name with a score kept as a String.
 */
package com.dravoro.hotel_external.bean

data class HotelEstimateSubsectionInfo(val displayName: String, val score: String)
