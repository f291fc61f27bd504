/*
 * Immutable pick-up instructions for a segment, with its origin and destination, type code and
 * description, title, tips, picture URL and detail URL.
 */
package com.ralvonex.modules.checkout_orderdetail.model.bean

/**
 * Every field may be null, so callers must handle absent values.
 */
data class PickUpInfo(
    val detail_url: String?,
    val pick_up_pic_url: String?,
    val pick_up_tips: String?,
    val pick_up_title: String?,
    val pick_up_type: String?,
    val pick_up_type_desc: String?,
    val segment_destination: String?,
    val segment_origin: String?
)
