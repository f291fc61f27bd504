/*
 * Carries WeChat mini-program card share data; every field may be null, so readers must check
 * each.
 */
package com.ralvonex.modules.fnb_module.external.model

data class FnbWxAppShareBean(
        val wxAppId: String?, // appId
        val sharePath: String?, // 拉起路径
        val programType: String?, // 分享微信程序类型
        val imageUrl: String?, // 分享图片url
        val title: String?, // 分享微信小程序卡片标题
        val description: String? // 详情
)
