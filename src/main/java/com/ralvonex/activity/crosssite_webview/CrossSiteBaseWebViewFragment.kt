/*
 * Hosts a web page in a fragment. initView inflates the binding and applies WebView settings. When
 * an activity is present, it then wires the legacy JS injection and a JS bridge with host
 * checking. It also sets the page controller, web view client and chrome client that subclasses
 * return from the three abstract init methods. Back presses go through pageCloseHandlers; the
 * default handler asks the page over the bridge before going back in history or finishing.
 * Lifecycle callbacks pause, resume and destroy the WebView, and every resume after the first
 * reports a page view.
 */
package com.ralvonex.activity.crosssite_webview

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.dravoro.base.business.ui.AbsBusinessFragment
import com.dravoro.base.business.util.WebViewUtil
import com.dravoro.jsbridge.DravoroJSBridge
import com.ralvonex.activity.webview.IWebViewPage
import com.ralvonex.activity.webview.IWebViewPageCloseHandler
import com.ralvonex.activity.webview.JSBridgeManager
import com.ralvonex.activity.webview.WebViewDownLoadListener
import com.ralvonex.activity.webview.common.BaseWebChromeClient
import com.ralvonex.activity.webview.common.CommonWebViewClient
import com.ralvonex.activity.webview.deprecate.OldJSInject
import com.ralvonex.activity.webview.ui.BaseWebViewFragment
import com.ralvonex.databinding.ActivityWebviewBinding
import com.ralvonex.utils.DebugUtil
import com.sankuai.waimai.router.utils.PriorityList

abstract class CrossSiteBaseWebViewFragment : AbsBusinessFragment() {

    /**
     * Set only in initView when an activity is present. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var _webViewPageUiController: IWebViewPage

    protected var webViewClient: CrossSiteWebViewClient? = null
    protected lateinit var _dravoroJSBridge: DravoroJSBridge

    protected lateinit var _binding: ActivityWebviewBinding

    companion object {
        /**
         * Passed to the JS bridge as its host verifier. It delegates to BaseWebViewFragment's URL
         * host check.
         */
        fun isHostSafe(uri: Uri): Boolean {
            return BaseWebViewFragment.isUrlHostSafe(uri)
        }
    }

    /**
     * The activity block runs only while the fragment has an activity. Without one, the bridge and
     * clients stay unset and only the settings are applied.
     */
    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ActivityWebviewBinding.inflate(layoutInflater)
        if (DebugUtil.isDebugChromeInspect()) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        WebViewUtil.initWebViewSetting(_binding.webview)
        // Added with the lowest Int priority, so the other handlers in the list rank above it.
        pageCloseHandlers.addItem(DefaultPageCloseHandler(), Int.MIN_VALUE)
        activity?.let {
            // Built first, because the legacy injection and the bridge registration both take this
            // controller.
            _webViewPageUiController = initWebViewPageController(it)
            OldJSInject(_webViewPageUiController, _binding.webviewTitleview, _binding.webview, it).jsInit(arguments)
            _dravoroJSBridge = DravoroJSBridge(_binding.webview)
            _dravoroJSBridge.setUrlHostVerifier(:: isHostSafe)
            JSBridgeManager.getInstance().register(_dravoroJSBridge, _webViewPageUiController)
            // A null client leaves the WebView's own default client in place.
            webViewClient = initWebViewClient(it)
            webViewClient?.let { client ->
                _binding.webview.webViewClient = client
            }

            // The chrome client also observes the fragment lifecycle, so it gets lifecycle events
            // along with page events.
            initWebChromeClient(it)?.let { client ->
                lifecycle.addObserver(client)
                _binding.webview.webChromeClient = client
            }
            _binding.webview.setDownloadListener(WebViewDownLoadListener(it, uiBusinessDelegator))
        }

        return _binding.root
    }

    override fun onDetach() {
        super.onDetach()
        (_binding.webview.parent as ViewGroup).removeView(_binding.webview)
        // The WebView is removed from its parent first and then destroyed, and the client is torn
        // down after that.
        _binding.webview.destroy()
        webViewClient?.destroy()
    }

    override fun onPause() {
        super.onPause()
        // Any exception from the WebView's onPause or onResume is swallowed, so a lifecycle call
        // never fails here.
        try {
            _binding.webview.onPause()
        } catch (e: Exception) {
        }
    }

    private var firstResume: Boolean = true
    override fun onResume() {
        super.onResume()
        try {
            _binding.webview.onResume()
        } catch (e: Exception) {
        }
        // The first resume after creation sends no event. Each later one, such as a return from
        // another screen, re-sends a page view for the current URL.
        if (!firstResume) {
            CommonWebViewClient.triggerGAPageViewEvent(_binding.webview.url)
        }

        firstResume = false
    }

    protected abstract fun initWebViewPageController(activity: FragmentActivity): IWebViewPage;

    protected abstract fun initWebViewClient(activity: FragmentActivity): CrossSiteWebViewClient?

    protected abstract fun initWebChromeClient(activity: FragmentActivity): BaseWebChromeClient?

    val pageCloseHandlers: PriorityList<IWebViewPageCloseHandler> = PriorityList()

    // Short accessors the subclass CrossSiteWebViewFragment calls: the page's view binding, its
    // close handlers, its web view client and its page controller.
    protected fun c(): ActivityWebviewBinding = _binding

    protected fun e(): PriorityList<IWebViewPageCloseHandler> = pageCloseHandlers

    protected fun f(): CrossSiteWebViewClient? = webViewClient

    protected fun g(): IWebViewPage = _webViewPageUiController

    inner class DefaultPageCloseHandler : IWebViewPageCloseHandler {
        /**
         * Runs in the bridge callback, after the page has answered.
         */
        private fun CrossSiteBaseWebViewFragment.handleCloseResult(result: Any?) {
            // Only a Boolean true means the page handled back itself. False, null or any other
            // value falls back to native handling.
            if ((result is Boolean && result)) {
                return
            }
            // Goes back in the WebView history if it can; otherwise it closes the host activity.
            if (_binding.webview.canGoBack()) {
                _binding.webview.goBack()
            } else {
                activity?.finish()
            }
        }

        /**
         * Always returns true, claiming the back press at once, because the page's answer arrives
         * later through the callback.
         */
        override fun handlePageClose(): Boolean {
            _dravoroJSBridge.call("platform.handleAppBackPressed") { result: Any? ->
                handleCloseResult(result)
            }
            return true
        }
    }
}
