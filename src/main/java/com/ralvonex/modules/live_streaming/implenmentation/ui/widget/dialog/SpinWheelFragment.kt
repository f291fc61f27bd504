/*
 * Shows a web page in a fixed-height bottom sheet and routes its navigation through native login,
 * close and action handlers. newInstance packs the url, room id and game type into arguments.
 * onViewCreated reads them back, rewrites the url with the current host and affiliate parameters,
 * sets cookies, installs the scroll listener, link interceptor and JsApi bridge, then loads the
 * page. Login links open the account login screen with request code 1000 or 1001, and
 * onActivityResult refreshes the token cookie and then reloads or redirects. While jsApi reports
 * canWebViewClosed as false, the back key and the sheet's own state changes are both held back.
 */
package com.ralvonex.modules.live_streaming.implenmentation.ui.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dravoro.account_external.service.IAccountService
import com.dravoro.affiliate.external.KAffiliateService
import com.dravoro.base.business.common.CommonDialogManager
import com.dravoro.base.business.ui.FixedHeightBottomSheetDialogFragment
import com.dravoro.base.business.util.UrlUtils
import com.dravoro.base.business.util.WebViewUtil
import com.dravoro.base.business.widget.markdownview.action.Action
import com.dravoro.base.business.widget.markdownview.action.NativeActionBiz
import com.dravoro.base_library.utils.UrlUtils as LibUrlUtils
import com.dravoro.base_platform.router.KRouter
import com.ralvonex.R
import com.ralvonex.biz.CommonCookieBuilder
import com.ralvonex.biz.CookieBuilder
import com.ralvonex.biz.LinkActionParseBiz
import com.ralvonex.biz.Token
import com.ralvonex.dsbridge.JsApi
import com.ralvonex.modules.live_streaming.implenmentation.ui.widget.ScrollObservableWebView

class SpinWheelFragment : FixedHeightBottomSheetDialogFragment() {

    /**
     * Last vertical scroll position reported by the web view; the sheet callback reads it to tell
     * page scrolling apart from sheet dragging.
     */
    private var scrollY = 0
    private var roomId: Long = 0
    private var gameType: String = ""
    private var url: String = ""
    /**
     * Stays null until onViewCreated runs with an attached activity; while it is null, the close
     * checks compare null with false and so allow closing.
     */
    private var jsApi : JsApi? = null
    companion object {
        /**
         * Stores the values under the same keys onViewCreated reads back; a missing key later
         * yields 0 or an empty string.
         */
        fun newInstance(url: String, roomId: Long, gameType: String): SpinWheelFragment {
            val args = Bundle()
            val fragment = SpinWheelFragment()
            args.putString("url", url)
            args.putLong("key_room_id", roomId)
            args.putString("key_game_type", gameType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onBottomSheetBehaviorInitialed(behaviorBB: BottomSheetBehavior<View>?) {
        behaviorBB?.setBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Keep the sheet collapsed while the page does not allow closing
                if (jsApi?.canWebViewClosed == false) {
                    behaviorBB.state = BottomSheetBehavior.STATE_COLLAPSED
                } else if (newState == BottomSheetBehavior.STATE_DRAGGING && scrollY > 0) {
                    // Dragging while the page is scrolled down snaps the sheet back to expanded,
                    // so a downward drag does not pull the sheet away from content that is not at
                    // its top.
                    behaviorBB.state = BottomSheetBehavior.STATE_EXPANDED
                } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    // Hidden is only reached here when closing is allowed, so the fragment goes
                    // away together with the sheet.
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 1000 comes from the token_invalid link: after a successful login the token cookie
        // is set again and the current page reloads.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK && activity != null) {
                WebViewUtil.setCookie(
                    url, CookieBuilder()
                        .add(
                            Token()
                        )
                        .build()
                )
                requireView().findViewById<ScrollObservableWebView>(R.id.webView).reload()
            }
        } else if (requestCode == 1001) {
            // Code 1001 comes from a login link: after login the page loads the redirect kept in
            // the web view tag, or the rewritten url when no string tag is set.
            if (resultCode == Activity.RESULT_OK && activity != null) {
                WebViewUtil.setCookie(
                    url, CookieBuilder()
                        .add(
                            Token()
                        )
                        .build()
                )
                requireView().findViewById<ScrollObservableWebView>(R.id.webView).loadUrl(
                    requireView().findViewById<ScrollObservableWebView>(R.id.webView).tag?.let { it as? String }
                        ?: url
                )
            }
        }
    }

    /**
     * Neither outside taps nor the normal cancel path close the dialog; the key listener decides
     * about back on its own.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setOnKeyListener(::shouldBlockBack)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return LayoutInflater.from(requireContext())
            .inflate(R.layout.dialog_fragment_live_streaming_spin_wheel, container, false)
            .apply {
                // Fixes the web view at 80% of the screen height; a 2000 px screen gives 1600 px.
                findViewById<ScrollObservableWebView>(R.id.webView).layoutParams.height =
                    (resources.displayMetrics.heightPixels * 0.8f).toInt()
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        roomId = arguments?.getLong("key_room_id", 0) ?: 0
        gameType = arguments?.getString("key_game_type", "") ?: ""

        url = arguments?.getString("url", "")?:""
        WebViewUtil.initWebViewSetting(requireView().findViewById(R.id.webView))

        // Holds "aid" plus every entry of the affiliate map, so an "aid" key inside that map
        // overwrites the first value; without affiliate info the map stays empty.
        val affMap = HashMap<String, String>()
        val affiliateInfo = KRouter.get().getService(KAffiliateService::class.java, "KAffiliateService").getAffiliateInfo()
        if (affiliateInfo != null) {
            affMap["aid"] = affiliateInfo.aid
            for ((key, value) in affiliateInfo.affiliateMap) {
                affMap[key] = value
            }
        }

        // Rewrites the url against the current online web host and appends the affiliate
        // parameters only to uris that WebViewUtil accepts as secure hosts.
        url = LibUrlUtils.progress(
            url,
            UrlUtils.ReplaceWithCurrentDravoroHost(UrlUtils.getCurrentOnlineWebHost(requireContext())),
            object : LibUrlUtils.AppendParams(affMap) {
                override fun needHandle(uri: Uri): Boolean {
                    return WebViewUtil.urlWithSecureHost(uri)
                }
            }
        )
        // Set before the first load so the initial request already carries the common cookie.
        WebViewUtil.setCookie(
            url, CommonCookieBuilder()
                .build()
        )
        requireView().findViewById<ScrollObservableWebView>(R.id.webView).onScrollChangedCallback = (object :
            ScrollObservableWebView.ScrollChangedListener {
            override fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                this@SpinWheelFragment.scrollY = scrollY
            }
        })
        requireView().findViewById<ScrollObservableWebView>(R.id.webView).webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val hostActivity = activity
                if (hostActivity != null) {
                    val accountService = KRouter.get().getService(
                        IAccountService::class.java, "AccountServiceImpl"
                    )
                    WebViewUtil.setCookie(
                        url, CookieBuilder()
                            .add(
                                Token(
                                    accountService.token
                                )
                            )
                            .build()
                    )
                    // token_invalid is tested before the login url check, so it uses request 1000
                    // and reloads the page instead of redirecting.
                    when {
                        url.contains("dravoro://app/token_invalid") -> {
                            accountService.jumpLoginForResult(
                                this@SpinWheelFragment,
                                1000,
                                false,
                                true
                            )
                            return true
                        }

                        LinkActionParseBiz.isLoginUrl(url) -> {
                            val signinJumpUrl = LinkActionParseBiz.getSignInSuccessRedirectUrl(url)
                            // Remembers where to go after login; an empty redirect falls back to
                            // the page url, which onActivityResult then loads.
                            view.tag = if (TextUtils.isEmpty(signinJumpUrl)) {
                                this@SpinWheelFragment.url
                            } else {
                                signinJumpUrl
                            }
                            accountService.jumpLoginForResult(
                                this@SpinWheelFragment,
                                1001,
                                false,
                                true
                            )
                            return true
                        }

                        url.contains("dravoro://app/goback") -> {
                            // Allows state loss, because link handling may run after the
                            // fragment's state has been saved.
                            dismissAllowingStateLoss()
                            return true
                        }
                    }
                    val callNativeIntentAction: Action? = NativeActionBiz.getCallNativeIntentAction(
                        url,
                        hostActivity
                    )
                    // Links that map to a native intent action open an action sheet instead of
                    // navigating.
                    if (callNativeIntentAction != null) {
                        CommonDialogManager.showActionSheetDialog(
                            callNativeIntentAction,
                            hostActivity
                        )
                        return true
                    }
                }
                // Every other link, and every link when no activity is attached, loads inside this
                // same web view.
                view.loadUrl(url)
                return true
            }
        }
        activity?.apply {
            // Created only when an activity is attached; the close checks read its
            // canWebViewClosed.
            jsApi = JsApi(this, null, "", null, requireView().findViewById<ScrollObservableWebView>(R.id.webView))
            requireView().findViewById<ScrollObservableWebView>(R.id.webView).addJavascriptObject(jsApi,null)

        }

        requireView().findViewById<ScrollObservableWebView>(R.id.webView).loadUrl(url)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun shouldBlockBack(
        dialogInterface: DialogInterface,
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        // Returning true consumes the back key, both press and release, so the dialog ignores back
        // while the page forbids closing.
        return keyCode == KeyEvent.KEYCODE_BACK
                && jsApi?.canWebViewClosed == false
    }
}
