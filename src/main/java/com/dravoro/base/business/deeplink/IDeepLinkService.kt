/*
 * Declares the deep-link contract: KEY names the implementation, and the methods open links,
 * optionally only after the URL passes a validity check.
 */
package com.dravoro.base.business.deeplink

import android.content.Context

interface IDeepLinkService {

    companion object {
        const val KEY = "DeepLinkServiceImpl"
    }

    /**
     * 跳转
     */
    fun linkTo(context: Context, linkUrl: String)

    /**
     * 跳转（只跳转合法的Url）
     */
    fun linkToWhenUrlCorrect(context: Context, linkUrl: String)

    /**
     * 检测URL是否合法
     */
    fun isLinkCorrect(linkUrl: String): Boolean

}
