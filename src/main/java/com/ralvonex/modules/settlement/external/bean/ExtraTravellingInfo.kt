/*
 * Groups departure and return TravelInfo, a departure TravelTime, tips, a title and an integer
 * type, none nullable.
 */
package com.ralvonex.modules.settlement.external.bean

data class ExtraTravellingInfo(var departure_info: TravelInfo,
                               var departure_time: TravelTime,
                               var return_info: TravelInfo,
                               var tips: String,
                               var title: String,
                               var type: Int)
