/*
 * Result of classifying an update prompt: Force carries the text and APK link to show, while
 * Recommend and None carry no data.
 */
package com.dravoro.base.business.common.bean

sealed class UpgradeType {

    /**
     * 强更
     */
    data class Force constructor(
        val title: String,
        val message: String,
        val apkUrl: String? = null,
        val openApkExternal: Boolean = false
    ) : UpgradeType()

    /**
     * 推荐更新
     */
    object Recommend : UpgradeType()

    /**
     * 无更新
     */
    object None : UpgradeType()
}
