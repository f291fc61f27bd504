package com.ralvonex.platform.plan.bean

import com.google.gson.annotations.SerializedName

/**
 * 攻略集合
 */
data class Blog(
    /**
     * 攻略集合
     */
    @SerializedName("items") val items: ArrayList<Item>?,
    /**
     * 查看更多 链接地址
     */
    @SerializedName("view_more_deep_link") val viewMoreDeepLink: String?,
    /**
     * 查看更多 名称
     */
    @SerializedName("view_more_title") val viewMoreTitle: String?
)
