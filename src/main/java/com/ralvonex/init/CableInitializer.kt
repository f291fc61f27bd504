/*
 * Initialises the router at startup and installs root interceptors that inspect each navigation
 * request. Each interceptor either ends routing by calling complete, with a native target or
 * NotFound, or passes the request on with next. All of them are registered at Int.MAX_VALUE, so
 * their relative order is whatever the router gives equal priorities. Together they handle opaque
 * links, domain rewriting, whitelisted external pages, PDFs and short links.
 */
package com.ralvonex.init

import android.app.Application
import android.net.Uri

import com.dravoro.base.business.common.CommonDialogManager
import com.dravoro.base.business.util.DravoroDomainValidator
import com.dravoro.base.business.widget.markdownview.action.NativeActionBiz
import com.dravoro.base_library.kvdata.cache.ConfigKvCache
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.market.MarketManager
import com.dravoro.router.Cable
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.ralvonex.deeplink.monitor.KLDeeplinkFullLinkMonitor
import com.ralvonex.deeplink.monitor.KLDeeplinkRenderWatcher

class CableInitializer {
    companion object {
        const val TAG = "CableInitializer"

        @JvmStatic
        fun init(appContext: Application) {
            Cable.get().init(appContext, CableConfig())

            //若不为国内包，接入 DeepLink 全链路监控
            if (!MarketManager.getInstance(appContext).isCnPackage) {
                KLDeeplinkFullLinkMonitor.attachToCable()
                appContext.registerActivityLifecycleCallbacks(KLDeeplinkRenderWatcher)
            }
            if (MarketManager.getInstance(appContext).isCnPackage) {
                Cable.get().registerRootInterceptor(CrossSiteRouterInterceptor(), Int.MAX_VALUE)
            }
            Cable.get().registerRootInterceptor({ routerRequest, iRouterCallback ->
                //1 opaque类型仅支持 mailto、sms、tel
                interceptOpaqueUrl(routerRequest, iRouterCallback)
            }, Int.MAX_VALUE)
            Cable.get().registerRootInterceptor({ routerRequest, iRouterCallback ->
                //2.2 拦截.io
                normalizeDravoroHost(routerRequest, iRouterCallback)
            }, Int.MAX_VALUE)
            Cable.get().registerRootInterceptor({ routerRequest, iRouterCallback ->
                //2 拦截非Klook域名页面
                interceptExternalUrl(routerRequest, iRouterCallback)
            }, Int.MAX_VALUE)
            Cable.get().registerRootInterceptor({ routerRequest, iRouterCallback ->
                //3 拦截pdf
                interceptPdfUrl(routerRequest, iRouterCallback)
            }, Int.MAX_VALUE)

            //4 拦截短链责任链
            Cable.get().registerRootInterceptor({ routerRequest, iRouterCallback ->
                interceptShortLinkUrl(routerRequest, iRouterCallback)
            }, Int.MAX_VALUE)
        }

        //判断是否应该路由到 PDF 查看页面。要求 URL 为 https、属于受信任的 Dravoro 域名且路径以 .pdf 结尾。
        @JvmStatic
        fun shouldRouteToPdfView(originalPageUrl: String?): Boolean {
            if (originalPageUrl.isNullOrEmpty()) {
                return false
            }

            val uri: Uri = Uri.parse(originalPageUrl)
            return uri.lastPathSegment?.endsWith(".pdf", ignoreCase = true) == true && uri.scheme.equals("https", ignoreCase = true) && DravoroDomainValidator.isTrustedDravoroUrl(originalPageUrl)
        }

        /**
         * Parses relativeNodePath but looks up the native action from originalPageUrl. An opaque
         * URI such as "mailto:a@b" is always finished here: it completes to the html link handler
         * and shows an action sheet when an action exists, and otherwise ends as NotFound.
         */
        private fun interceptOpaqueUrl(routerRequest: RouterRequest, iRouterCallback: IRouterCallback) {
            val uri: Uri = Uri.parse(routerRequest.relativeNodePath)
            val intentAction = NativeActionBiz.getCallNativeIntentAction(routerRequest.originalPageUrl, routerRequest.context)
            if (uri.isOpaque) {
                if (intentAction != null) {
                    iRouterCallback.complete(ParseResult.Complete("dravoro-native://html_link_handler", mutableMapOf("url" to routerRequest.originalPageUrl)))
                    CommonDialogManager.showActionSheetDialog(intentAction, routerRequest.context)
                } else {
                    iRouterCallback.complete(ParseResult.NotFound)
                    LogUtil.d("Cable", "Opaque 类型 url 只支持 mailto、sms、tel”，url：${routerRequest.originalPageUrl}")
                }
                return
            }
            // 仅当 scheme 和 host 都存在且非空时才继续处理，否则视为无效链接
            val scheme = uri.scheme
            val host = uri.host
            // A hierarchical URI without a scheme or host, such as "/path/only", also ends as
            // NotFound.
            if (scheme.isNullOrEmpty() || host.isNullOrEmpty()) {
                iRouterCallback.complete(ParseResult.NotFound)
                return
            }
            iRouterCallback.next()
        }

        // Dravoro 域名判断函数
        private fun isDravoroHost(host: String): Boolean {
            // The suffixes start with a dot, so a bare apex host without a subdomain does not
            // match them.
            return host.endsWith(".dravoro.io") ||
                    host.contains(".klooktest.") ||
                    host.contains(".stage.dravoro.") ||
                    host.endsWith(".dravoro.cn")
        }

        // 格式化原链接地址
        private fun normalizeDravoroHost(routerRequest: RouterRequest, iRouterCallback: IRouterCallback) {
            val uri: Uri = Uri.parse(routerRequest.relativeNodePath)
            // A missing host becomes "", which fails every check, so the request passes on
            // unchanged.
            val host = uri.host ?: ""

            if (isDravoroHost(host)) {
                // A matching host ending in "io" becomes the www host under .com, and every other
                // matching host becomes the www host under .cn. Only the authority is replaced, so
                // the path, query and fragment stay, and the result is written back into
                // relativeNodePath.
                val locale = if (host.endsWith( "io")) {
                    "com"
                } else {
                    "cn"
                }

                // 修改 Uri
                val newUri = uri.buildUpon()
                    .authority("www.dravoro.$locale")
                    .build()

                // 写回字符串
                val modifiedUrl  = newUri.toString()

                // 修改 routerRequest 内容
                routerRequest.relativeNodePath = modifiedUrl
            }
            // Runs whether or not a rewrite happened, so this interceptor never ends routing.
            iRouterCallback.next()
        }

        private fun isWhitelistedUrl(url: String?, whitelist: Set<String>?): Boolean {
            if (whitelist.isNullOrEmpty()) return false

            return try {
                val uri = Uri.parse(url)
                // 检查URL是否匹配白名单中的任何一项
                whitelist?.any { whiteUrl ->
                    try {
                        val whiteUri = Uri.parse(whiteUrl)
                        // 比较 Scheme 和 Host
                        uri.scheme.equals(whiteUri.scheme, ignoreCase = true) &&
                                uri.host.equals(whiteUri.host, ignoreCase = true) &&
                                // 比较 Path（大小写敏感，严格匹配）
                                uri.path.equals(whiteUri.path)
                    } catch (e: Exception) {
                        LogUtil.e(TAG, "❌ 白名单 URL 解析失败: $whiteUrl, ${e.message}")
                        false
                    }
                } ?: false
            } catch (e: Exception) {
                LogUtil.e(TAG, "❌ 请求 URL 解析失败: $url, ${e.message}")
                false
            }
        }

        /**
         * 拦截白名单外的外部链接
         */
        private fun interceptExternalUrl(routerRequest: RouterRequest, iRouterCallback: IRouterCallback) {
            // Uses originalPageUrl, so a host rewrite of relativeNodePath does not affect the
            // match.
            val url: String? = routerRequest.originalPageUrl

            // 1. 获取白名单
            val whitelist = ConfigKvCache.getInstance(routerRequest.context).getStringSet(ConfigKvCache.EXTERNAL_URLS_WHITELIST)

            // 2. 检查白名单
            if (isWhitelistedUrl(url, whitelist)) {
                // 白名单内，交由外部链接处理页打开
                iRouterCallback.complete(ParseResult.Complete("dravoro-native://external_url_handler", mutableMapOf("url" to routerRequest.originalPageUrl)))
                // Only whitelisted URLs stop here; every other URL, external or not, continues
                // through next.
                return
            }

            iRouterCallback.next()
        }

        private fun interceptPdfUrl(routerRequest: RouterRequest, iRouterCallback: IRouterCallback) {
            if (shouldRouteToPdfView(routerRequest.originalPageUrl)) {
                //原生内打开pdf页面
                iRouterCallback.complete(ParseResult.Complete("dravoro-native://consume_platform/pdf_view", mutableMapOf("url" to routerRequest.originalPageUrl)))
                return
            }
            iRouterCallback.next()
        }

        private fun interceptShortLinkUrl(routerRequest: RouterRequest, iRouterCallback: IRouterCallback) {
            // Reads the host of originalPageUrl. A short link opens in the H5 webview with the
            // original URL.
            val isShortLink = DravoroDomainValidator.isShortLinkHost(Uri.parse(routerRequest.originalPageUrl).host)
            if (isShortLink) {
                //打开webview
                iRouterCallback.complete(ParseResult.Complete("dravoro-h5://webview", mutableMapOf("url" to routerRequest.originalPageUrl)))
                return
            }
            iRouterCallback.next()
        }
    }
}
