/*
 * Describes the JSON body of an activity-tag reply for Gson: result carries the activity id, a
 * list of tags and a list of tag contents. The two lists are separate, and tag_key is the only
 * field both item types share, so it is what pairs a tag with its content. Every field is
 * nullable, so keys absent from the JSON stay null.
 */
package com.ralvonex.modules.fnb_module.event_detail.model

import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BaseResponseBean

data class FnbActivityInfo(
    @SerializedName("result")
    val result: Result?
) : BaseResponseBean() {
    data class Result(
        @SerializedName("activity_id")
        val activityId: String?,
        @SerializedName("tags")
        val ActivityTags: List<ActivityTag>?,
        @SerializedName("tag_contents")
        val ActivityTagContents: List<ActivityTagContent>?,
    )

    data class ActivityTag(
        @SerializedName("tag_key")
        val tagKey: String?,
        @SerializedName("tag_text")
        val tagText: String?,
        @SerializedName("text_color")
        val textColor: String?,
        @SerializedName("background_color_primary")
        val backgroundColorPrimary: String?,
    )

    /**
     * Colors, image URLs and deeplinks are kept as raw strings; nothing here parses or checks
     * them.
     */
    data class ActivityTagContent(
        @SerializedName("tag_key")
        val tagKey: String?,
        @SerializedName("image_url")
        val imageUrl: String?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("title_color")
        val titleColor: String?,
        @SerializedName("sub_title")
        val subTitle: String?,
        @SerializedName("deeplink")
        val deeplink: String?,
        @SerializedName("background_color_primary")
        val backgroundColorPrimary: String?,
    )
}
