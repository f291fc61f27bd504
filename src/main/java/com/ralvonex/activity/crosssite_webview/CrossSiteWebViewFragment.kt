/*
 * Shows a web page inside a fragment, loading a URL taken from its arguments. initData reads the
 * arguments, decides whether the title bar is shown, rewrites the URL with traffic parameters,
 * sets a cookie and loads the page; refresh can later reload certain account pages with token
 * cookies. CommonWebViewPageImpl is the IWebViewPage returned from initWebViewPageController,
 * letting callers toggle the title, share, close and progress views, enter and leave full-screen
 * video, and register close handlers. Back presses from the system and from the title bar's left
 * button are routed only to those registered close handlers.
 */
package com.ralvonex.activity.crosssite_webview

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity

import com.dravoro.account_external.service.IAccountService
import com.dravoro.base.business.traffic_channel.TrafficChannelHelper
import com.dravoro.base.business.traffic_common.TrafficParam
import com.dravoro.base.business.traffic_common.TrafficParamsHelper
import com.dravoro.base.business.util.WebViewUtil
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.base_library.utils.UrlUtils
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.ralvonex.R
import com.ralvonex.activity.webview.IWebViewPage
import com.ralvonex.activity.webview.IWebViewPageCloseHandler
import com.ralvonex.activity.webview.common.BaseWebChromeClient
import com.ralvonex.activity.webview.common.CommonWebViewChromeClient
import com.ralvonex.activity.webview.menu.SaveImageMenuItemClickListener
import com.ralvonex.activity.webview.menu.ShareImageMenuItemClickListener
import com.ralvonex.activity.webview.util.Utils
import com.ralvonex.biz.CommonCookieBuilder
import com.ralvonex.biz.CookieBuilder
import com.ralvonex.biz.KSID
import com.ralvonex.biz.Token

open class CrossSiteWebViewFragment : CrossSiteBaseWebViewFragment() {
    /**
     * Source value shown in the share dialog, set by setShareBtnVisible; it stays null until then,
     * or when a blank value is passed.
     */
    private var sourcePageIHTSpm: String? = null
    /**
     * Main-thread handler passed to Utils.increaseScreenLight and cleared in onDestroy.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Empty until initData runs; refresh may replace it with the change-password URL, and the
     * share button and page controller read it.
     */
    private var initialUrl: String = ""

    /**
     * Asks each handler added by registerPageCloseHandler in turn, stopping at the first that
     * returns true. If none handles it, the press is still consumed and the activity stays open.
     */
    private fun onBackPressed() {
        for (listener in e()) {
            if (listener.handlePageClose()) {
                return
            }
        }
    }

    override fun initEventBinding() {
        // Registered with this fragment as lifecycle owner, so the callback is only active while
        // the fragment is started and is removed when it is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        })

        c().webviewLoading.setReloadListener {
            c().webview.reload()
            c().webview.visibility = View.VISIBLE
            // Clears the error flag so that isPageLoadFailed reports false while the reload runs.
            f()?.ifServerIncurredHttpError = false
        }

        c().webviewTitleview.setLeftClickListener {
            ScreenUtil.hideSoftInput(it.context)
            onBackPressed()
        }

        // Offers share and save menu items only when the long-pressed node is an image, or an
        // image inside a link, and its extra value is not blank; both listeners receive that
        // extra.
        c().webview.setOnCreateContextMenuListener { menu, v, menuInfo ->
            val webview = v as? WebView ?: return@setOnCreateContextMenuListener
            val type = webview.getHitTestResult().getType();//获取点击节点的类型
            val extra = webview.getHitTestResult().getExtra();//向节点附加的其他属性
            if (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                if (extra != null && extra.isNotBlank()) {
                    try {
                        menu.add(0, R.id.webview_share_image, 0, v.getContext().getString(R.string._101520))
                                .setOnMenuItemClickListener(ShareImageMenuItemClickListener(this, extra, this@CrossSiteWebViewFragment.uiBusinessDelegator))
                        menu.add(0, R.id.webview_save_image, 1, v.getContext().getString(R.string._101519))
                                .setOnMenuItemClickListener(SaveImageMenuItemClickListener(this, extra, this@CrossSiteWebViewFragment.uiBusinessDelegator))
                    } catch (e: Exception) {
                        e.printStackTrace();
                    }
                }
            }
            // Logs the hit test for every long press, including ones that add no menu items.
            LogUtil.d(TAG, "type: " + webview.getHitTestResult().getType() + "  extra: " + webview.getHitTestResult().getExtra())
        }
    }

    private fun finishActivity() {
        activity?.finish()
    }

    override fun initData() {
        // Only voucher pages raise screen brightness, using the handler that onDestroy later
        // clears.
        if (arguments?.getBoolean("is_voucher", false) == true) {
            activity?.let {
                Utils.increaseScreenLight(handler, it)
            }
        }
        // Missing arguments fall back to a visible title bar and an empty URL.
        val showTitleView: Boolean = if (arguments != null) requireArguments().getBoolean("title_visible", true) else true
        val url: String? = if (arguments != null) requireArguments().getString("url", "") else ""
        setTitleViewVisible(if (url != null && url.contains("nav_bar_hidden=true")) false else showTitleView)

        c().webviewTitleview.leftPageCloseImageBtn.setOnClickListener { finishActivity() }

        initShareButton()

        initialUrl = initWebViewInitialUrl()

        // The cookie is set before loadUrl so that the first request already carries it.
        WebViewUtil.setCookie(initialUrl, CommonCookieBuilder().build())
        c().webview.loadUrl(initialUrl)
    }

    override fun initWebChromeClient(activity: FragmentActivity): BaseWebChromeClient {
        return CommonWebViewChromeClient(activity, g(), activity.activityResultRegistry)
    }

    override fun initWebViewClient(activity: FragmentActivity): CrossSiteWebViewClient {
        return CrossSiteWebViewClient(activity, g())
    }

    /**
     * Builds the first URL from the url argument. Traffic parameters already in the URL are
     * removed first, and then the current traffic parameters plus traffic_channel are appended;
     * both steps only apply to URLs that WebViewUtil.urlWithSecureHost accepts.
     */
    open fun initWebViewInitialUrl(): String {
        val url: String = arguments?.getString("url", "").orEmpty()

        // Keys are converted to their string value, so the map lines up with the names removed
        // below; a null result becomes an empty map.
        val params: MutableMap<String, String> = TrafficParamsHelper.getAll()
            ?.mapKeys { (k, _) -> k.value }
            ?.toMutableMap() ?: mutableMapOf()

        val trafficChannel = TrafficChannelHelper.getChannel()
        // A null or empty channel is never appended.
        if (!trafficChannel.isNullOrEmpty()) {
            params["traffic_channel"] = trafficChannel
        }

        return UrlUtils.progress(
            url,
            object : UrlUtils.RemoveParams(TrafficParam.values().map { traffic -> traffic.value }.toSet()) {
                override fun needHandle(uri: Uri): Boolean {
                    // This check uses the original url string, not the uri being handled, so a URL
                    // that Utils.notProgressUrl matches keeps its parameters and only gains the
                    // appended ones.
                    if (Utils.notProgressUrl(url)) {
                        return false
                    }
                    return WebViewUtil.urlWithSecureHost(uri)
                }
            },
            object : UrlUtils.AppendParams(params) {
                override fun needHandle(uri: Uri): Boolean {
                    return WebViewUtil.urlWithSecureHost(uri)
                }
            }
        )
    }

    override fun initWebViewPageController(activity: FragmentActivity): IWebViewPage {
        return CommonWebViewPageImpl(activity, c().webview)
    }

    override fun onDestroy() {
        // Drops every pending callback and message on this fragment's handler so none runs after
        // the fragment is destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Open so subclasses can change which URL the share dialog uses; by default it returns
     * initialUrl.
     */
    open fun getInitialUrl2(): String {
        return initialUrl
    }

    /**
     * Reloads the change-password or fraud-reconfirm page with fresh token cookies.
     * Returns whether such a reload happened.
     */
    fun refresh(): Boolean {
        // The token is read before either branch, so both reloads send the same token together
        // with a KSID cookie.
        val accountService = KRouter.get().getService(IAccountService::class.java, "AccountServiceImpl")
        val token = accountService.token
        // On the change-password page, initialUrl is replaced with Utils.getChangePwdUrl() before
        // the cookie is set, so later shares and getInitialUrl see the new address.
        if (Utils.isChangePwdUrl(initialUrl)) {
            initialUrl = Utils.getChangePwdUrl()
            WebViewUtil.setCookie(
                initialUrl,
                CookieBuilder()
                    .add(Token(token))
                    .add(KSID())
                    .build()
            )
            c().webview.loadUrl(initialUrl)
            return true
        }
        // The fraud-reconfirm page keeps its URL and is only reloaded with new cookies.
        if (Utils.isFraudReconfirmUrl(initialUrl)) {
            WebViewUtil.setCookie(
                initialUrl,
                CookieBuilder()
                    .add(Token(token))
                    .add(KSID())
                    .build()
            )
            c().webview.loadUrl(initialUrl)
            return true
        }
        return false
    }

    fun setTitleViewVisible(visible: Boolean) {
        // The web view's top margin is set to the title content height when the bar is shown and
        // to 0 when it is hidden, so the page moves up into the freed space.
        val params = c().webview.layoutParams as ViewGroup.MarginLayoutParams
        if (visible) {
            c().webviewTitleview.visibility = View.VISIBLE
            params.topMargin = resources.getDimension(R.dimen.top_title_content_height).toInt()
        } else {
            c().webviewTitleview.visibility = View.GONE
            params.topMargin = 0
        }
        c().webview.layoutParams = params
    }

    fun initShareButton() {
        c().webviewTitleview.setRightImg(R.drawable.icon_share_outlined)
        c().webviewTitleview.setRightImgClickListener { view ->
            Utils.showShareDialog(view.context, getInitialUrl2(), c().webviewTitleview.getTitleName(), sourcePageIHTSpm)
        }
        // The share button starts invisible but keeps its space; setShareBtnVisible later shows it
        // or removes it from the layout.
        c().webviewTitleview.rightImageBtn.visibility = View.INVISIBLE
    }

    open inner class CommonWebViewPageImpl(context: Context, webView: WebView) : IWebViewPage {
        private val pageContext: Context = context
        private val pageWebView: WebView = webView
        /**
         * Holds the title bar state saved by showWebFullScreenCustomView; it is false until that
         * method runs.
         */
        private var titleViewWasVisible: Boolean = false

        override fun closePage() {
            this@CrossSiteWebViewFragment.activity?.finish()
        }

        override fun getContext(): Context {
            return pageContext
        }

        override fun getInitialUrl(): String {
            return initialUrl
        }

        override fun getWebView(): WebView {
            return pageWebView
        }

        /**
         * Back navigation from the page closes the whole activity instead of moving through the
         * web view's history.
         */
        override fun goBack() {
            closePage()
        }

        override fun hideWebFullScreenCustomView() {
            c().webview.visibility = View.VISIBLE
            // Restores the state saved when full screen began; calling this first would hide the
            // title bar.
            c().webviewTitleview.visibility = if (titleViewWasVisible) View.VISIBLE else View.GONE
            c().videoContainer.removeAllViews()
            c().videoContainer.visibility = View.GONE
        }

        override fun isPageLoadFailed(): Boolean {
            return f()?.ifServerIncurredHttpError ?: false
        }

        override fun registerPageCloseHandler(pageCloseHandler: IWebViewPageCloseHandler, priority: Int) {
            // The priority is passed to e() along with the handler, and onBackPressed then goes
            // through e() in order.
            e().addItem(pageCloseHandler, priority)
        }

        override fun setNavLeadingVisible(visible: Boolean) {
            c().webviewTitleview.leftImageBtn.visibility = if (visible) View.VISIBLE else View.GONE
        }

        override fun setNavTitleContent(content: String?) {
            c().webviewTitleview.setTitleName(content)
        }

        override fun setNavTitleVisible(visible: Boolean) {
            this@CrossSiteWebViewFragment.setTitleViewVisible(visible)
        }

        override fun setPageCloseBtnVisible(visible: Boolean) {
            c().webviewTitleview.leftPageCloseImageBtn.visibility = if (visible) View.VISIBLE else View.GONE
        }

        override fun setPageLoadFailed() {
            c().webviewLoading.setLoadFailedMode()
        }

        override fun setPageLoadProgress(progress: Int) {
            c().webviewProgressbar.progress = progress
        }

        override fun setPageLoadProgressVisible(visible: Boolean) {
            c().webviewProgressbar.visibility = if (visible) View.VISIBLE else View.GONE
        }

        override fun setShareBtnVisible(visible: Boolean, sourcePageIHTSpm: String?) {
            // A blank source value is stored as null.
            this@CrossSiteWebViewFragment.sourcePageIHTSpm = sourcePageIHTSpm.takeUnless { it.isNullOrBlank() }
            c().webviewTitleview.rightImageBtn.visibility = if (visible) View.VISIBLE else View.GONE
        }

        override fun showWebFullScreenCustomView(view: View?) {
            c().webview.visibility = View.GONE
            c().videoContainer.visibility = View.VISIBLE
            // The title bar state is saved before the bar is hidden, so
            // hideWebFullScreenCustomView can restore it.
            titleViewWasVisible = c().webviewTitleview.visibility == View.VISIBLE
            c().webviewTitleview.visibility = View.GONE
            // A null view leaves the container empty but still visible, and the web view stays
            // hidden.
            view?.let(c().videoContainer::addView)
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(isVoucher: Boolean, titleViewVisible: Boolean, url: String): CrossSiteWebViewFragment {
            // The bundle keys match the ones read in initData.
            val bundle = Bundle()
            val fragment = CrossSiteWebViewFragment()
            bundle.putBoolean("is_voucher", isVoucher)
            bundle.putBoolean("title_visible", titleViewVisible)
            bundle.putString("url", url)
            fragment.arguments = bundle
            return fragment
        }

        const val TAG = "CrossSiteWebViewFragment"
    }
}
