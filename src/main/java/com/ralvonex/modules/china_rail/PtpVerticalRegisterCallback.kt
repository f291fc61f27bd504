/*
 * Routes the URLs of one PTP vertical. registered installs handleRequest as the node's parser.
 * handleRequest collects parameters from the original page URL and chooses a target from the
 * relative node path. Sub-paths are normalized once in the constructor and compared with the
 * normalized request sub-path through isKnownSubPath. Unknown sub-paths go to dlp_landing with a
 * url_slug built from basePath. Known sub-paths, or any request when dlpEnabled is false, go to
 * home.
 */
package com.ralvonex.modules.china_rail

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

/**
 * PTP 垂直页路由注册（通用）
 *
 * 每个垂直页由一个 [PtpVerticalRegisterCallback] 代表。
 *
 * 处理逻辑：
 * ```
 *   - "/" / 已注册的 VLP 子路径 / dlpEnabled 为 false  → ptp/home
 *   - 其余子路径                                       → 注入 url_slug，跳 ptp/dlp_landing
 * ```
 * 两种情况都会携带 product_type、entrance_path 以及请求中非空的 query 参数。
 */
class PtpVerticalRegisterCallback(
    private val basePath: String,
    private val productType: String,
    vlpSubPaths: List<String> = emptyList(),
    private val dlpEnabled: Boolean = true
) : INodeRegisterCallback {

    /**
     * Normalizing here makes matching ignore case and slashes, so "Trains/" and "/trains" both
     * become "/trains/".
     */
    private val normalizedSubPaths: Set<String> = vlpSubPaths.map { normalizePath(it) }.toSet()

    override fun registered(node: ParserNode) {
        node.registerParser { request, callback ->
            handleRequest(request, callback)
        }
    }

    private fun handleRequest(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
        val uri = Uri.parse(routerRequest.originalPageUrl)
        val params = mutableMapOf<String, Any?>()
        params["product_type"] = productType
        // The query loop runs after these two lines, so a query key named product_type or
        // entrance_path overwrites them.
        params["entrance_path"] = uri.path

        for (key in uri.queryParameterNames) {
            val value = uri.getQueryParameter(key).orEmpty()
            if (value.isNotEmpty()) {
                params[key] = value
            }
        }
        // 产品 ID "33" 统一改为 "35"
        if (params["productId"] == "33") {
            params["productId"] = "35"
        }

        // A missing path becomes "", which normalizes to "/" and routes to home. For example,
        // "/Beijing-Shanghai?x=1" gives "/beijing-shanghai/", and with basePath "/railchina" the
        // slug becomes "/railchina/beijing-shanghai/".
        val subPath = normalizePath(Uri.parse(routerRequest.relativeNodePath).path ?: "")
        if (dlpEnabled && !isKnownSubPath(subPath)) {
            params["url_slug"] = buildSlugUrl(basePath, subPath)
            routerCallback.complete(ParseResult.Complete(
                "dravoro-flutter://ptp/dlp_landing",
                params
            ))
        } else {
            routerCallback.complete(ParseResult.Complete(
                "dravoro-flutter://ptp/home",
                params
            ))
        }
    }

    /**
     * The vertical root "/" is always known; subPath must already be normalized for the set lookup
     * to match.
     */
    fun isKnownSubPath(subPath: String): Boolean =
        subPath == "/" || subPath in normalizedSubPaths
}
