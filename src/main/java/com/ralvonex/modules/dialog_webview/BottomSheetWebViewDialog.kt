/*
 * Builds and shows a bottom-sheet dialog that loads a URL in a DWebView with a JS bridge, and
 * tells the caller when the sheet closes. Builder collects the settings, and show() hands them to
 * createDialog, which sizes the sheet, wires the close button and back key, and calls setupWebView
 * to attach clients, bridge and cookies and load the URL. The close button, back key and closePage
 * mark the dialog in closeNotifiedDialogs before closing it. The dismiss listener in handleDismiss
 * tears the WebView down and calls closeCallback only for dialogs that were not marked, so a close
 * through those paths reaches the caller once.
 */
package com.ralvonex.modules.dialog_webview

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dravoro.base.business.util.UrlUtils
import com.dravoro.base.business.util.WebViewUtil
import com.dravoro.base_platform.app.DravoroBaseApplication
import com.dravoro.base_platform.util.getScreenHeight
import com.dravoro.jsbridge.DravoroJSBridge
import com.ralvonex.R
import com.ralvonex.activity.webview.IWebViewPage
import com.ralvonex.activity.webview.JSBridgeManager
import com.ralvonex.activity.webview.common.CommonWebViewChromeClient
import com.ralvonex.activity.webview.common.CommonWebViewClient
import com.ralvonex.activity.webview.ui.BaseWebViewFragment
import com.ralvonex.activity.webview.util.Utils
import com.ralvonex.biz.CommonCookieBuilder
import com.ralvonex.databinding.DialogWebviewBinding
import com.ralvonex.utils.DebugUtil
import wendu.dsbridge.DWebView
import java.util.WeakHashMap

/**
 * A reusable bottom-sheet dialog that hosts DWebView.
 *
 * Usage:
 *   BottomSheetWebViewDialog.Builder(context)
 *       .setLink("https://example.com")
 *       .setHeightPercent(0.8f)
 *       .setCloseCallback { view -> /* navigate onwards */ }
 *       .show()
 */
object BottomSheetWebViewDialog {

    // Dialogs whose caller was already notified of the close before the dismiss listener ran.
    private val closeNotifiedDialogs = WeakHashMap<DialogInterface, Boolean>()

    /**
     * Collects the dialog settings through chained setters that each return this; the properties
     * can only be changed through those setters.
     */
    class Builder(val context: Context) {
        var link: String = ""
            private set
        var heightPercent: Float = 0.8f   // default 80 % of usable screen height
            private set
        // When true, setupWebView rewrites the link to the current app language before loading it.
        var useAppLan: Boolean = false    // default false for caller
            private set
        var title: String = ""
            private set
        var closeCallback: ((View) -> Unit)? = null
            private set

        fun setLink(link: String): Builder {
            this.link = link
            return this
        }

        fun setHeightPercent(heightPercent: Float): Builder {
            this.heightPercent = heightPercent
            return this
        }

        fun useAppLan(use: Boolean): Builder {
            useAppLan = use
            return this
        }

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setCloseCallback(closeCallback: (View) -> Unit): Builder {
            this.closeCallback = closeCallback
            return this
        }

        /** Shows the dialog. */
        fun show() {
            // The created dialog is not returned, so callers cannot hold or dismiss it directly.
            createDialog(this)
        }
    }

    private fun createDialog(builder: Builder): BottomSheetDialog {
        val context = builder.context
        // Prefer the application's current activity when it is a FragmentActivity
        val baseActivity: Activity? = (context as? DravoroBaseApplication)?.currentActivity()
        // An application context cannot host a dialog window, so the app's current
        // FragmentActivity is used when there is one; otherwise the caller's context is used as
        // given.
        val ctx = baseActivity as? FragmentActivity ?: builder.context

        val binding = DialogWebviewBinding.inflate(LayoutInflater.from(ctx))

        val bottomSheetDialog = object : BottomSheetDialog(ctx, R.style.SurveyBottomSheetDialogTheme) {
            override fun onAttachedToWindow() {
                super.onAttachedToWindow()
                val root = binding.root
                // From API 35 the bottom padding is taken from insets; below that, setupWebView
                // uses AndroidBug5497Workaround instead.
                if (Build.VERSION.SDK_INT >= 35) {
                    ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
                        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
                        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                        // The larger of navigation bar and keyboard wins, e.g. a 48 px bar and an
                        // 800 px keyboard give 800 px, so the page sits above the keyboard.
                        val bottom = maxOf(systemBars.bottom, imeInsets.bottom)
                        v.setPadding(
                            v.paddingLeft,
                            v.paddingTop,
                            v.paddingRight,
                            bottom
                        )
                        insets
                    }
                }
            }
        }

        // Worked example: 2400 px display height, 100 px status bar and 0.8 give (2400 - 100) *
        // 0.8 = 1840 px.
        val totalHeight = computeSheetHeight(context = ctx, builder.heightPercent)
        binding.root.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, totalHeight)
        setupWebView(binding, binding.root, bottomSheetDialog, builder)

        binding.close.setOnClickListener { view ->
            onCloseClick(builder, bottomSheetDialog, view)
        }

        val behavior: BottomSheetBehavior<FrameLayout>? = bottomSheetDialog.behavior
        behavior?.apply {
            isFitToContents = false
            isDraggable = false
            skipCollapsed = true
            // With isFitToContents off, this offset places the top of the expanded sheet
            // totalHeight above the bottom of getScreenHeight(); dragging is disabled, so the
            // sheet stays there.
            expandedOffset = getScreenHeight() - totalHeight
            state = BottomSheetBehavior.STATE_EXPANDED
        }
        if (DebugUtil.isDebugChromeInspect()) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        bottomSheetDialog.setContentView(binding.root)
        bottomSheetDialog.show()

        // Handle back:
        //  - if WebView can go back, navigate WebView back
        //  - otherwise, treat it as close: trigger closeCallback and dismiss
        // appcompat 1.3's dialog has no OnBackPressedDispatcher: the back key is passed to the callback.
        val backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.webview.canGoBack()) {
                    binding.webview.goBack()
                    return
                }
                // Marked before the callback and cancel, so the dismiss listener that cancel
                // triggers does not call closeCallback a second time.
                closeNotifiedDialogs[bottomSheetDialog] = true
                builder.closeCallback?.invoke(binding.root)
                bottomSheetDialog.cancel()
            }
        }
        // Every back key event is consumed, but the handler runs only on ACTION_UP, so one press
        // does one step back or one close.
        bottomSheetDialog.setOnKeyListener { _, keyCode, event ->
            (keyCode == KeyEvent.KEYCODE_BACK).also { if (it && event.action == KeyEvent.ACTION_UP) backCallback.handleOnBackPressed() }
        }

        return bottomSheetDialog
    }

    /** Handles clicks on the close button: notify caller, then dismiss the sheet. */
    private fun onCloseClick(builder: Builder, dialog: BottomSheetDialog, view: View) {
        // Same order as the back key: mark, notify, then dismiss, so handleDismiss skips its own
        // callback.
        closeNotifiedDialogs[dialog] = true
        builder.closeCallback?.invoke(view)
        dialog.dismiss()
    }

    private fun computeSheetHeight(context: Context, heightPercent: Float): Int {
        val displayMetrics = context.resources.displayMetrics
        val statusBarHeight = getStatusBarHeight(context)
        // A missing status_bar_height resource counts as 0, so the whole display height is scaled.
        return ((displayMetrics.heightPixels - statusBarHeight) * heightPercent).toInt()
    }

    private fun getStatusBarHeight(context: Context): Int {
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    private fun setupWebView(binding: DialogWebviewBinding, contentView: View, dialog: BottomSheetDialog, builder: Builder) {
        val webView: DWebView = binding.webview
        if (Build.VERSION.SDK_INT < 35) {
            // Keeps the WebView resized around the keyboard on versions where the inset listener
            // in createDialog is not installed.
            AndroidBug5497Workaround.assistActivity(webView, 0)
        }
        var url = builder.link
        if(builder.useAppLan) {
            // switch the url to the app language
            url = UrlUtils.changeUrl2CurLanguage(builder.context,builder.link)
        }
        // Page controller given to the shared clients and the JS bridge; it maps their page
        // operations onto this dialog, its title and its progress bar.
        val pageController = object : IWebViewPage {
            override fun getContext(): Context {
                return builder.context
            }

            override fun getInitialUrl(): String {
                return url
            }

            override fun getWebView(): WebView {
                return webView
            }

            // The dialog is marked first; the dismiss is skipped if the activity is already
            // finishing, but closeCallback is still called.
            override fun closePage() {
                closeNotifiedDialogs[dialog] = true
                if (!isActivityFinishing(builder.context)) {
                    dialog.dismiss()
                }
                builder.closeCallback?.invoke(contentView)
            }

            // A back request from the page closes the whole sheet instead of stepping through
            // history.
            override fun goBack() {
                closePage()
            }

            override fun setPageLoadProgressVisible(visible: Boolean) {
                binding.progressBar.visibility = if (visible) View.VISIBLE else View.GONE
            }

            override fun setPageLoadProgress(progress: Int) {
                binding.progressBar.progress = progress
            }

            override fun setNavTitleContent(content: String?) {
                binding.title.text = content ?: ""
            }

        }

        (contentView.context as? FragmentActivity)?.let { activity ->
            val webViewClient = CommonWebViewClient(activity, pageController)
            // Runs only when the inflated view's context is a FragmentActivity; otherwise no
            // custom clients or dismiss listener are installed.
            Utils.registerCommonUrlInterceptors(webViewClient, activity, pageController)
            webView.setWebViewClient(webViewClient)

            val chromeClient = CommonWebViewChromeClient(
                activity,
                pageController,
                activity.getActivityResultRegistry())
            webView.setWebChromeClient(chromeClient)
            // The observer is removed again in the dismiss listener, so it is tied to the activity
            // only while the sheet is open.
            activity.lifecycle.addObserver(chromeClient)
            dialog.setOnDismissListener { dialog: DialogInterface? ->
                activity.lifecycle.removeObserver(chromeClient)
                handleDismiss(
                    webViewClient,
                    webView,
                    builder,
                    contentView,
                    dialog
                )
            }
        }
        val jsBridge = DravoroJSBridge(webView)
        // The bridge checks page hosts with the same rule that decides below whether cookies are
        // sent.
        jsBridge.setUrlHostVerifier { uri -> isSafeUrl(uri) }
        JSBridgeManager.getInstance().register(jsBridge, pageController)

        WebViewUtil.initWebViewSetting(webView)
        // Cookies are set only for URLs whose host passes isSafeUrl.
        if (isSafeUrl(Uri.parse(url))) {
            WebViewUtil.setCookie(url, CommonCookieBuilder().build())
        }
        webView.loadUrl(url)
    }

    /**
     * Runs on every dismissal: frees the client, drops pending WebView messages, destroys the
     * WebView, then calls the caller's callback unless a close path already did.
     */
    private fun handleDismiss(webViewClient: CommonWebViewClient, webView: DWebView, builder: Builder, contentView: View, dialog: DialogInterface?) {
        webViewClient.destroy()
        webView.handler?.removeCallbacksAndMessages(null)
        webView.destroy()

        // remove both clears the mark and reports whether it existed; null means the close was not
        // yet reported.
        if (closeNotifiedDialogs.remove(dialog) == null) {
            builder.closeCallback?.invoke(contentView)
        }
    }

    private fun isUrlHostSafe(uri: Uri): Boolean {
        return BaseWebViewFragment.isUrlHostSafe(uri)
    }

    /**
     * Delegates entirely to the host rule in BaseWebViewFragment.
     */
    private fun isSafeUrl(uri: Uri): Boolean {
        if (isUrlHostSafe(uri)) {
            return true
        }
        return false
    }

    /**
     * A context that is not an Activity counts as not finishing.
     */
    private fun  isActivityFinishing(context: Context?): Boolean {
        val activity = context as? Activity
        if (activity != null) {
            if (activity.isFinishing) {
                return true
            }
        }
        return false
    }

}
