/*
 * Holds one route segment: origin and destination positions, departure and arrival times with
 * their descriptions, duration, fare, passenger cards, policy info and train number.
 */
package com.ralvonex.modules.checkout_orderdetail.model.bean

/**
 * Equality, hashing and copy use every field; only duration, nday, segment_index and policy_info
 * are non-null, so callers must null-check the rest.
 */
data class SegmentInfo(
    val arrival_date_desc: String?,
    val arrival_date_time: String?,
    val arrival_date_time_desc: String?,
    val departure_date_desc: String?,
    val departure_date_time: String?,
    val departure_date_time_desc: String?,
    val destination_position_name: String?,
    val destination_position_ruid: String?,
    val duration: Int,
    val duration_desc: String?,
    val fare_name: String?,
    val nday: Int,
    val origin_position_name: String?,
    val origin_position_ruid: String?,
    val passenger_card: List<PassengerCard>?,
    val policy_info: PolicyInfo,
    val segment_id: String?,
    val segment_index: Int,
    val segment_route_desc: String?,
    val segment_tips: String?,
    val segment_type: String?,
    val train_number: String?
)
