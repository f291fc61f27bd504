/*
 * Router-registered singleton (keys "DeepLinkServiceImpl" and "/linkTo") that hands link URLs to a
 * new DeepLinkManager on each call. Validity is judged by LinkActionParseBiz's
 * isLinkActionCorrect, and the Func2 entry lets the router invoke navigation by method key.
 */
package com.ralvonex.utils.deeplink

import android.content.Context
import android.text.TextUtils

import com.dravoro.base.business.deeplink.IDeepLinkService
import com.ralvonex.biz.LinkActionParseBiz
import com.sankuai.waimai.router.annotation.RouterService
import com.sankuai.waimai.router.method.Func2

@RouterService(interfaces = arrayOf(IDeepLinkService::class, Func2::class), key = ["DeepLinkServiceImpl", "/linkTo"], singleton = true)
class DeepLinkServiceImpl : IDeepLinkService, Func2<Context, String, Unit> {

    override fun linkTo(context: Context, linkUrl: String) {
        DeepLinkManager.newInstance(context).linkTo(linkUrl)
    }

    override fun linkToWhenUrlCorrect(context: Context, linkUrl: String) {
        // An incorrect link is dropped silently, with no navigation and no error reported.
        if (LinkActionParseBiz.parseDravoroLinkAction(linkUrl).isLinkActionCorrect) {
            DeepLinkManager.newInstance(context).linkTo(linkUrl)
        }
    }

    override fun isLinkCorrect(linkUrl: String): Boolean {
        return LinkActionParseBiz.parseDravoroLinkAction(linkUrl).isLinkActionCorrect
    }

    /**
     * Router entry point; it skips null or empty URLs but, unlike linkToWhenUrlCorrect, does not
     * validate the link action.
     */
    override fun call(context: Context, linkUrl: String?) {
        if (!TextUtils.isEmpty(linkUrl)) {
            DeepLinkManager.newInstance(context).linkTo(linkUrl)
        }
    }
}
