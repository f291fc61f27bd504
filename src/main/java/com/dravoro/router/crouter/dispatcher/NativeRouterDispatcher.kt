/*
 * Opens native and H5 routes. dispatch() picks a branch from the inner URL; a URL that is neither
 * native nor H5 does nothing. The native path starts pageInfo.pageClass with the merged
 * parameters, from the request's fragment if present, otherwise from its context. The H5 path
 * checks the "url" parameter, then either reuses the native path to open the registered in-app
 * page or hands the link to an external app, depending on the configured host whitelist.
 */
package com.dravoro.router.crouter.dispatcher

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.dravoro.router.Cable
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.crouter.page.PageStartParams
import com.dravoro.router.crouter.page.internal.PageInfo
import com.dravoro.router.exception.CableException
import com.dravoro.router.util.isH5Page
import com.dravoro.router.util.isNativePage
import com.dravoro.router.util.isRelease
import com.dravoro.router.util.logger

class NativeRouterDispatcher : IRouterDispatcher {

    override fun dispatch(
        routerRequest: RouterRequest,
        parseResult: ParseResult.Complete,
        pageInfo: PageInfo?
    ) {
        val uri = Uri.parse(parseResult.innerUrl)
        when {
            // The native check runs first, so a URL matching both checks is treated as native.
            uri.isNativePage() -> {
                dispatchNative(routerRequest, parseResult, pageInfo)
            }
            Uri.parse(parseResult.innerUrl).isH5Page() -> {
                dispatchH5(routerRequest, parseResult, pageInfo)
            }
        }
    }

    private fun dispatchNative(
        routerRequest: RouterRequest,
        parseResult: ParseResult.Complete,
        pageInfo: PageInfo?
    ) {
        // With a null pageInfo nothing is started and no error is raised.
        pageInfo?.let {
            val intent = Intent(routerRequest.context, it.pageClass)
            intent.flags = routerRequest.intentFlags
            // The request's extraParams map is modified in place, with parse parameters
            // overwriting same-named keys, before being wrapped in PageStartParams.
            intent.putExtra(
                "router_start_params",
                PageStartParams(
                    routerRequest.extraParams.apply { putAll(parseResult.params) }
                )
            )
            // extraBundle is added after the start params, so a bundle key named
            // "router_start_params" would replace them.
            intent.putExtras(routerRequest.extraBundle)
            intent.checkAddIntentNewTaskFlag(routerRequest.context)
            // A fragment takes precedence over the context. A missing requestCode becomes -1,
            // which starts the page without expecting a result.
            routerRequest.fragment?.let {
                it.startActivityForResult(
                    intent,
                    routerRequest.requestCode ?: -1,
                    routerRequest.activityOptions?.toBundle()
                )
            } ?: routerRequest.context.let {
                if (it is Activity) {
                    ActivityCompat.startActivityForResult(
                        it,
                        intent,
                        routerRequest.requestCode ?: -1,
                        routerRequest.activityOptions?.toBundle()
                    )
                } else {
                    // This path is reached only for a non-Activity context, for which
                    // checkAddIntentNewTaskFlag has already added FLAG_ACTIVITY_NEW_TASK.
                    ContextCompat.startActivity(
                        routerRequest.context,
                        intent,
                        routerRequest.activityOptions?.toBundle()
                    )
                }
            }
            // The transition is overridden only when the context is an Activity and at least one
            // animation differs from -1. This applies even when the start went through the
            // fragment.
            if (routerRequest.context is Activity) {
                if (-1 != routerRequest.enterAnim || -1 != routerRequest.exitAnim) {
                    (routerRequest.context as Activity).overridePendingTransition(
                        routerRequest.enterAnim,
                        routerRequest.exitAnim
                    )
                }
            }
        }
    }

    private fun startByFragment() {
    }

    private fun dispatchH5(
        routerRequest: RouterRequest,
        parseResult: ParseResult.Complete,
        pageInfo: PageInfo?
    ) {
        // Only a String "url" parameter is accepted. Otherwise a non-release build throws, and a
        // release build uploads the error and opens nothing.
        val url = parseResult.params["url"]
        if (url == null || url !is String) {
            Cable.get().logger().w("Cable", "网页url不合法！parseResult:" + parseResult)
            if (!Cable.get().isRelease()) {
                throw IllegalArgumentException("网页url不合法！parseResult:" + parseResult)
            } else {
                val exception = CableException()
                exception.extraMessage["cause"] = "网页url不合法！parseResult:" + parseResult
                Cable.get().logger().upload(exception)
            }
            return
        }
        val h5Uri: Uri = Uri.parse(url)

        //host不在包含列表中使用外部webview打开
        val webViewWhiteList = Cable.get().cableConfiguration.webViewWhiteList
        // A null whitelist means every host opens in the in-app page.
        if (webViewWhiteList == null) {
            //如果配置为null，默认使用内部webview打开
            dispatchNative(routerRequest, parseResult, pageInfo)
            return
        }

        if (webViewWhiteList.contains(h5Uri.host)) { //默认使用内部webview打开
            dispatchNative(routerRequest, parseResult, pageInfo)
        } else {
            openWithExternalWebView(routerRequest, h5Uri)
        }
    }

    /**
     * Hands the link to any app handling ACTION_VIEW. requestCode, activityOptions, animations and
     * extras of the request are not used here.
     */
    private fun openWithExternalWebView(routerRequest: RouterRequest, h5Uri: Uri) {

        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = h5Uri
        intent.checkAddIntentNewTaskFlag(routerRequest.context)
        routerRequest.context.startActivity(intent)
        Cable.get().logger().d("Cable", "使用外部浏览器打开！内部浏览器打开host白名单:" + Cable.get().cableConfiguration.webViewWhiteList)
    }

    // a non-Activity context needs a new task to start an activity
    private fun Intent.checkAddIntentNewTaskFlag(context: Context) {
        if (context !is Activity) {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }
}
