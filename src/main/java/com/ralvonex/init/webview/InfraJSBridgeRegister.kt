/*
 * Exposes native functions to web pages under the "infra" bridge namespace and dispatches each
 * call by its method name. Page and top-bar calls act on the given IWebViewPage, galileo calls go
 * to GalileoJSHandler, utility calls read device, version and market data or show a toast or open
 * a browser, and tracking calls go to KTracker. Loosely typed arguments are cast with fallbacks,
 * so a wrong type becomes a default instead of throwing. Every branch finishes the call through
 * completeHandler, either directly or in the helper it hands the call to.
 */
package com.ralvonex.init.webview

import android.content.Intent
import android.net.Uri
import com.google.gson.Gson
import com.dravoro.base_library.common.GsonCreator
import com.dravoro.base_library.utils.AppUtil
import com.dravoro.base_library.utils.ToastUtil
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.util.fromJson
import com.dravoro.jsbridge.CompleteHandler
import com.dravoro.jsbridge.JSCallNativeHandler
import com.dravoro.jsbridge.DravoroJSBridge
import com.dravoro.market.MarketManager
import com.dravoro.tracker.external.KTracker
import com.ralvonex.activity.webview.IWebViewPage
import com.ralvonex.activity.webview.JSBridgeRegister
import com.ralvonex.init.galileo.GalileoJSHandler

class InfraJSBridgeRegister : JSBridgeRegister {

    /**
     * Serializer for the app version reply; triggerIhtEvent builds its own instance instead.
     */
    private val gson: Gson = GsonCreator.create()

    companion object {
        const val TAG = "InfraJSBridgeRegister"
    }

    /**
     * Installs one handler for the whole namespace, and every later call uses the page captured
     * here.
     */
    override fun register(dravoroJSBridge: DravoroJSBridge, webViewPage: IWebViewPage) {
        dravoroJSBridge.register("infra", object : JSCallNativeHandler {
            override fun handle(methodName: String, arguments: Any?, completeHandler: CompleteHandler) {
                // Unknown names fall through to notImplemented, so a new method needs its own
                // branch.
                when (methodName) {
                    "page.close" -> {
                        webViewPage.closePage()
                        completeHandler.complete()
                    }

                    "galileo.session.getOrRefresh" -> {
                        GalileoJSHandler.galileoSessionGetOrRefresh(completeHandler)
                    }


                    "galileo.get" -> {
                        GalileoJSHandler.galileoGet(webViewPage, arguments, completeHandler)
                    }

                    "galileo.set" -> {
                        GalileoJSHandler.galileoSet(webViewPage, arguments, completeHandler)
                    }

                    "galileo.pageload" -> {
                        GalileoJSHandler.galileoPageLoad(webViewPage, arguments, completeHandler)
                    }


                    "util.getAppVersion" -> {
                        sendAppInfo(completeHandler)
                    }

                    "util.getDeviceId" -> {
                        completeHandler.complete(AppUtil.getDeviceId())
                    }

                    "util.getMarket" -> {
                        // Replies "cn" when MarketManager marks the package as CN, otherwise
                        // "global", as a plain string.
                        val isCn = MarketManager.getInstance(webViewPage.getContext()).isCnPackage
                        completeHandler.complete(if (isCn) "cn" else "global")
                    }

                    "util.toast" -> {
                        // A missing or non-string argument shows an empty toast rather than
                        // failing.
                        ToastUtil.showToast(webViewPage.getContext(), (arguments as? String) ?: "")
                        completeHandler.complete()
                    }

                    "util.openUrlWithSystemBrowser" -> {
                        val url: String = (arguments as? String) ?: ""
                        // Only http and https links reach the system browser. A string like
                        // "tel:123", or an empty argument whose scheme is null, is ignored but
                        // still completed.
                        val uri = Uri.parse(url)
                        if (isWebScheme(uri.scheme)) {
                            val intent = Intent()
                            intent.action = Intent.ACTION_VIEW
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            intent.data = uri
                            webViewPage.getContext().startActivity(intent)
                        }
                        completeHandler.complete()
                    }

                    "iht.triggerEvent" -> {
                        triggerIhtEvent(arguments, completeHandler)
                    }

                    "ui.setTopBarLeadingVisible" -> {
                        // Anything other than a Boolean, including null, hides the leading button.
                        val show: Boolean = (arguments as? Boolean) ?: false
                        webViewPage.setNavLeadingVisible(show)
                        completeHandler.complete()
                    }

                    "ui.setTopBarTitle" -> {
                        val title: String = (arguments as? String) ?: ""
                        webViewPage.setNavTitleContent(title)
                        completeHandler.complete()
                    }

                    "ui.setTopBarVisible" -> {
                        val show: Boolean = (arguments as? Boolean) ?: false
                        webViewPage.setNavTitleVisible(show)
                        completeHandler.complete()
                    }

                    "ui.setTopBarShareButtonVisible" -> {
                        // Accepts either a bare Boolean or a map with "visible" and an optional
                        // "sourcePageIHTSpm". A map without a Boolean "visible" hides the button,
                        // and so does any other argument type.
                        when (arguments) {
                            is Boolean -> {
                                webViewPage.setShareBtnVisible(arguments)
                            }

                            is Map<*, *> -> {
                                @Suppress("unchecked_cast")
                                val paramsMap = arguments as Map<String, Any?>
                                val show = (paramsMap["visible"] as? Boolean) ?: false
                                val sourcePageIHTSpm = (paramsMap["sourcePageIHTSpm"] as? String)
                                webViewPage.setShareBtnVisible(show, sourcePageIHTSpm)
                            }

                            else -> {
                                webViewPage.setShareBtnVisible(false)
                            }
                        }
                        completeHandler.complete()
                    }

                    "ui.setTopBarCloseButtonVisible" -> {
                        val show: Boolean = (arguments as? Boolean) ?: false
                        webViewPage.setPageCloseBtnVisible(show)
                        completeHandler.complete()
                    }

                    else -> {
                        // Tells the JavaScript side that the method is not supported.
                        completeHandler.notImplemented()
                    }
                }
            }
        })
    }


    /**
     * String?.equals treats a null scheme as unequal, so a URL without a scheme returns false.
     */
    private fun isWebScheme(scheme: String?): Boolean {
        return scheme.equals("http", ignoreCase = true) || scheme.equals("https", ignoreCase = true)
    }

    /**
     * Replies with a JSON string rather than an object, with versionCode turned into text, e.g.
     * {"versionCode":"42","versionName":"1.2.0"}.
     */
    private fun sendAppInfo(completeHandler: CompleteHandler) {

        val json = gson.toJson(
            AppInfo(
                versionCode = AppUtil.getVersionCode().toString(),
                versionName = AppUtil.getVersionName(),
            )
        )
        completeHandler.complete(json)
    }

    /**
     * Converts the untyped arguments back to JSON and parses them into JSIhtEvent, so a map from
     * JavaScript becomes typed fields. A missing spm returns early without tracking, and any error
     * is logged. In both cases finally still completes the call, so the page always gets a reply.
     */
    private fun triggerIhtEvent(params: Any?, completeHandler: CompleteHandler) {
        try {
            val json = GsonCreator.create().toJson(params)
            LogUtil.d(TAG, "iht.triggerEvent received: $json")

            val event = json.fromJson(JSIhtEvent::class.java)
            event.spm ?: return

            // Drops null values and turns an absent extraInfo into an empty map before the tracker
            // gets it.
            val eventProperties = event.extraInfo
                ?.filterValues { it != null }
                .orEmpty()

            KTracker.triggerCustomEventWithMapExtra(event.spm, eventProperties)
        } catch (e: Exception) {
            LogUtil.e(TAG, e.stackTraceToString())
        } finally {
            completeHandler.complete()
        }
    }
}
