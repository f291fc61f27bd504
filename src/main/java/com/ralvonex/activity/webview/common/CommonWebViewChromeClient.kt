/*
 * Extends the base file-chooser client with page feedback: load progress, title and HTML
 * fullscreen views are passed on to the IWebViewPage. onShowCustomView saves the Activity's
 * orientation and the WebView's callback. onHideCustomView restores the orientation, calls that
 * callback and clears it, so the two calls must come in pairs.
 */
package com.ralvonex.activity.webview.common

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Build
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import com.ralvonex.activity.webview.IWebViewPage
import com.ralvonex.deeplink.monitor.KLDeeplinkFullLinkMonitor

class CommonWebViewChromeClient(
    private val context: Context,
    private val webViewPage: IWebViewPage,
    registry: ActivityResultRegistry
) : BaseWebChromeClient(context, registry), DefaultLifecycleObserver {

    companion object {
        const val TAG = "CommonWebViewChromeClient"
    }

    /**
     * -1 is SCREEN_ORIENTATION_UNSPECIFIED, so a hide with no earlier show sets an unspecified
     * orientation.
     */
    private var originalOrientation = -1
    private var customViewCallback: CustomViewCallback? = null

    override fun onHideCustomView() {
        // 还原 Activity 原始横竖屏
        val activity = context as? Activity
        activity?.requestedOrientation = originalOrientation

        // Lets the WebView know the fullscreen view is gone; nulling the callback keeps a second
        // hide from repeating the call.
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null

        webViewPage.hideWebFullScreenCustomView()
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        // 页面加载进度
        webViewPage.setPageLoadProgress(newProgress)

        if (view != null) {
            // Any error from the deeplink report is swallowed, so the progress bar update below
            // still runs. WebView.webViewClient exists only from API 26, so older devices report a
            // null client.
            runCatching {
                val client: WebViewClient? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    view.webViewClient
                } else null
                KLDeeplinkFullLinkMonitor.reportLandingProgress(
                    System.identityHashCode(view),
                    newProgress,
                    client,
                )
            }
        }
        // Progress of 99 or 100 hides the bar; 98 or less shows it.
        if (newProgress > 98) {
            // 隐藏顶部加载 ProgressBar
            webViewPage.setPageLoadProgressVisible(false)
        } else {
            // 页面正在加载进度
            webViewPage.setPageLoadProgressVisible(true)
        }
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        // 页面标题
        webViewPage.setNavTitleContent(title)
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        // 设置 View 全屏显示
        // 记录 Activity 原始横竖屏
        val activity = context as? Activity
        if (activity != null) {
            originalOrientation = activity.requestedOrientation
            activity.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_FULL_USER
        }

        customViewCallback = callback

        webViewPage.showWebFullScreenCustomView(view)
    }

}
