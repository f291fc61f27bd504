/*
 * Before later routing steps run, this interceptor swaps a OneLink web URL for the deep-link path
 * carried in its af_dp parameter, then always calls next.
 */
package com.dravoro.router.parsetree.internal.config

import android.net.Uri
import com.dravoro.router.Cable
import com.dravoro.router.IRouterCallback
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.IRouterInterceptor
import com.dravoro.router.util.logger

/**
 * OneLink 拦截器
 * OneLink 路径转 af_dp 对应路径处理
 */
class OneLinkRouterInterceptor : IRouterInterceptor {
    override fun intercept(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
        val uri: Uri = Uri.parse(routerRequest.originalPageUrl)
        // Only http or https URLs on the OneLink host qualify, and any other URL keeps its
        // relativeNodePath.
        if ((("http" == uri.scheme) || ("https" == uri.scheme)) && "app.onelink.example" == uri.host) {
            // If af_dp is missing, relativeNodePath stays as it was.
            uri.getQueryParameter("af_dp")?.let { routerRequest.relativeNodePath = it }
        }
        Cable.get().logger().d("Cable", "拦截OneLink Url，routerRequest：$routerRequest")
        routerCallback.next()
    }
}
