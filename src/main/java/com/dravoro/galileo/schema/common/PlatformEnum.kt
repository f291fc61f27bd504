/*
 * Lists client platforms, each bound by @SerializedName to a snake_case JSON string that Gson
 * writes and reads in place of the constant name.
 */
package com.dravoro.galileo.schema.common

import com.google.gson.annotations.SerializedName

/**
 * When Gson reads a string that matches none of these names, it yields null rather than an error.
 */
enum class PlatformEnum {
    /**
     * iOS 平台
     */
    @SerializedName("ios") Ios,
    /**
     * Android 平台
     */
    @SerializedName("android") Android,
    /**
     * 桌面端
     */
    @SerializedName("desktop") Desktop,
    /**
     * 移动端
     */
    @SerializedName("mobile") Mobile,
    /**
     * OpenHarmony Shell
     */
    @SerializedName("openharmony_shell") OpenharmonyShell,
    /**
     * 支付宝小程序
     */
    @SerializedName("mp_alipay") MpAlipay,
    /**
     * 微信小程序
     */
    @SerializedName("mp_wechat") MpWechat,
    /**
     * 小红书小程序
     */
    @SerializedName("mp_rednote") MpRednote
}
