/*
 * This interceptor strips the multi-language part from the request's relative path with
 * dropMultiLanguage, writes the result back, logs the request and always hands control on.
 */
package com.dravoro.router.parsetree.internal.config

import android.net.Uri
import com.dravoro.router.Cable
import com.dravoro.router.IRouterCallback
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.IRouterInterceptor
import com.dravoro.router.util.dropMultiLanguage
import com.dravoro.router.util.logger

/**
 * 删除Web 多语言拦截器
 */
class WebLanguageDropInterceptor : IRouterInterceptor {
    override fun intercept(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
        val uri = Uri.parse(routerRequest.relativeNodePath)
        val targetUrl = uri.dropMultiLanguage()
        // Every later step that reads relativeNodePath sees only this rewritten value.
        routerRequest.relativeNodePath = targetUrl.toString()
        Cable.get().logger().d("Cable", "多语言剔除拦截器，routerRequest：$routerRequest")
        routerCallback.next()
    }
}
