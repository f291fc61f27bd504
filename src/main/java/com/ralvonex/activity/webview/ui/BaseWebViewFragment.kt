/*
 * Base fragment that hosts a WebView and leaves the page controller, WebViewClient and
 * WebChromeClient to subclasses through the init factories. initView configures the WebView and
 * registers a fallback close handler. When an activity is present, it builds the controller, runs
 * the legacy JS injection, creates a JS bridge limited to approved hosts and registers the extra
 * APIs. It may also subscribe to Flutter events and installs the subclass clients. The lifecycle
 * callbacks forward pause and resume to the WebView, and onDetach unsubscribes and destroys it.
 */
package com.ralvonex.activity.webview.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.dravoro.base.business.ui.AbsBusinessFragment
import com.dravoro.base.business.util.DravoroDomainValidator
import com.dravoro.base.business.util.WebViewUtil
import com.dravoro.cs_flutter.FlutterAdd2App
import com.dravoro.jsbridge.DravoroJSBridge
import com.ralvonex.activity.webview.IWebViewPage
import com.ralvonex.activity.webview.IWebViewPageCloseHandler
import com.ralvonex.activity.webview.JSBridgeManager
import com.ralvonex.activity.webview.WebViewDownLoadListener
import com.ralvonex.activity.webview.common.BaseWebChromeClient
import com.ralvonex.activity.webview.common.CommonWebViewClient
import com.ralvonex.activity.webview.deprecate.OldJSInject
import com.ralvonex.activity.webview.util.Utils
import com.ralvonex.databinding.ActivityWebviewBinding
import com.ralvonex.init.CableConfig
import com.ralvonex.init.StartupInitializer
import com.ralvonex.utils.DebugUtil
import com.sankuai.waimai.router.utils.PriorityList

abstract class BaseWebViewFragment : AbsBusinessFragment() {

    /**
     * Assigned only in initView; the lifecycle methods read it without a check, so they rely on
     * initView having run.
     */
    lateinit var binding: ActivityWebviewBinding
        private set

    /**
     * Stays null if the subclass returns null, and the WebView then keeps its default client.
     */
    var webViewClient: CommonWebViewClient? = null
        private set

    // Skips the page view event on the first onResume call
    private var firstResumePending = true

    // Page close handlers, ordered by priority.
    val closeHandlers = PriorityList<IWebViewPageCloseHandler>()

    // Tracks whether this fragment registered a Flutter event listener to avoid
    // double-unregister and to respect StartupInitializer gating.
    private var flutterListenerRegistered = false

    lateinit var dravoroJSBridge: DravoroJSBridge
        private set

    lateinit var webViewPageController: IWebViewPage
        private set

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ActivityWebviewBinding.inflate(layoutInflater)

        // This switch is process-wide and applies to every WebView in the app.
        if (DebugUtil.isDebugChromeInspect()) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        WebViewUtil.initWebViewSetting(binding.webview)
        // Int.MIN_VALUE is the smallest possible priority, so no handler can be registered below
        // this fallback.
        closeHandlers.addItem(DefaultPageCloseHandler(), Int.MIN_VALUE)
        // With no activity, dravoroJSBridge and webViewPageController stay uninitialized.
        activity?.also {
            // Built first because OldJSInject and JSBridgeManager.register both take it.
            webViewPageController = initWebViewPageController(it)
            OldJSInject(webViewPageController, binding.webviewTitleview, binding.webview, it).jsInit(arguments, uiBusinessDelegator)

            dravoroJSBridge = DravoroJSBridge(binding.webview)
            // 仅在白名单域名注入 JS 桥接
            dravoroJSBridge.setUrlHostVerifier { isUrlHostSafe(it) }

            // 注册扩展的 API
            JSBridgeManager.getInstance().register(dravoroJSBridge, webViewPageController)
            // Registration is decided once, here. If advanced initialization has not finished,
            // this fragment never subscribes, and the flag stays false so onDetach skips
            // unregistering.
            if (StartupInitializer.isAdvancedInitializationFinishedGlobally) {
                FlutterAdd2App.getInstance().flutterAdd2AppEventCenter.registerEventListener(eventListener)
                flutterListenerRegistered = true
            }
            // Interceptors are registered on the client before it is assigned to the WebView.
            webViewClient = initWebViewClient(it)?.also { c ->
                Utils.registerCommonUrlInterceptors(
                    c,
                    it,
                    this@BaseWebViewFragment,
                    webViewPageController
                )
            }
            webViewClient?.run {
                binding.webview.webViewClient = this
            }
            initWebChromeClient(it)?.run {
                // The chrome client observes this fragment's lifecycle.
                lifecycle.addObserver(this)
                binding.webview.webChromeClient = this
            }
            binding.webview.setDownloadListener(WebViewDownLoadListener(it, uiBusinessDelegator))
        }

        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // 移除listener（保护：注册时若未跑完早期初始化则无需反注册）
        if (flutterListenerRegistered) {
            FlutterAdd2App.getInstance().flutterAdd2AppEventCenter.unregisterEventListener(eventListener)
            flutterListenerRegistered = false
        }
        (binding.webview.parent as ViewGroup).removeView(binding.webview)
        binding.webview.destroy()
        webViewClient?.destroy()
    }

    override fun onPause() {
        super.onPause()
        // Exceptions from the WebView here are swallowed, so pausing never fails the fragment's
        // lifecycle.
        try {
            binding.webview.onPause()
        } catch (_: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            binding.webview.onResume()
        } catch (_: Exception) {
        }

        // The first resume sends no event. For example, opening the page gives no event, and
        // returning from another screen sends one for the current url.
        if (!firstResumePending) {
            CommonWebViewClient.triggerGAPageViewEvent(binding.webview.url)
        }
        firstResumePending = false
    }

    abstract fun initWebViewClient(activity: FragmentActivity): CommonWebViewClient?

    abstract fun initWebViewPageController(activity: FragmentActivity): IWebViewPage

    abstract fun initWebChromeClient(activity: FragmentActivity): BaseWebChromeClient?

    private val eventListener = { event: String, params: Any? ->
        when (event) {
            EVENT_COUPON_CLAIMED -> {
                if (this::binding.isInitialized) {
                    // If params is not a map or has no coupons entry, an empty list is passed to
                    // the page.
                    val data = (params as? Map<*, *>)?.get(COUPONS_KEY) ?: emptyList<String>()
                    dravoroJSBridge.call("platform.onCouponClaimed", data)
                }
            }
        }
    }

    private inner class DefaultPageCloseHandler : IWebViewPageCloseHandler {
        override fun handlePageClose(): Boolean {
            // The page is asked whether it handled back. Any answer other than Boolean true
            // navigates back in history, or finishes the activity when there is no history.
            dravoroJSBridge.call("platform.handleAppBackPressed") {
                if (it !is Boolean || !it) {
                    if (binding.webview.canGoBack()) {
                        binding.webview.goBack()
                    } else {
                        activity?.finish()
                    }
                }
            }
            // Returns true whatever the page answers, so the close always counts as handled here.
            return true
        }
    }

    companion object {
        const val COUPONS_KEY = "coupons"
        const val EVENT_COUPON_CLAIMED = "event_coupon_claimed"

        /**
         * Whether the uri's host is one of the app's own domains or a test url;
         * only then is the JS bridge injected.
         */
        @JvmStatic
        fun isUrlHostSafe(uri: Uri): Boolean {
            val domain = uri.host ?: ""
            // The app's own web hosts (those its web links are registered on), matched exactly. A
            // uri with no host can only pass through the test-url check.
            return CableConfig.supportedHosts.contains(domain)
                    || DravoroDomainValidator.isTestUrl(uri)
        }
    }
}
