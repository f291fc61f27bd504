/*
 * Both resolvers unwrap the context to its Activity and read values from that activity and its
 * class, keeping no state.
 */
package com.dravoro.cs_mapkit.tracker

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import com.dravoro.galileo.page_tracker.GalileoPage
import com.dravoro.galileo.page_tracker.IGalileoPage
import com.dravoro.tracker.external.page.ITrackPage
import com.dravoro.tracker.external.page.KTrackerPage

/**
 * 从地图所在的宿主页面解析打点用的页面信息，与页面埋点取值一致：
 * - page_spm：页面的 [GalileoPage] / [IGalileoPage]，其次 [KTrackerPage] / [ITrackPage] 页面名；
 * - url_path：页面 url（页面类名，同 Galileo 页面身份的 url）的 path。
 * 解析不到宿主页面时返回空串。
 */
internal object MapPageInfoResolver {

    fun resolvePageSpm(context: Context?): String {
        val page = hostActivity(context) ?: return ""
        // Only null falls through, so an empty spm from an earlier source still wins over the
        // later ones.
        return page.javaClass.getAnnotation(GalileoPage::class.java)?.spm
            ?: (page as? IGalileoPage)?.getSpm()
            ?: page.javaClass.getAnnotation(KTrackerPage::class.java)?.name
            ?: (page as? ITrackPage)?.trackingPageName
            ?: ""
    }

    fun resolveUrlPath(context: Context?): String {
        val page = hostActivity(context) ?: return ""
        // canonicalName is null for anonymous and local classes, hence the fallback to name.
        val url = page.javaClass.canonicalName ?: page.javaClass.name
        return Uri.parse(url).path ?: ""
    }

    private fun hostActivity(context: Context?): Activity? {
        var ctx = context
        // Follows baseContext through wrappers until an Activity or a non-wrapper is reached; an
        // Application context ends as null.
        while (ctx is ContextWrapper && ctx !is Activity) ctx = ctx.baseContext
        return ctx as? Activity
    }
}
