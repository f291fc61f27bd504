/*
 * Registers JavaScript bridge objects on a DWebView for one web page and reacts to calls coming
 * back from the page. jsInit adds a JsApi in the default namespace, backed by the inner JsApiImpl,
 * plus "campaign" and "iht" namespaces, then runs the risk-channel injection. JsApiImpl's
 * callbacks set the Joy Quiz flag and configure the title bar's share button. The close handler
 * registered in the constructor reads and clears that flag. jsInit must be called after
 * construction, or the page gets no bridge objects.
 */
package com.ralvonex.activity.webview.deprecate

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.dravoro.base.business.ui.common.UiBusinessDelegator
import com.dravoro.base_library.views.DravoroTitleView
import com.dravoro.cs_requestreview.ui.RequestReviewDialogActivity
import com.dravoro.cs_share.bean.ShareTrackInfo
import com.dravoro.deepknow.impl.RiskChannelFactoryImpl
import com.dravoro.galileo.click_tracker.ClickEventRegistry
import com.dravoro.galileo.exposure_tracker.ExposureEventRegistry
import com.dravoro.tracker.external.KTracker
import com.ralvonex.activity.webview.IWebViewPage
import com.ralvonex.activity.webview.util.Utils
import com.ralvonex.dsbridge.JsApi
import com.ralvonex.dsbridge.jsinterface.JsApiForCampaign
import com.ralvonex.dsbridge.jsinterface.JsApiForIHT
import wendu.dsbridge.DWebView

/**
 * 老的 JSInject
 */
@Deprecated("旧的JSBridge初始化方式，推荐使用KlookJSBridge SDK API注册", ReplaceWith("JSBridgeManager.getInstance().addRegister(...)", "com.dravoro.jsbridge.DravoroJSBridge.JSBridgeManager"))
class OldJSInject(private val webViewPage: IWebViewPage,
                  private val titleView: DravoroTitleView,
                  private val webView: DWebView,
                  private val activity: FragmentActivity) {

    /**
     * Set only by enterWebPage for "joyQuizAward" and cleared in onPageClose, so each such entry
     * schedules at most one review dialog.
     */
    private var joyQuizPending = false

    init {
        // Registered in the constructor so the hook is in place before jsInit or any page load;
        // 100 is passed through unchanged.
        webViewPage.registerPageCloseHandler({ onPageClose() }, 100)
    }

    //Joy Quiz 完成后弹出评论弹窗
    private fun startJoyQuizReview() {
        RequestReviewDialogActivity.start(activity, true, "join_joy_quiz", "")
    }

    /**
     * Always returns false. The review dialog is posted on titleView's queue with a 1000 ms delay
     * instead of being started right away.
     */
    private fun onPageClose(): Boolean {
        if (joyQuizPending) {
            joyQuizPending = false
            titleView.postDelayed({ startJoyQuizReview() }, 1000)
        }
        return false
    }


    fun jsInit(arguments: Bundle?) {
        // Convenience overload that passes a null delegator.
        jsInit(arguments, null)
    }

    fun jsInit(arguments: Bundle?, uiBusinessDelegator: UiBusinessDelegator?) {
        // A null bundle gives a blank page name and a null map. A biz_info that is not a Map also
        // becomes null through the safe cast.
        val pageName = arguments?.getString("page_name")
        val bizInfo = arguments?.getSerializable("biz_info")
        @Suppress("UNCHECKED_CAST") val bizInfoMap = bizInfo as? Map<String, Any>
        val jsApi = JsApi(activity, JsApiImpl(), pageName
                ?: "", bizInfoMap, webView)

        // A null namespace puts the JsApi methods in DSBridge's default namespace, while the other
        // two objects are reached under their names.
        webView.addJavascriptObject(jsApi, null)

        val jsApiForCampaign = JsApiForCampaign(titleView, webView)
        webView.addJavascriptObject(jsApiForCampaign, "campaign")


        val jsApiForIHT = JsApiForIHT()
        webView.addJavascriptObject(jsApiForIHT, "iht")

        //风控 webView 注入
        RiskChannelFactoryImpl()
                .webViewInject(webView)
    }

    /**
     * Declared inner so that it can set joyQuizPending and use the outer titleView and webView.
     */
    inner class JsApiImpl : JsApi.JsApiInterface {
        override fun enterWebPage(pageName: String) {
            if (pageName == "joyQuizAward") {
                joyQuizPending = true
            }
        }

        override fun isShowShareButton(isShow: Boolean, sourcePageIHTSpm: String, shareTrackInfo: ShareTrackInfo?, shareUrl: String) {
            // Example: spm "a.b" with extraData {k: v} gives {share_page: a.b, k: v}. An extraData
            // key "share_page" overwrites the spm, because putAll runs second. A blank spm gives
            // an empty map and drops extraData.
            val trackMap = if (sourcePageIHTSpm.isNotBlank()) mutableMapOf("share_page" to sourcePageIHTSpm).apply {
                shareTrackInfo?.extraData?.let { putAll(it) }
            } else emptyMap()
            // The URL is captured when the page calls in and compared again on click. The post
            // moves the button changes onto the view's UI thread.
            val boundUrl = webView.url
            val sourceIHTSpm = if (sourcePageIHTSpm.isNotBlank()) sourcePageIHTSpm else null
            titleView.post { bindShareButton(isShow, shareTrackInfo, trackMap, boundUrl, shareUrl, sourceIHTSpm) }
        }

        private fun bindShareButton(isShow: Boolean,
                                    shareTrackInfo: ShareTrackInfo?,
                                    trackMap: Map<String, String>,
                                    boundUrl: String?,
                                    shareUrl: String,
                                    sourceIHTSpm: String?) {
            // INVISIBLE hides the button but keeps its layout space.
            titleView.rightImageBtn.visibility = if (isShow) View.VISIBLE else View.INVISIBLE
            titleView.rightImageBtn.setOnClickListener { view -> onShareClick(boundUrl, shareUrl, sourceIHTSpm, view) }
            KTracker.trackModule(titleView.rightImageBtn, "ShareBtn")
                    .trackExposure()
                    .trackClick()
                    .setObjectId(KTracker.ObjectType.CUSTOM_KEY, shareTrackInfo?.objectId)
                    .addExtraData(trackMap)
            ExposureEventRegistry.on(titleView.context as? Activity).track(titleView.rightImageBtn, "ShareBtn")
        }

        private fun onShareClick(boundUrl: String?,
                                 shareUrl: String,
                                 sourceIHTSpm: String?,
                                 view: View) {
            val currentWebViewUrl = webView.url ?: ""

            // True when the current URL still equals the one bound earlier. Example: bound A,
            // still on A, shareUrl "s": "s" is shared with the spm. If the page has moved to B, B
            // is shared with no spm. An empty shareUrl always falls back to the current URL.
            val isUrlChanged = boundUrl == webView.url
            val fixedShareUrl = if (shareUrl.isNotEmpty() && isUrlChanged) {
                shareUrl
            } else {
                currentWebViewUrl
            }
            Utils.showShareDialog(view.context, fixedShareUrl, webView.title
                    ?: "", if (isUrlChanged) sourceIHTSpm else null)
            // The dialog has already been shown; only the click event is skipped when the context
            // is not an Activity.
            val activity = view.context as? Activity ?: return
            ClickEventRegistry.on(activity).click("ShareBtn")
        }
    }
}
