package com.ralvonex.platform.plan.bean

import com.google.gson.annotations.SerializedName

/**
 * 攻略作者信息
 */
data class Author(
    /**
     * 作者照片
     */
    @SerializedName("image_url") val imageUrl: String?,
    /**
     * 作者名字
     */
    @SerializedName("name") val name: String?
)
