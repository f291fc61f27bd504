/*
 * Opens an external payment or redeem target from a URL and reports the outcome back to the
 * launching activity as an activity result. start packs the URL and options into extras and
 * launches this screen for result. initView turns the URL into an intent and launches it, or
 * reports uninstalled_callback if it cannot. After that the outcome comes from onNewIntent when a
 * returning intent carries a URL or a redeem redirect, or from onResume when the user comes back
 * without one. The type and url setResult always returns RESULT_OK and finishes, so the caller
 * must read the "type" extra to tell the cases apart.
 */
package com.dravoro.cashier_implementation.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.dravoro.base.business.ui.AbsBusinessActivity
import com.dravoro.base.business.util.UrlUtils
import com.dravoro.base_library.kvdata.cache.ConfigKvCache
import com.dravoro.base_library.utils.AppUtil
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.base_library.utils.ToastUtil
import com.dravoro.base_platform.getAppContext
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.cashier_implementation.R
import com.dravoro.cashier_implementation.common.biz.CashierBiz
import com.dravoro.cashier_implementation.common.biz.getIntentUrl
import com.dravoro.cashier_implementation.common.biz.isRedirectDeeplink
import com.dravoro.cashier_implementation.common.utils.info
import com.dravoro.cashier_implementation.model.bean.LogPaymentMessageBean

/**
 * 处理 intent url 跳转时的回调
 */

class DeeplinkActivity : AbsBusinessActivity() {

    /**
     * False until the first onResume ends, so any later onResume means the user came back from the
     * launched app; onNewIntent clears it so the resume that follows does not send a second
     * result.
     */
    private var mIsThridPlatformPaying = false
    private var mStayCurrentPage = false
    /**
     * When false, coming back without a deeplink reports redeem_callback instead of asking the
     * caller to check the order.
     */
    private var mResumeCheckOrder = true

    companion object {
        private const val INTENT_EXTRA_URL: String = "url"
        private const val INTENT_EXTRA_ACTION: String = "action"
        private const val INTENT_EXTRA_PACKAGE_NAME: String = "package_name"
        private const val INTENT_EXTRA_RESUME_CHECK_ORDER: String = "resume_check_order"
        private const val INTENT_EXTRA_DEEPLINK_UNINSTALLED_TIPS: String =
            "deeplink_uninstalled_tips"
        const val TAG: String = "DeeplinkActivity"

        const val ACTION_PAYMENT_CALLBACK: String =
            "payment_callback" //三方支付平台启动后，正常退出此页面的 type 值

        const val ACTION_REDEEM_CALLBACK: String =
            "redeem_callback" //redeem code 退出此页面的 type 值

        const val ACTION_WEBVIEW: String = "webview"   //需要用 webview 打开的链接

        const val ACTION_UNINSTALLED_CALLBACK: String =
            "uninstalled_callback" // 未安装三方支付平台返回的 type 值

        /**
         * The caller's onActivityResult matches this code to read the "type" and "url" extras.
         */
        const val REQUEST_CODE_PAYMENT_DEEPLINK: Int = 3000

        private const val KEY_PAYMENT_DEEPLINK_INTENT_SANITIZE_ENABLED: String =
            "payment_deeplink_intent_sanitize_enabled"

        @JvmStatic
        fun start(
            activity: Activity?,
            url: String?,
            action: String? = null,
            deeplinkUninstalledTips: String? = null,
            packageName: String? = null,
            resumeCheckOrder: Boolean? = true,
            stayCurrentPage: Boolean? = false
        ) {
            val intent = Intent(activity, DeeplinkActivity::class.java)
            //putExtra 方法中接受 url 为 null
            intent.putExtra(INTENT_EXTRA_URL, url)
            intent.putExtra(INTENT_EXTRA_ACTION, action)
            intent.putExtra(INTENT_EXTRA_DEEPLINK_UNINSTALLED_TIPS, deeplinkUninstalledTips)
            intent.putExtra(INTENT_EXTRA_PACKAGE_NAME, packageName)
            // A null Boolean is stored as a null extra, so initView falls back to its read
            // defaults: true here, false for stay_current_page.
            intent.putExtra(INTENT_EXTRA_RESUME_CHECK_ORDER, resumeCheckOrder)
            intent.putExtra("stay_current_page", stayCurrentPage)
            activity?.apply {
                overridePendingTransition(0, 0)
            }

            activity?.apply {
                startActivityForResult(intent, REQUEST_CODE_PAYMENT_DEEPLINK)
            }
        }
    }

    /**
     * Unlike setResult(type, url), this forwards the returned intent's data Uri instead of a "url"
     * extra, so the caller reads redeem details from the result's data.
     */
    private fun redeemCallback(intent: Intent?) {
        LogUtil.d("log_cashier", "redeem_callback 回调")

        //我们直接通过 result 的方式通知外层页面，redeem code 相关逻辑由外层处理
        val resultIntent = Intent()
        resultIntent.data = intent?.data
        resultIntent.putExtra("type", ACTION_REDEEM_CALLBACK)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Overloads Activity.setResult; inside apply, the two-argument call resolves to the platform
     * method. Results sent without a URL carry an empty "url" extra.
     */
    private fun setResult(type: String, url: String = "") {
        LogUtil.d("log_cashier", "deeplink 回调：type:$type，url:$url")

        Intent().apply {
            val bundle = Bundle()

            bundle.putString("type", type)
            bundle.putString("url", url)

            putExtras(bundle)
            setResult(Activity.RESULT_OK, this)
        }
        finish()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setContentView(R.layout.activity_deeplink)

        val url: String? = intent?.getStringExtra(INTENT_EXTRA_URL)
        val action: String? = intent?.getStringExtra(INTENT_EXTRA_ACTION)
        val packageName: String? = intent?.getStringExtra(INTENT_EXTRA_PACKAGE_NAME)
        val deeplinkUninstalledTips: String? =
            intent?.getStringExtra(INTENT_EXTRA_DEEPLINK_UNINSTALLED_TIPS)
        // A missing intent yields false here, not the default true.
        mResumeCheckOrder = intent?.getBooleanExtra(INTENT_EXTRA_RESUME_CHECK_ORDER, true) == true
        mStayCurrentPage =
            intent?.getBooleanExtra("stay_current_page", false) ?: false

        // Only chooses which success message is logged.
        val isUsePackageName = (packageName?.length ?: 0) > 0

        LogUtil.d("log_cashier", "initView url:$url, packageName:${this.packageName}")

        // A null or empty URL leaves nothing to launch, so it is reported the same way as an app
        // that is not installed.
        if ((url?.length ?: 0) <= 0) {
            setResult(ACTION_UNINSTALLED_CALLBACK)
            return
        }

        //跳转是否成功以 startActivityCheckIntent 的返回值为准
        var intentToStartApp: Intent? = null
        try {
            // webview goes through CashierBiz, ACTION_VIEW wraps the URL as a plain view intent,
            // and any other action, null included, is parsed as an intent: URI.
            when (action) {
                ACTION_WEBVIEW -> {
                    intentToStartApp = CashierBiz.parseUriToIntent(url)
                }

                Intent.ACTION_VIEW -> {
                    intentToStartApp = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                }

                else -> {
                    intentToStartApp = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    val sanitizeEnabled = ConfigKvCache.getInstance(getAppContext())
                        .getBoolean(KEY_PAYMENT_DEEPLINK_INTENT_SANITIZE_ENABLED, true)
                    // When enabled, the explicit component and selector from the URI are dropped,
                    // so the target is resolved from action, data and the package, which is kept;
                    // the flag defaults to true when the key is absent.
                    if (sanitizeEnabled) {
                        // 按配置清除解析出的 component 和 selector
                        intentToStartApp.component = null
                        intentToStartApp.selector = null
                    }
                }
            }
        } catch (e: Exception) {
            info(
                LogPaymentMessageBean(
                    message = "获取 intent 异常：$e",
                    file_name = TAG
                )
            )
            intentToStartApp = null
        }

        if (intentToStartApp == null) {
            info(
                LogPaymentMessageBean(
                    message = "初始化 intent 失败，url:$url, action:$action, packageName:$packageName, deeplinkUninstalledTips:$deeplinkUninstalledTips",
                    file_name = TAG
                )
            )
            LogUtil.d("log_cashier", "初始化 intent 失败，url:$url")
            setResult(ACTION_UNINSTALLED_CALLBACK)
            return
        }

        // Plain assignment replaces any flags parsed from the URI, leaving only NEW_TASK.
        intentToStartApp.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        if (AppUtil.startActivityCheckIntent(this, intentToStartApp)) {
            if (isUsePackageName) {
                LogUtil.d("log_cashier", "package 方式启动成功：$url \n，packageName：$packageName")
            } else {
                LogUtil.d("log_cashier", "deeplink 方式启动成功：$url")
            }
        } else {
            LogUtil.d(
                "log_cashier",
                "跳转失败：$url， \ndeeplinkUninstalledTips:$deeplinkUninstalledTips"
            )
            // The toast is shown only when tips were supplied and are non-empty.
            if ((deeplinkUninstalledTips?.length ?: 0) > 0) {
                ToastUtil.showToast(this, deeplinkUninstalledTips)
                LogUtil.d("log_cashier", "未安装 APP 提示：$deeplinkUninstalledTips")
            }
            // setResult already calls finish; the log below still runs before the activity goes
            // away.
            setResult(ACTION_UNINSTALLED_CALLBACK)
            info(
                LogPaymentMessageBean(
                    message = "未安装目标 APP，调起失败，url:${url}",
                    file_name = TAG
                )
            )
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // The URL is checked first, so a returning intent that has a URL is a payment callback
        // even if it would also match the redeem redirect.
        val url = intent.getIntentUrl()
        LogUtil.d("log_cashier", "onNewIntent url = $url")
        if ((url?.length ?: 0) > 0) {
            mIsThridPlatformPaying = false
            // The URL goes back to the caller only after UrlUtils.changeUrl2CurLanguage has
            // converted it.
            setResult(ACTION_PAYMENT_CALLBACK, UrlUtils.changeUrl2CurLanguage(this, url))
        } else if (intent.isRedirectDeeplink(ACTION_REDEEM_CALLBACK)) {
            mIsThridPlatformPaying = false
            redeemCallback(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtil.d("log_cashier", "onResume")
        ScreenUtil.hideSoftInput(this)
        // Skipped on the first resume after initView, since the flag starts false.
        if (mIsThridPlatformPaying) {
            mIsThridPlatformPaying = false
            // resumeCheckOrder=false wins over stayCurrentPage: false/true gives redeem_callback,
            // true/true gives payment_callback, true/false gives check_order.
            if (!mResumeCheckOrder) {
                LogUtil.d("log_cashier", "onResume redeem_callback")
                setResult(ACTION_REDEEM_CALLBACK)
            } else if (mStayCurrentPage) {
                LogUtil.d("log_cashier", "onResume payment_callback")
                setResult(ACTION_PAYMENT_CALLBACK)
            } else {
                LogUtil.d("log_cashier", "onResume check_order")
                setResult("check_order")
            }
        }
        // Set on every resume, so the next resume after leaving for the target app takes the
        // branch above.
        mIsThridPlatformPaying = true
    }
}
