/*
 * Hosts a chat web page in a web-view fragment and decides whether to show the page or a
 * load-failed state. Each load starts a countdown of about 30 seconds. The page reports success by
 * navigating to a fixed load-success link, which an interceptor accepts only while the timer still
 * has time left. If the timer finishes first, the failed state and title bar are shown instead.
 * Closing the chat is done by posting a hidden OpenChatServiceBean to the activity-scoped
 * OpenChatViewModel, whose refresh signal in turn reloads the start URL.
 */
package com.ralvonex.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.dravoro.base.business.util.UrlUtils
import com.dravoro.base_library.views.DravoroTitleView
import com.dravoro.base_library.views.LoadIndicatorView
import com.ralvonex.activity.webview.IWebViewUrlInterceptor
import com.ralvonex.activity.webview.common.CommonWebViewClient
import com.ralvonex.activity.webview.interceptor.ChatServiceImagePreUrlInterceptor
import com.ralvonex.activity.webview.ui.CommonWebViewFragment
import com.ralvonex.biz.LinkActionParseBiz
import com.ralvonex.modules.activity_detail.model.bean.OpenChatServiceBean
import com.ralvonex.modules.activity_detail.model.viewModel.OpenChatViewModel
import java.lang.ref.WeakReference
import java.util.HashMap
import wendu.dsbridge.DWebView

class ChatFragment : CommonWebViewFragment() {

    /**
     * Replaced on every reload. The load-success interceptor reads its countDownTime, so while
     * this is null any success report is treated as failed.
     */
    private var errorTimer: ErrorPageCountDownTimer? = null
    private fun createErrorTimer(): ErrorPageCountDownTimer {
        // Runs 30000 + 100 = 30100 ms in 100 ms ticks; the extra interval offsets the one
        // subtracted in onTick. Views are held weakly, so onFinish skips any that have been
        // collected.
        return ErrorPageCountDownTimer(
            30000 + ErrorPageCountDownTimer.INTERVAL,
            ErrorPageCountDownTimer.INTERVAL,
            WeakReference(binding.webviewLoading),
            WeakReference(binding.webview),
            WeakReference(binding.webviewTitleview)
        )
    }

    /**
     * Shows the load-failed state if the page has not reported success before the timer finishes.
     */
    class ErrorPageCountDownTimer(
        millisInFuture: Long,
        countDownInterval: Long,
        private val loadIndicatorRef: WeakReference<LoadIndicatorView>,
        private val webViewRef: WeakReference<DWebView>,
        private val titleViewRef: WeakReference<DravoroTitleView>
    ) : CountDownTimer(millisInFuture, countDownInterval) {

        companion object {
            const val INTERVAL = 100L
        }

        /**
         * Starts at INTERVAL so that a success reported before the first tick still passes the
         * interceptor's >= INTERVAL check.
         */
        var countDownTime = INTERVAL
            private set

        override fun onTick(millisUntilFinished: Long) {
            // Stores one interval less than the real remaining time. A tick with 5000 ms left
            // stores 4900, which passes the success check; a tick with 150 ms left stores 50,
            // which already fails it.
            countDownTime = millisUntilFinished - INTERVAL
        }

        override fun onFinish() {
            loadIndicatorRef.get()?.setLoadFailedMode()
            webViewRef.get()?.visibility = View.GONE
            titleViewRef.get()?.visibility = View.VISIBLE
        }
    }

    override fun initEventBinding() {
        super.initEventBinding()
        errorTimer = createErrorTimer()
        errorTimer?.start()
        activity?.let {
            // Every emission reloads the start URL, whatever its value, and the countdown is not
            // restarted here.
            ViewModelProvider(it).get(OpenChatViewModel::class.java).needRefreshWebViewLiveData.observe(
                this,
                { aBoolean -> binding.webview.loadUrl(initWebViewInitialUrl()) }
            )
        }
        // Asks the host to hide the chat by posting a bean with show set to false, the same signal
        // closePage sends.
        binding.webviewTitleview.setLeftClickListener {
            val chatServiceBean = OpenChatServiceBean()
            chatServiceBean.setShow(false)
            activity?.let { ViewModelProvider(it).get(OpenChatViewModel::class.java).openChatLiveData.setValue(chatServiceBean) }
        }
        binding.webviewLoading.setReloadListener {
            // The old timer must be cancelled before it is replaced; otherwise its onFinish could
            // still switch to the failed state after the new load succeeds.
            errorTimer?.cancel()
            errorTimer = createErrorTimer()
            errorTimer?.start()
            binding.webviewLoading.visibility = View.GONE
            binding.webview.reload()
        }
    }

    override fun initWebViewClient(activity: FragmentActivity): CommonWebViewClient {
        val commonWebViewClient = CommonWebViewClient(activity, webViewPageController)
        commonWebViewClient.register(ChatServiceImagePreUrlInterceptor())
        // The page reports a successful load through this link; it only counts while the timer has time left
        commonWebViewClient.register(object : IWebViewUrlInterceptor {
            override fun intercept(view: WebView, url: String): Boolean {
                if(url.contains("dravoro://app/load_success")){
                    // A null timer counts as 0 and fails. Once a success cancels the timer, its
                    // last stored value stays, so later reports are judged against that value.
                    if((errorTimer?.countDownTime ?: 0L) >= ErrorPageCountDownTimer.INTERVAL){
                        binding.webview.visibility = View.VISIBLE
                        setTitleViewVisible(false)
                        binding.webviewLoading.setLoadSuccessMode()
                        errorTimer?.cancel()
                    } else {
                        // A success that arrives too late still leaves the page hidden behind the
                        // failed state.
                        binding.webviewLoading.setLoadFailedMode()
                        binding.webview.visibility = View.GONE
                        setTitleViewVisible(true)
                    }
                    return true
                }else{
                    return false
                }
            }
        })
        // Links with the same host as the initial link are loaded in this web view
        commonWebViewClient.register(object : IWebViewUrlInterceptor {
            override fun intercept(view: WebView, url: String): Boolean {

                // Both the start link and the requested URL are parsed, and only their hosts are
                // compared; a missing argument is parsed as an empty string.
                val arg = arguments?.getString("intent_data_weblink", "") ?: ""
                val currentBean = LinkActionParseBiz.parseDravoroLinkAction(arg)
                val nowBean = LinkActionParseBiz.parseDravoroLinkAction(url)
                if (TextUtils.equals(currentBean.host, nowBean.host)) {
                    view.loadUrl(url)
                    return true
                }
                return false
            }
        })

        return commonWebViewClient
    }

    /**
     * Returns true when the web history consumed the back press and false when the caller should
     * handle it.
     */
    fun onBackPressed() : Boolean {
        if(binding.webview.canGoBack()){
            binding.webview.goBack()
            return true
        }
        return false
    }

    override fun initWebViewInitialUrl(): String {
        val url = arguments?.getString("intent_data_weblink", "") ?: ""
        // The start link is adapted to the current language and is empty while the fragment has no
        // activity.
        return activity?.let { UrlUtils.changeUrl2CurLanguage(it, url) } ?: ""
    }

    override fun initWebViewPageController(activity: FragmentActivity): CommonWebViewPageImpl {
        return object : CommonWebViewPageImpl(activity, binding.webview) {
            override fun closePage() {
                // Runs only while the fragment is attached, and also hides the title view.
                this@ChatFragment.activity?.let {
                    ViewModelProvider(activity).get(OpenChatViewModel::class.java).openChatLiveData.setValue(
                        OpenChatServiceBean().apply { setShow(false) }
                    )
                    setTitleViewVisible(false)
                }
            }

            override fun goBack() {
                // A back request from the page closes the chat rather than stepping through web
                // history.
                closePage()
            }
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(url: String?): ChatFragment{
            return ChatFragment().apply {
                arguments = Bundle().apply {
                    // The same key is read by initWebViewInitialUrl and the same-host interceptor;
                    // a null url reads back there as an empty string.
                    putString("intent_data_weblink", url)
                }
            }
        }

        const val PAGE_NAME = "page_name"
        const val BIZ_INFO = "biz_info"
        @JvmStatic
        fun getInstance(url: String?, pageName :String?, bizInfo : HashMap<String,Any?>?): ChatFragment{
            return ChatFragment().apply {
                arguments = Bundle().apply {
                    putString("intent_data_weblink", url)
                    putString(PAGE_NAME, pageName)
                    // bizInfo is stored as a Serializable, so it may be null.
                    putSerializable(BIZ_INFO, bizInfo)
                }
            }
        }
    }
}
