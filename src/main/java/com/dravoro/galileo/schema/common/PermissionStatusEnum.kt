/*
 * Lists the three permission states, each written and read by Gson as its lowercase string, for
 * example Denied as "denied".
 */
package com.dravoro.galileo.schema.common

import com.google.gson.annotations.SerializedName

enum class PermissionStatusEnum {
    /**
     * 权限已开启/用户开启了该权限
     */
    @SerializedName("enabled") Enabled,
    /**
     * 未授权
     */
    @SerializedName("denied") Denied,
    /**
     * 无法获取/没接入
     */
    @SerializedName("unknown") Unknown
}
