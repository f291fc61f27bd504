package com.ralvonex.platform.plan.bean

import com.google.gson.annotations.SerializedName

/**
 * 地址参数
 */
data class AddressInfo(
    /**
     * 地址描述
     */
    @SerializedName("address_description") val addressDescription:String?,
    /**
     * 地区图标
     */
    @SerializedName("icon_img_url") val iconImgUrl:String?,
    /**
     * 地址信息
     */
    @SerializedName("location") val location: String?
)
