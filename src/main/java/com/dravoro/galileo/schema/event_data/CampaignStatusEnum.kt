package com.dravoro.galileo.schema.event_data

import com.google.gson.annotations.SerializedName

/**
 * 营销活动状态 published：上架 draft：下架
 *
 * <pre>
 * Enum values:<block>
 * Published:<block><br>
 *         published：上架</block>
 * Draft:<block><br>
 *         draft：下架</block></block>
 * </pre>
 *
 *
 */
enum class CampaignStatusEnum {

    /**
     * published：上架
     */
    @SerializedName("published")
    Published,

    /**
     * draft：下架
     */
    @SerializedName("draft")
    Draft
}
