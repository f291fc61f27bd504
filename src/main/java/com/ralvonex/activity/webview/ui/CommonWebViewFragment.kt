/*
 * Hosts a web page in a fragment: it reads its launch arguments, may brighten the screen, chooses
 * whether the title bar shows, rewrites the start URL with traffic parameters, sets cookies and
 * loads the page. The web and chrome clients control the title bar, progress bar, share button,
 * full-screen video container and close handlers through the inner page implementation, which
 * shares the fragment's binding, webUrl and closeHandlers. System back and the left title button
 * both go through onBackPressed. The companion creates instances with getInstance and rewrites
 * URLs with adaptUrl, which swaps in the current traffic parameters only on hosts that pass
 * urlWithSecureHost.
 */
package com.ralvonex.activity.webview.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ContextMenu
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import com.dravoro.account_external.service.IAccountService
import com.dravoro.affiliate.external.KAffiliateService
import com.dravoro.base.business.traffic_channel.TrafficChannelHelper
import com.dravoro.base.business.traffic_common.TrafficParam
import com.dravoro.base.business.traffic_common.TrafficParamsHelper
import com.dravoro.base.business.util.UrlUtils
import com.dravoro.base.business.util.WebViewUtil
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.base_platform.getAppContext
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.galileo.click_tracker.ClickEventRegistry
import com.dravoro.market.MarketManager
import com.dravoro.tracker.external.KTracker
import com.ralvonex.R
import com.ralvonex.activity.webview.IWebViewPage
import com.ralvonex.activity.webview.IWebViewPageCloseHandler
import com.ralvonex.activity.webview.common.BaseWebChromeClient
import com.ralvonex.activity.webview.common.CommonWebViewChromeClient
import com.ralvonex.activity.webview.common.CommonWebViewClient
import com.ralvonex.activity.webview.menu.SaveImageMenuItemClickListener
import com.ralvonex.activity.webview.menu.ShareImageMenuItemClickListener
import com.ralvonex.activity.webview.util.Utils
import com.ralvonex.activity.xhs_handler.BackHandlerController
import com.ralvonex.activity.xhs_handler.setXhsStyle
import com.ralvonex.biz.CommonCookieBuilder
import com.ralvonex.biz.CookieBuilder
import com.ralvonex.biz.KSID
import com.ralvonex.biz.Token
import com.ralvonex.fe_logger.FELogger
import com.ralvonex.utils.CNBizLog
import com.dravoro.base_library.utils.UrlUtils as LibUrlUtils

open class CommonWebViewFragment : BaseWebViewFragment() {

    /**
     * Bound to the main looper and passed to Utils.increaseScreenLight; onDestroy clears all its
     * callbacks and messages, so nothing posted to it runs after the fragment is destroyed.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set by setShareBtnVisible, which turns a blank value into null, and read by onShareClick
     * when it opens the share dialog.
     */
    private var sourceSpm: String? = null
    /**
     * Empty until initData runs, then holds the adapted URL rather than the raw argument; refresh
     * may replace it with the change-password URL.
     */
    private var webUrl = ""
    /**
     * When empty, the back-to-app handler is never shown; otherwise goBackToXhs parses it as a
     * URI.
     */
    private var xhsBackFlag: String = ""

    // 仅在首次使用时创建，此时 Fragment 已有 context
    val backHandlerController: BackHandlerController? by lazy { createBackHandlerController(this) }

    /**
     * Open so subclasses can report a different URL; onShareClick shares this value, not the web
     * view's live URL.
     */
    open val currentUrl: String
        get() = webUrl

    /**
     * Order matters here: xhsBackFlag must be read before showBackHandlerIfNeeded uses it, and the
     * cookie must be set before loadUrl so the first request carries it.
     */
    override fun initData() {
        if (arguments?.getBoolean("is_voucher", false) == true) {
            activity?.let {
                Utils.increaseScreenLight(handler, it)
            }
        }
        val isTitleViewVisible = arguments?.getBoolean("title_visible", true) ?: true
        val url = arguments?.getString("url", "") ?: ""
        xhsBackFlag = arguments?.getString("xhs_back_flag", "") ?: ""
        showBackHandlerIfNeeded()
        // A plain substring check on the raw URL, which overrides the title_visible argument; for
        // example, "...?nav_bar_hidden=true" hides the bar even when title_visible is true.
        if (url.contains("nav_bar_hidden=true")) {
            setTitleViewVisible(false)
        } else {
            setTitleViewVisible(isTitleViewVisible)
        }
        binding.webviewTitleview.leftPageCloseImageBtn.setOnClickListener { onCloseClick(this, it) }
        initTitleView()
        // initWebViewInitialUrl is a hook, so subclasses decide the start URL while cookie setup
        // and loading stay the same.
        webUrl = initWebViewInitialUrl()
        WebViewUtil.setCookie(webUrl, CommonCookieBuilder().build())
        binding.webview.loadUrl(webUrl)
    }

    override fun initEventBinding() {
        // The fragment is the lifecycle owner and the callback is always enabled, so every back
        // press comes here and is consumed; if no close handler claims it, nothing happens.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPressed()
                }
            },
        )
        binding.webviewLoading.setReloadListener { reloadPage(this) }
        binding.webviewTitleview.setLeftClickListener { onLeftClick(this, it) }
        binding.webview.setOnCreateContextMenuListener { menu, v, menuInfo -> onCreateContextMenu(this, menu, v, menuInfo) }
    }

    /**
     * The client gets the same page controller as the chrome client, so both drive one
     * CommonWebViewPageImpl.
     */
    override fun initWebViewClient(activity: FragmentActivity): CommonWebViewClient {
        val context = activity
        val pageController = webViewPageController

        return CommonWebViewClient(context, pageController)
    }

    override fun initWebChromeClient(activity: FragmentActivity): BaseWebChromeClient {
        val context = activity
        val pageController = webViewPageController
        // The activity's result registry is passed on so the chrome client can launch activities
        // for results.
        val resultLauncher = activity.activityResultRegistry

        return CommonWebViewChromeClient(context, pageController, resultLauncher)
    }

    override fun initWebViewPageController(activity: FragmentActivity): IWebViewPage = CommonWebViewPageImpl(activity, binding.webview)

    open fun initWebViewInitialUrl(): String {
        val url = arguments?.getString("url", "") ?: ""
        return adaptUrl(url)
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Returns true only when webUrl is a change-password or fraud-reconfirm page; in either case
     * it sets a cookie holding the account token and KSID, then reloads. The change-password
     * branch also swaps webUrl for Utils.getChangePwdUrl(). A URL that matches both checks takes
     * the first branch.
     */
    fun refresh(): Boolean {
        val token = KRouter.get()
            .getService(IAccountService::class.java, "AccountServiceImpl")
            .token

        if (Utils.isChangePwdUrl(webUrl)) {
            webUrl = Utils.getChangePwdUrl()
            WebViewUtil.setCookie(
                webUrl,
                CookieBuilder()
                    .add(Token(token))
                    .add(KSID())
                    .build(),
            )
            binding.webview.loadUrl(webUrl)
            return true
        }

        if (Utils.isFraudReconfirmUrl(webUrl)) {
            WebViewUtil.setCookie(
                webUrl,
                CookieBuilder()
                    .add(Token(token))
                    .add(KSID())
                    .build(),
            )
            binding.webview.loadUrl(webUrl)
            return true
        }

        return false
    }

    /**
     * Tries closeHandlers in the order the collection yields them, which addItem sets by priority,
     * and stops at the first that returns true. If none returns true, the page stays open.
     */
    private fun onBackPressed() {
        for (handler in closeHandlers) {
            if (handler.handlePageClose()) {
                break
            }
        }
    }

    private fun initTitleView() {
        binding.webviewTitleview.setRightImg(R.drawable.icon_share_outlined)
        binding.webviewTitleview.setRightImgClickListener { onShareClick(this, it) }
        // INVISIBLE keeps the button's space in the layout; setShareBtnVisible later shows it or
        // switches it to GONE.
        binding.webviewTitleview.rightImageBtn.visibility = View.INVISIBLE
    }

    /**
     * The web view's top margin equals the title bar height when the bar shows and is zero when it
     * is hidden. Reassigning layoutParams makes the new margin take effect. The cast assumes the
     * parent gives the web view margin layout params.
     */
    fun setTitleViewVisible(visible: Boolean) {
        val layoutParams = binding.webview.layoutParams as ViewGroup.MarginLayoutParams
        if (visible) {
            binding.webviewTitleview.visibility = View.VISIBLE
            layoutParams.topMargin = resources.getDimension(R.dimen.top_title_content_height).toInt()
        } else {
            binding.webviewTitleview.visibility = View.GONE
            layoutParams.topMargin = 0
        }
        binding.webview.layoutParams = layoutParams
    }

    /**
     * Shows the back handler only for the CN package, a non-empty flag and an attached activity.
     * The first access here creates backHandlerController; lazy keeps a null result if there was
     * no context then, so later calls stay null.
     */
    fun showBackHandlerIfNeeded() {
        if (MarketManager.getInstance(getAppContext()).isCnPackage) {
            if (xhsBackFlag.isNotEmpty() && activity != null) {
                backHandlerController?.show()
            }
        }
    }

    /**
     * An inner class, so it reads and writes the fragment's binding, webUrl, sourceSpm and
     * closeHandlers directly.
     */
    open inner class CommonWebViewPageImpl(
        private val pageContext: Context,
        private val pageWebView: WebView,
    ) : IWebViewPage {
        /**
         * Remembers whether the title bar was showing before full-screen mode, so
         * hideWebFullScreenCustomView can restore it.
         */
        private var isTitleViewVisible = false

        override fun getContext(): Context = pageContext

        override fun getWebView(): WebView = pageWebView

        /**
         * Returns the current webUrl, which differs from the first URL after refresh swaps it.
         */
        override fun getInitialUrl(): String = webUrl

        /**
         * Back from the page closes the whole activity instead of moving back in web history.
         */
        override fun goBack() = closePage()

        override fun closePage() {
            activity?.finish()
        }

        override fun registerPageCloseHandler(pageCloseHandler: IWebViewPageCloseHandler, priority: Int) {
            closeHandlers.addItem(pageCloseHandler, priority)
        }

        override fun setNavTitleContent(content: String?) {
            binding.webviewTitleview.setTitleName(content)
        }

        override fun setNavTitleVisible(visible: Boolean) = setTitleViewVisible(visible)

        override fun setShareBtnVisible(visible: Boolean, sourcePageIHTSpm: String?) {
            sourceSpm = if (sourcePageIHTSpm.isNullOrBlank()) null else sourcePageIHTSpm
            binding.webviewTitleview.rightImageBtn.visibility = if (visible) View.VISIBLE else View.GONE
        }

        override fun setNavLeadingVisible(visible: Boolean) {
            binding.webviewTitleview.leftImageBtn.visibility = if (visible) View.VISIBLE else View.GONE
        }

        override fun setPageCloseBtnVisible(visible: Boolean) {
            binding.webviewTitleview.leftPageCloseImageBtn.visibility = if (visible) View.VISIBLE else View.GONE
        }

        override fun setPageLoadFailed() {
            binding.webviewLoading.setLoadFailedMode()
        }

        /**
         * Reports the web view client's HTTP error flag and false when there is no client;
         * reloadPage clears this flag.
         */
        override fun isPageLoadFailed(): Boolean = webViewClient?.ifServerIncurredHttpError ?: false

        override fun setPageLoadProgress(progress: Int) {
            binding.webviewProgressbar.progress = progress
        }

        override fun setPageLoadProgressVisible(visible: Boolean) {
            binding.webviewProgressbar.visibility = if (visible) View.VISIBLE else View.GONE
        }

        /**
         * Must pair with hideWebFullScreenCustomView. A second call before hiding would record the
         * bar as hidden, and the bar would then stay hidden on exit.
         */
        override fun showWebFullScreenCustomView(view: View?) {
            binding.webview.visibility = View.GONE
            binding.videoContainer.visibility = View.VISIBLE
            isTitleViewVisible = binding.webviewTitleview.visibility == View.VISIBLE
            binding.webviewTitleview.visibility = View.GONE
            if (view != null) {
                binding.videoContainer.addView(view)
            }
        }

        override fun hideWebFullScreenCustomView() {
            binding.webview.visibility = View.VISIBLE
            binding.webviewTitleview.visibility = if (isTitleViewVisible) View.VISIBLE else View.GONE
            binding.videoContainer.removeAllViews()
            binding.videoContainer.visibility = View.GONE
        }
    }

    companion object {
        const val TAG = "CommonWebViewFragment"

        /**
         * Returns null when the fragment has no context; the lazy backHandlerController then keeps
         * that null.
         */
        private fun createBackHandlerController(fragment: CommonWebViewFragment): BackHandlerController? {
            val context = fragment.context ?: return null
            return BackHandlerController.Builder(context)
                .setXhsStyle { goBackToXhs(fragment, context) }
                .build()
        }

        /**
         * Opens the stored flag as a VIEW intent only when some activity resolves it, and records
         * BackToXHS only after that start. Any exception is logged and not rethrown.
         */
        private fun goBackToXhs(
            fragment: CommonWebViewFragment,
            context: Context,
        ) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(fragment.xhsBackFlag))
                if (intent.resolveActivity(context.packageManager) != null) {
                    fragment.startActivity(intent)
                    KTracker.triggerCustomEvent("BackToXHS")
                }
            } catch (e: Exception) {
                CNBizLog.e(
                    "OaidGenerate",
                    "back-xhs-error",
                    hashMapOf("message" to e.message.toString())
                )
                LogUtil.e(TAG, e)
            }
        }

        /**
         * Finishes the host activity directly and skips the close handlers that onBackPressed
         * consults.
         */
        private fun onCloseClick(
            fragment: CommonWebViewFragment,
            view: View,
        ) {
            fragment.activity?.finish()
        }

        /**
         * Hides the soft keyboard first, then takes the same close-handler path as the system back
         * button.
         */
        private fun onLeftClick(
            fragment: CommonWebViewFragment,
            view: View,
        ) {
            ScreenUtil.hideSoftInput(view.context)
            fragment.onBackPressed()
        }

        /**
         * Clears the HTTP error flag, so isPageLoadFailed returns false until the client sets the
         * flag again.
         */
        private fun reloadPage(fragment: CommonWebViewFragment) {
            fragment.binding.webview.reload()
            fragment.binding.webview.visibility = View.VISIBLE
            fragment.webViewClient?.ifServerIncurredHttpError = false
        }

        private fun onCreateContextMenu(
            fragment: CommonWebViewFragment,
            menu: ContextMenu,
            view: View?,
            menuInfo: ContextMenu.ContextMenuInfo?
        ) {
            val webView = view as? WebView ?: return
            val hitTestResult: WebView.HitTestResult = webView.hitTestResult

            val type = hitTestResult.type
            val extra: String? = hitTestResult.extra

            // Only image hits with a non-blank extra get menu items, since extra is passed on as
            // the image address for sharing or saving; share comes first in order, save second.
            if (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.IMAGE_ANCHOR_TYPE) {
                if (!extra.isNullOrBlank()) {
                    try {
                        menu.add(0, R.id.webview_share_image, 0, webView.context.getString(R.string._101520))
                            .setOnMenuItemClickListener(ShareImageMenuItemClickListener(fragment, extra, fragment.uiBusinessDelegator))

                        menu.add(0, R.id.webview_save_image, 1, webView.context.getString(R.string._101519))
                            .setOnMenuItemClickListener(SaveImageMenuItemClickListener(fragment, extra, fragment.uiBusinessDelegator))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            LogUtil.d(TAG, "type: ${hitTestResult.type}  extra: ${hitTestResult.extra}")
        }

        /**
         * Shares currentUrl and the displayed title, plus sourceSpm when one is set; the click is
         * tracked only when the view's context is an Activity.
         */
        private fun onShareClick(
            fragment: CommonWebViewFragment,
            view: View,
        ) {
            val imageContext: Context = view.context

            val url = fragment.currentUrl
            val title = fragment.binding.webviewTitleview.getTitleName()

            Utils.showShareDialog(imageContext, url, title, fragment.sourceSpm)

            ((view.context as? Activity)?.let { ClickEventRegistry.on(it) })?.click("ShareBtn")
        }

        /**
         * Returns null when the service lookup or call fails, or when the URL-encoded JSON is
         * longer than 500 characters. For example, a 200-character JSON with 110 characters that
         * each encode to three becomes 420 and is kept.
         */
        fun getAidExtraJson(originalUrl: String): String? {
            val json = runCatching {
                KRouter.get()
                    .getService(
                        KAffiliateService::class.java, "KAffiliateService"
                    )
                    .getAidExtraJsonString()
            }.getOrNull() ?: return null

            val encodedLength = Uri.encode(json).length
            if (encodedLength > 500) {
                FELogger.get("infra").e(
                    "WebView", mapOf(
                        "url" to originalUrl,
                        "type" to "aid_extra_oversize",
                        "length" to encodedLength
                    )
                )
                return null
            }

            return json
        }

        /**
         * The Bundle keys match the ones initData and initWebViewInitialUrl read.
         */
        @JvmStatic
        fun getInstance(isVoucher: Boolean, titleViewVisible: Boolean, url: String, xhsBackFlag: String): CommonWebViewFragment {
            val fragment = CommonWebViewFragment()

            val args = Bundle().apply {
                putBoolean("is_voucher", isVoucher)
                putBoolean("title_visible", titleViewVisible)
                putString("url", url)
                putString("xhs_back_flag", xhsBackFlag)
            }

            fragment.arguments = args

            return fragment
        }

        /**
         * Builds the parameters to append: all current traffic params keyed by their enum value,
         * traffic_channel only when non-empty, and aid_extra only when getAidExtraJson returns a
         * value. The host is replaced with the current online web host.
         */
        @JvmStatic
        fun adaptUrl(originalUrl: String): String {
            val trafficParams = TrafficParamsHelper.getAll()?.entries?.associate { it.key.value to it.value } ?: mapOf()
            val trafficChannel = TrafficChannelHelper.getChannel()
            val finalTrafficParams: MutableMap<String, String> = mutableMapOf<String, String>().apply {
                putAll(trafficParams)
                if (!trafficChannel.isNullOrEmpty()) {
                    put("traffic_channel", trafficChannel)
                }
                getAidExtraJson(originalUrl)?.let { put("aid_extra", it) }
            }
            // 先移除链接中已有的流量参数，再追加当前值
            val removeKeys = TrafficParam.values().map { it.value }.toSet() + "aid_extra"

            return LibUrlUtils.progress(
                originalUrl,
                UrlUtils.ReplaceWithCurrentDravoroHost(UrlUtils.getCurrentOnlineWebHost(getAppContext())),
                object : LibUrlUtils.RemoveParams(removeKeys) {
                    override fun needHandle(uri: Uri): Boolean {
                        // notProgressUrl turns off only the removal step; the append step below
                        // still runs for such URLs on secure hosts.
                        if (Utils.notProgressUrl(originalUrl)) {
                            return false
                        }
                        return WebViewUtil.urlWithSecureHost(uri)
                    }
                },
                object : LibUrlUtils.AppendParams(finalTrafficParams) {
                    override fun needHandle(uri: Uri): Boolean = WebViewUtil.urlWithSecureHost(uri)
                },
            )
        }
    }
}
