/*
 * Holds a response with a list of per-ticket notice entries, looked up by ticket_guid through
 * getResult. Each Result groups optional sections, such as booking info, contact details, location
 * and traveller info, and also carries mutable expand flags that callers toggle. The nested
 * classes describe the items inside those sections.
 */
package com.dravoro.order_external.order_detail.bean

import com.dravoro.base.business.common.bean.MarkdownBean
import com.dravoro.network.http.bean.BaseResponseBean

data class ParticipateNoticeResult(
    val result: List<Result>
) : BaseResponseBean() {


    /**
     * Scans the list in order and returns the first entry whose ticket_guid matches, or null if
     * none does; if guids repeat, later entries are never returned.
     */
    fun getResult(ticket_guid: String): Result? {
        return result.find { it.ticket_guid == ticket_guid }
    }

    data class Result(
        val ticket_guid: String,
        val booking_info: List<Content>? = null,
        val contact_us: OrderContactUsResult? = null,
        val display_order: List<String>? = null,
        val how_to_user: List<MarkdownBean>? = null,
        val location_instructions: LocationInstruction? = null,
        val package_detail: List<MarkdownBean>? = null,
        val traveller_info: List<TravellerInfo>? = null
    ) {

        /**
         * Declared in the class body rather than the constructor, so data-class equals, hashCode,
         * toString and copy ignore these flags, and a copy starts with all of them false.
         */
        var booking_info_expand: Boolean = false
        var contact_us_expand: Boolean = false
        var instruction_expand: Boolean = false
        var package_detail_expand: Boolean = false
        var traveller_info_expand: Boolean = false
        var how_to_use_expand: Boolean = false

    }

    data class TravellerInfo(
        val title: String?,
        var content: List<Content>? = null
    )

    class LocationInstruction(
        val address_desc: String,
        val latitude: Double,
        val longitude: Double,
        val place_id: String,
        val no_location: Boolean,
        var source: String? = null,
        var item: List<ImageInstruction>? = null
    )

    class ImageInstruction(
        val content: String,
        val height: Int,
        val image_url: String,
        val image_url_host: String? = null,
        val width: Int
    )

    class Content(
        val title: String?,
        val value: String
    )
}
