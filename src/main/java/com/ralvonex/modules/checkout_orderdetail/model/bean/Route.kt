/*
 * Holds one route's details as nullable text fields plus three Int fields and a list of
 * SegmentInfo entries; being a data class, it gets value equality and copy.
 */
package com.ralvonex.modules.checkout_orderdetail.model.bean

/**
 * Both segment_info and its elements may be null, so readers must check each level.
 */
data class Route(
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
    val id: String?,
    val nday: Int,
    val origin_position_name: String?,
    val origin_position_ruid: String?,
    val route_id: String?,
    val route_index: Int,
    val segment_info: List<SegmentInfo?>?,
    val segment_route_desc: String?
)
