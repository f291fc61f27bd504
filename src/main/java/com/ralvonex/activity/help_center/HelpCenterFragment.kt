/*
 * Shows a help-center web page whose first URL FaqUtils builds from the category and url
 * arguments. Its web client catches links as they load. Links with host faq load in the same
 * WebView, and chat links open a chat page with parameters from getChatParams. The title bar is
 * hidden after a page loads without a server error and shown again when loading fails. Back steps
 * through the WebView history and finishes the activity once there is no history left.
 */
package com.ralvonex.activity.help_center

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken
import com.ralvonex.R
import com.ralvonex.activity.webview.IWebViewPage
import com.ralvonex.activity.webview.IWebViewUrlInterceptor
import com.ralvonex.activity.webview.common.CommonWebViewClient
import com.ralvonex.activity.webview.ui.CommonWebViewFragment
import com.ralvonex.activity.webview.util.FaqUtils
import com.ralvonex.biz.LinkActionParseBiz
import com.ralvonex.modules.chat.KLChatLifecycle
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest

class HelpCenterFragment : CommonWebViewFragment() {

    companion object {
        const val KEY_CATEGORY = "category"
        const val KEY_URL = "url"

        /**
         * The values go into the fragment arguments, so they are still there when the system
         * recreates the fragment.
         */
        fun getInstance(category: String, url: String): HelpCenterFragment {
            val fragment = HelpCenterFragment()
            val bundle = Bundle()
            bundle.putString(KEY_CATEGORY, category)
            bundle.putString(KEY_URL, url)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Page name and context come from the from and context query parameters. For example, context
     * {"previousPageName":"Order","objectId":"42"} gives page_name Order and objectId 42.
     */
    fun getChatParams(url: String): MutableMap<String, Any> {
        var pageName = "HelpCenterHomepage"
        // only parsing failures fall back to the default page name
        val params: HashMap<String, Any>? = try {
            val uri = Uri.parse(url)
            var contextStr: String? = null
            uri?.apply {
                pageName = getQueryParameter("from") ?: pageName

                contextStr = getQueryParameter("context")
            }
            if (contextStr != null) {
                Gson().fromJson<HashMap<String, Any>>(contextStr!!, object : TypeToken<HashMap<String, Any>>() {}.type)
            } else {
                null
            }
        } catch (ex: Exception) {
            // pageName already holds the from value if the failure came from the JSON parse rather
            // than from Uri.parse.
            return mutableMapOf("page_name" to pageName)
        }
        return if (params.isNullOrEmpty()) {
            mutableMapOf("page_name" to pageName)
        } else {
            // A non-string previousPageName or objectId in the context JSON falls back to the
            // default page name or an empty objectId.
            pageName = (params["previousPageName"] as? String) ?: pageName
            val objectId = (params["objectId"] as? String) ?: ""
            // Gson turns a nested JSON object into a LinkedTreeMap when the target type is Any, so
            // only an object-valued extraInfo is sent on as biz_info.
            if (params["extraInfo"] is LinkedTreeMap<*, *>) {
                val bizInfo = params["extraInfo"] as LinkedTreeMap<String, Any>
                // objectId goes inside the biz_info JSON here, instead of being its own top-level
                // key.
                bizInfo.put("objectId", objectId)
                mutableMapOf("page_name" to pageName, "biz_info" to Gson().toJson(bizInfo))
            } else {
                mutableMapOf("page_name" to pageName, "objectId" to objectId)
            }
        }
    }

    override fun initWebViewClient(activity: FragmentActivity): CommonWebViewClient {
        val webViewClient = object : CommonWebViewClient(activity, webViewPageController) {
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                // The title bar stays visible when the inherited ifServerIncurredHttpError flag is
                // set.
                if (!ifServerIncurredHttpError)
                    setTitleViewVisible(false)
            }
        }

        webViewClient.register(object : IWebViewUrlInterceptor {
            override fun intercept(view: WebView, url: String): Boolean {
                val linkActionParseBean = LinkActionParseBiz.parseDravoroLinkAction(url)
                // The host is compared without regard to case. A match loads the link in this
                // WebView and returns true.
                if ("faq".equals(linkActionParseBean.host, true)) {
                    view.loadUrl(url)
                    return true
                }
                return false
            }
        })

        webViewClient.register(object : IWebViewUrlInterceptor {
            override fun intercept(view: WebView, url: String): Boolean {
                val linkActionParseBean = LinkActionParseBiz.parseDravoroLinkAction(url)

                // These are substring checks on the whole link, and new-chat is tested first. A
                // link containing both markers therefore opens through KLChatLifecycle.
                if (linkActionParseBean.link.contains("new-chat")) {
                    val kl = KLChatLifecycle()
                    kl.openInternal(activity, url, getChatParams(linkActionParseBean.link))
                    return true
                }
                if (linkActionParseBean.link.contains("kconnect-chat")) {
                    // The kconnect-chat path opens the dravoro-flutter chat page through the
                    // router. It uses the same parameters that getChatParams builds.
                    val routerRequest = RouterRequest.Builder(activity, "dravoro-flutter://im/chat_page").extraParams(getChatParams(linkActionParseBean.link)).build()
                    Cable.get().openInternal(routerRequest)
                    return true
                }
                return false
            }

        })

        return webViewClient
    }

    override fun initWebViewInitialUrl(): String {
        // Missing arguments or keys become empty strings before FaqUtils sees them.
        val url = arguments?.getString(KEY_URL, "") ?: ""
        val category = arguments?.getString(KEY_CATEGORY, "") ?: ""

        if (FaqUtils.categoryMapToType(category) == 2) {
            binding.webviewTitleview.setTitleName(R.string.user_common_questions)
        }
        return FaqUtils.generateFaqUrl(category, url)
    }

    override fun initWebViewPageController(activity: FragmentActivity): IWebViewPage {
        return object : CommonWebViewPageImpl(activity, binding.webview) {
            /**
             * The title bar is hidden after every back step, whether the WebView went back or the
             * activity finished.
             */
            override fun goBack() {
                if (binding.webview.canGoBack()) {
                    binding.webview.goBack()
                } else {
                    activity.finish()
                }
                binding.webviewTitleview.visibility = View.GONE
            }

            override fun setPageLoadFailed() {
                // This undoes the hiding done in onPageFinished and goBack, so the title bar shows
                // above the failed-load view.
                setTitleViewVisible(true)
                binding.webviewLoading.setLoadFailedMode()
            }
        }
    }

}
