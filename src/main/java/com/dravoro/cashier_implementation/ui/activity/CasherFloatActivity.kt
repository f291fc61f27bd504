/*
 * Shows a web page in a bottom sheet style activity over the caller, with a close or back button,
 * a progress bar and a title taken from the intent or the page. The page talks to the app through
 * JavaScript prompts that carry a fixed prefix. A "payment.ready" message makes the activity send
 * back the redirect data it was started with. The back button first walks the WebView history and
 * closes the activity only when no history is left.
 */
package com.dravoro.cashier_implementation.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.http.SslError
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.JsPromptResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.addCallback

import com.dravoro.base.business.ui.BaseAnimBottomToUpActivity
import com.dravoro.base_library.common.GsonCreator
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.cashier_implementation.R
import com.dravoro.cashier_implementation.common.biz.handleUrlContainsPdf
import com.dravoro.cashier_implementation.common.utils.PayWebViewUtil
import com.dravoro.cashier_implementation.common.utils.pageError
import com.dravoro.cashier_implementation.databinding.ActivityFloatWebviewBinding
import com.dravoro.cashier_implementation.model.bean.JsResponseResult
import com.dravoro.cashier_implementation.model.bean.LogPaymentMessageBean
import com.dravoro.cashier_implementation.ui.widget.showSslErrorDialog
import com.dravoro.galileo.click_tracker.ClickEventRegistry
import com.dravoro.galileo.page_tracker.GalileoPage

@GalileoPage(spm = "Cashier_RelevantInfoPopup")
class CasherFloatActivity : BaseAnimBottomToUpActivity() {

    companion object {
        /**
         * Also used as the file name in the error report sent when a JavaScript message cannot be
         * handled.
         */
        const val TAG = "CasherFloatActivity"
        const val INTENT_EXTRA_TITLE = "title"

        private const val SPM_CLOSE = "Close"

        /**
         *
         * @param title:if null,will be load from webview
         */
        @JvmStatic
        fun start(activity: Activity,
                  url: String?,
                  title: String? = null,
                  redirectData: String? = null,
                  marginTop: Float? = 0.1f) {
            // Only load_url, title and redirect_data are read by this class; the dialog keys set
            // the activity up to show as a sheet with no header, offset from the top by marginTop,
            // which is 0.1f unless given.
            val intent = Intent(activity,
                CasherFloatActivity::class.java).apply {
                putExtra("load_url",
                    url)
                putExtra(INTENT_EXTRA_TITLE,
                    title)
                putExtra("start_as_dialog",
                    true)
                putExtra("redirect_data",
                    redirectData)
                putExtra("dialog_attribute_no_header",
                    true)
                putExtra("dialog_attribute_margin_top",
                    marginTop)
            }
            activity.startActivity(intent)
        }

        const val JS_METHOD_PAYMENT_AGREEMENTS = "payment.agreements"

    }

    /**
     * Set in initView; every view getter below goes through binding, which throws if called before
     * that.
     */
    private var _binding: ActivityFloatWebviewBinding? = null
    private val binding: ActivityFloatWebviewBinding get() = _binding!!
    private val mTitleView get() = binding.mTitleView
    private val mProgressbar get() = binding.mProgressbar
    private val mWebview get() = binding.mWebview
    private val mCloseIv get() = binding.mCloseIv
    private val mRightIv get() = binding.mRightIv

    private var mRedirectData: String? = null
    /**
     * True when no title came in the intent, so onReceivedTitle copies the page's own title into
     * the header.
     */
    private var isUnExistTitle: Boolean = false

    override fun onPause() {
        super.onPause()
        // Passing zero for both animations turns off the exit transition for this pause.
        overridePendingTransition(0,
            0)
        try {
            mWebview.onPause()
        } catch (e: Exception) {
            LogUtil.e("log_cashier",
                "${e.toString()}")
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            mWebview.onResume()
        } catch (e: Exception) {
            LogUtil.e("log_cashier",
                "${e.toString()}")
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (mWebview != null) {
            // The WebView is taken out of its parent before destroy is called on it.
            val parent = mWebview.parent as ViewGroup
            parent.removeView(mWebview)
            mWebview.destroy()
        }
    }

    override fun bindEvent() {
        // Routes the close icon through the same back callback as the system back key, so it also
        // steps back through page history first.
        mCloseIv.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        mWebview.webViewClient = object : WebViewClient() {

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                showSslErrorDialog(this@CasherFloatActivity,
                    handler)
            }
        }
        mWebview.webChromeClient = object : WebChromeClient() {

            override fun onJsPrompt(view: WebView?,
                                    url: String?,
                                    message: String?,
                                    defaultValue: String?,
                                    result: JsPromptResult?): Boolean {
                LogUtil.d("log_cashier",
                    "服务器返回信息：${message}")
                // Only prompts with this prefix are handled here. With "__native_call=>{...}",
                // substring(15) drops the 15-character prefix and leaves "{...}" to be parsed.
                if (message?.startsWith("__native_call=>") == true) {
                    try {
                        val jsResponse = message.substring(15)
                        // Confirming answers the page's prompt call before the message is
                        // processed.
                        result?.confirm()
                        dealJsResponse(jsResponse)
                    } catch (e: Exception) {
                        //支付页面发送Js异常，直接结束该页面
                        LogUtil.e("log_cashier",
                            e)
                        // A message that fails to parse closes the page and reports the error.
                        finishCurrentPage()
                        pageError(LogPaymentMessageBean(message = "处理 JS 方法异常:${e}",
                            file_name = TAG))
                    }
                    // Returning true tells the WebView the prompt was handled, so it shows no
                    // prompt dialog of its own.
                    return true
                }
                return super.onJsPrompt(view,
                    url,
                    message,
                    defaultValue,
                    result)

            }

            override fun onProgressChanged(view: WebView,
                                           newProgress: Int) {
                mProgressbar.progress = newProgress
                // The bar hides at 99 or 100 and shows for any lower value.
                if (newProgress > 98) {
                    mProgressbar.visibility = View.GONE
                } else {
                    mProgressbar.visibility = View.VISIBLE
                }

                super.onProgressChanged(view,
                    newProgress)
            }

            override fun onReceivedTitle(view: WebView?,
                                         title: String?) {
                super.onReceivedTitle(view,
                    title)
                // A title passed in the intent wins over the page title.
                if (isUnExistTitle) {
                    mTitleView.text = title
                    setTitlePaddingRight()
                }
                // The icon shows a back arrow while there is page history to go back to, and a
                // close cross otherwise.
                if (mWebview.canGoBack()) {
                    mCloseIv.setImageResource(R.drawable.back_black)
                } else {
                    mCloseIv.setImageResource(R.drawable.close_b)
                }
            }
        }

    }


    fun dealJsResponse(jsResponse: String) {
        LogUtil.d("log_cashier",
            "js 返回结果：${jsResponse}")
        val gson = GsonCreator.create()
        val result = gson.fromJson(jsResponse,
            JsResponseResult::class.java)
        // Takes the first two components of the parsed result as type and name. A parse error here
        // is thrown to onJsPrompt's catch, which closes the page.
        val (type, name) = result
        // Every other message is logged and ignored.
        if (TextUtils.equals("reqNative",
                type) && name == "payment.ready") {
            //传递回调数据
            postRedirectData()
        }
    }

    fun finishCurrentPage() {
        ScreenUtil.hideSoftInput(this)
        mWebview.stopLoading()
        finish()
    }


    private fun postRedirectData() {
        //传递回调数据
        if (mRedirectData?.length ?: 0 > 0) {
            PayWebViewUtil.callJsMethod(mWebview,
                JS_METHOD_PAYMENT_AGREEMENTS,
                mRedirectData)
        }
    }

    override fun initData() {
        val url = intent.getStringExtra("load_url") ?: ""
        // With no URL there is nothing to show, so the activity backs out at once.
        if (TextUtils.isEmpty(url)) {
            onBackPressedDispatcher.onBackPressed()
            return
        }
        mRedirectData = intent.getStringExtra("redirect_data")
        // The URL passes through handleUrlContainsPdf before it is loaded.
        mWebview.loadUrl(url.handleUrlContainsPdf())
        val titleText = intent.getStringExtra(INTENT_EXTRA_TITLE)
        if (titleText != null) {
            mTitleView.text = titleText
            setTitlePaddingRight()
            isUnExistTitle = false
        } else {
            isUnExistTitle = true
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        _binding = ActivityFloatWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        PayWebViewUtil.initWebviewSetting(mWebview)
        // Back goes through page history first. When the history is empty, it records a close
        // click and disables this callback. Back is then dispatched again, so the next handler
        // closes the activity instead of re-entering this one.
        onBackPressedDispatcher.addCallback(this) {
            if (mWebview.canGoBack()) mWebview.goBack()
            else {
                ClickEventRegistry.on(this@CasherFloatActivity).componentName("AppCompatImageView")
                    .click(SPM_CLOSE)
                //禁用掉当前callback
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
            }
        }

    }

    fun setTitlePaddingRight() {
        // Posting waits until the title has been laid out, so its lineCount and layout can be
        // read.
        mTitleView.post {
            val lineCount = mTitleView.lineCount
            // Reads the ellipsis count of the last line. For a two-line title this is line index
            // 1, and a count above zero means the text was cut.
            val ellipsisCount = mTitleView.layout.getEllipsisCount(lineCount - 1)
            // If the title fits, the right icon becomes INVISIBLE and keeps its space. If the
            // title was cut, it becomes GONE so the title can use that space.
            mRightIv?.visibility = if (ellipsisCount == 0) View.INVISIBLE else View.GONE
        }
    }

}
