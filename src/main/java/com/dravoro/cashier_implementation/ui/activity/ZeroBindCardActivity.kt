/*
 * Runs a page that adds a card through a zero-amount checkout. On start it posts a checkout and
 * shows the add-card fragment. When postSubmit and postExecute are called, their results end in
 * success, a "created" status or a failure dialog. Every network call here is observed through
 * ZeroObserverWithIndicator: while no checkout data exists yet, errors show a full-page failure
 * layout whose button retries the checkout. Stored checkout data feeds the observer in subscribe,
 * which loads cashier config. Results of request code 1000 are parsed as web payment results, and
 * exits go through popResult, which pops the Flutter route with a status and finishes.
 */
package com.dravoro.cashier_implementation.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.widget.FrameLayout
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.annotation.CallSuper
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.afollestad.materialdialogs.MaterialDialog
import com.dravoro.account_external.router.interceptor.LoginPageInterceptor
import com.dravoro.account_external.service.LoginActionCallback
import com.dravoro.base.business.ui.AbsBusinessActivity
import com.dravoro.base_library.base.IIndicatorView
import com.dravoro.base_library.common.GsonCreator
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.cashier_implementation.R
import com.dravoro.cashier_implementation.common.biz.CashierConfigBiz
import com.dravoro.cashier_implementation.common.biz.CashierDataCache
import com.dravoro.cashier_implementation.common.biz.getErrorMessage
import com.dravoro.cashier_implementation.common.biz.isInvoiceStatusFailed
import com.dravoro.cashier_implementation.common.biz.jumpLoginForResult
import com.dravoro.cashier_implementation.common.utils.info
import com.dravoro.cashier_implementation.common.utils.pageError
import com.dravoro.cashier_implementation.databinding.ActivityCreditCardAddBinding
import com.dravoro.cashier_implementation.model.bean.CardInfos
import com.dravoro.cashier_implementation.model.bean.CheckoutResultBean
import com.dravoro.cashier_implementation.model.bean.ExecuteResultBean
import com.dravoro.cashier_implementation.model.bean.JsResponseResult
import com.dravoro.cashier_implementation.model.bean.LogPaymentMessageBean
import com.dravoro.cashier_implementation.model.bean.SubmitResultBean
import com.dravoro.cashier_implementation.model.entity.ExecuteEntity
import com.dravoro.cashier_implementation.pay.CashierStatusListener
import com.dravoro.cashier_implementation.pay.PayChannelController
import com.dravoro.cashier_implementation.ui.fragment.AddCreditCardFragment
import com.dravoro.cashier_implementation.ui.widget.FragmentBackHandlerHelper
import com.dravoro.cashier_implementation.viewmodel.CasherViewModel
import com.dravoro.network.common.ObserverWithIndicator
import com.dravoro.network.http.Resource
import com.dravoro.router.Cable
import com.dravoro.router.interfaces.KPageRouter
import com.dravoro.router.util.getPageStartParams
import com.dravoro.router.util.stringValueOfKey
import com.dravoro.tracker.external.KTracker
import com.dravoro.ui.button.Button
import com.dravoro.ui.textview.TextView

/**
 * Routed by the page URL below, with LoginPageInterceptor attached to the route.
 */
@KPageRouter(pageUrl = ["dravoro-native://payment/zero_bind_card"], interceptors = [LoginPageInterceptor::class])
class ZeroBindCardActivity : AbsBusinessActivity(), IIndicatorView, CashierStatusListener {

    companion object {
        private const val TAG = "ZeroBindCardActivity"
    }

    /**
     * Assigned in initView; the binding getter throws if read before then, and so do all the view
     * getters below, since each reads through it.
     */
    private var _binding: ActivityCreditCardAddBinding? = null
    private val binding: ActivityCreditCardAddBinding
        get() = _binding!!
    private val mLoadingFailedBtn: Button
        get() = binding.mLoadingFailedBtn
    private val mPageFailedContent: TextView
        get() = binding.mPageFailedContent
    private val mPageFailedIcon: AppCompatImageView
        get() = binding.mPageFailedIcon
    private val mPageFailedLayout: ConstraintLayout
        get() = binding.mPageFailedLayout
    private val mPageFailedTitle: TextView
        get() = binding.mPageFailedTitle
    private val mProgressLayout: FrameLayout
        get() = binding.mProgressLayout
    /**
     * Holds the checkout, submit and execute results; isFirstEnter reads its checkout data to
     * decide how errors and progress are shown.
     */
    private val vm: CasherViewModel by viewModels()
    /**
     * 支付流程的回调与分发
     */
    private var mPayHelper: PayChannelController? = null
    /**
     * Kept so that a new failure dialog can cancel one that is still showing.
     */
    private var mFailMaterialDialog: MaterialDialog? = null

    /**
     * merchant_id goes into the shared CashierDataCache and origin_business_url into the view
     * model, each with a default when absent; then the checkout starts and the add-card fragment
     * is added into mFrameRootLayout.
     */
    override fun initData() {
        super.initData()
        val params = getPageStartParams(intent)
        CashierDataCache.merchantId = stringValueOfKey(params, "merchant_id", "10073")
        vm.pageUrl =
            stringValueOfKey(
                params,
                "origin_business_url",
                "dravoro-native://payment/zero_bind_card"
            )
        postCheckout()
        AddCreditCardFragment.start(
            supportFragmentManager,
            R.id.mFrameRootLayout,
            "dravoro-native://payment/zero_bind_card"
        )
    }

    /**
     * Only a non-null result is stored, and storing it triggers the observer set up in subscribe.
     * Also called by the retry button and after a login succeeds.
     */
    private fun postCheckout() {
        vm.postCheckoutZero()
            ?.observe(this, object : ZeroObserverWithIndicator<CheckoutResultBean>() {
                override fun dealSuccess(data: CheckoutResultBean) {
                    super.dealSuccess(data)
                    data.result?.let {
                        vm.setCheckoutSourceData(it)
                    }
                }
            })
    }

    /**
     * Does nothing on this page.
     */
    override fun checkOrder() {
    }

    private fun subscribe() {
        // Config is loaded only for a non-null checkout, but supportedCards is copied from the
        // view model on every emission, null included.
        vm.checkoutSourceData
            .observe(
                this
            ) { checkoutResultBean ->
                if (checkoutResultBean != null) {
                    CashierConfigBiz.loadConfig(
                        this,
                        vm,
                        checkoutResultBean.config_version_code
                    )
                }
                CashierConfigBiz.supportedCards = vm.supportedCard
            }
    }

    override fun initEvent() {
        super.initEvent()
        // Removed again in onDestroy.
        supportFragmentManager.addOnBackStackChangedListener(mBackStackListener)
        // Swallow clicks on the failure layout
        mPageFailedLayout.setOnClickListener { }
        // Retries the checkout from the full-page failure layout.
        mLoadingFailedBtn.setOnClickListener {
            postCheckout()
        }
    }

    /**
     * When the last fragment is popped, back is dispatched on a later pass through post, so the
     * callback from initView handles it and may end in popResult.
     */
    private val mBackStackListener =
        FragmentManager.OnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount == 0) {
                binding.root.post { onBackPressedDispatcher.onBackPressed() }
            }
        }

    /**
     * Creates the pay controller used by postSubmit, starts observing checkout data, and shows
     * progress before any data has arrived.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        _binding = ActivityCreditCardAddBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        mPayHelper = PayChannelController(this)
        subscribe()
        showProgressDialog()
        // Fragments get the back press first; if none consumes it, back is swallowed while the
        // progress layout is shown, and otherwise the page pops with status "back".
        onBackPressedDispatcher.addCallback(this) {
//            用于fragment的的onBackPress处理
            if (FragmentBackHandlerHelper.handleBackPress(this@ZeroBindCardActivity)) {
                return@addCallback
            }
            if (!isFinishing && !isDestroyed) {
                if (mProgressLayout.isShown) {
                    return@addCallback
                }
                popResult()
            }
        }
    }

    /**
     * get from {@link ZeroObserverWithIndicator}
     */
    fun isFirstEnter(): Boolean {
        // True until a checkout result has been stored; decides between the full-page failure
        // state and normal error handling, and picks the progress backdrop.
        return vm.checkoutSourceData.value == null
    }

    override fun getDialogDefaultErrorMessage(): String {
        return getString(R.string.common_post_failed)
    }

    /**
     * Mode 1 shows the progress layout; any other value hides it.
     */
    override fun setLoadMode(mode: Int) {
        if (mode == 1) {
            showProgressDialog()
            return
        }
        dismissProgressDialog()
    }


    /**
     * Stores the submit result in the view model and passes the same result to the pay controller
     * to start the payment.
     */
    override fun postSubmit() {
        vm.postSubmitZero()
            ?.observe(this, object : ZeroObserverWithIndicator<SubmitResultBean>() {
                override fun dealSuccess(data: SubmitResultBean) {
                    super.dealSuccess(data)
                    vm.submitResult = data.result
                    mPayHelper?.startPay(this@ZeroBindCardActivity, data.result)
                }
            })
    }

    /**
     * Failures and other errors are tracked as AddCard.Result events before the shared handling in
     * ZeroObserverWithIndicator runs.
     */
    override fun postExecute(paymentDetailsBean: ExecuteEntity.PaymentDetailsBean?) {
        vm.postExecuteZero(paymentDetailsBean)
            ?.observe(this, object : ZeroObserverWithIndicator<ExecuteResultBean>() {
                override fun dealFailed(resource: Resource<ExecuteResultBean>): Boolean {
                    sendCustomFail(resource)
                    return super.dealFailed(resource)
                }

                override fun dealOtherError(resource: Resource<ExecuteResultBean>): Boolean {
                    sendCustomFail(resource)
                    return super.dealOtherError(resource)
                }

                // A null code or message is sent as an empty string.
                private fun sendCustomFail(resource: Resource<ExecuteResultBean>) {
                    val code = resource.errorCode
                    KTracker.triggerCustomEvent(
                        "AddCard.Result",
                        "IfSuccess",
                        "False",
                        "FailCode",
                        code ?: "",
                        "FailText",
                        resource.errorMessage ?: ""
                    )
                }

                // A null result fails with the default message. Otherwise the status is decided
                // here only when gateway_extra_info is null: "Created" pops with "created",
                // "Completed" counts as success, and any other status fails. With extra info
                // present, nothing more happens in this method.
                override fun dealSuccess(data: ExecuteResultBean) {
                    super.dealSuccess(data)
                    if (data.result == null) {
                        payFailure("payment_failure_default_message")
                        return
                    }
                    vm.executeResult.value = data.result
                    val executeResult = data.result
                    if (executeResult?.gateway_extra_info == null) {
                        if (executeResult?.status == "Created") {
                            popResult("created")
                        } else if (data.result.status == "Completed") {
                            paySuccess()
                        } else {
                            payFailure("payment_failure_default_message")
                        }
                    }
                }
            })
    }

    /**
     * Returns an empty token.
     */
    override fun getSelectedPaymentToken(): String {
        return ""
    }

    /**
     * An empty or null url is logged and reported as a page error, and nothing opens. Otherwise
     * the web page gets currency and tips from the view model, and redirectData falls back to the
     * submit redirect bean's data as JSON.
     */
    override fun loadWebUrl(
        url: String?,
        postData: ByteArray?,
        cardInfos: CardInfos?,
        redirectData: String?
    ) {
        if (TextUtils.isEmpty(url)) {
            LogUtil.d("log_cashier", "url is empty!")
            val logPaymentMessageBean = LogPaymentMessageBean(
                file_name = ZeroBindCardActivity.TAG,
                message = "Webview url 为空"
            )
            pageError(logPaymentMessageBean)
            return
        }
        val submitResultBean = vm.submitResultRedirectBean
        PayWebViewActivity.start(
            this,
            url,
            postData,
            cardInfos,
            vm.submitResultPriceInfo.currency,
            submitResultBean.deeplinkUninstalledTips,
            redirectData ?: GsonCreator.create().toJson(submitResultBean.data),
            submitResultBean.stayCurrentPage,
            false
        )
    }

    /**
     * Pops with "refresh" before sending the success event.
     */
    override fun paySuccess() {
        popResult("refresh")
        KTracker.triggerCustomEvent(
            "AddCard.Result",
            "IfSuccess",
            "True"
        )
    }

    /**
     * An empty message or the default key becomes the localized default text; the key
     * payment_failure_not_dealwith shows nothing. For example, payFailure(null) shows
     * R.string._111130, while payFailure("Card declined") shows that text as is.
     */
    override fun payFailure(msg: String?) {
        var msg = msg
        msg = if (TextUtils.isEmpty(msg) || msg == "payment_failure_default_message") {
            getString(R.string._111130)
        } else {
            msg
        }
        if (msg == "payment_failure_not_dealwith") {
            return
        }
        // Only one failure dialog is shown at a time.
        if (mFailMaterialDialog != null && mFailMaterialDialog!!
                .isShowing
        ) {
            mFailMaterialDialog!!.cancel()
        }
        mFailMaterialDialog = DravoroMaterialDialog.Builder(this)
            .content(msg)
            .positiveButton(
                getString(R.string.dialog_order_confirm),
                null
            )
            .build()
        val materialDialog = mFailMaterialDialog
        if (materialDialog != null) {
            // Any exception from show is logged and reported as a page error instead of
            // propagating.
            try {
                materialDialog.show()
            } catch (e: Exception) {
                LogUtil.e("log_cashier", e.toString())
                val logPaymentMessageBean = LogPaymentMessageBean(
                    file_name = ZeroBindCardActivity.TAG,
                    message = "Dialog 弹窗显示异常:$e"
                )
                pageError(logPaymentMessageBean)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 1000 is handled here; any other code is passed on to the view model.
        when (requestCode) {
            1000 -> {
                // A cancel or any result other than OK returns without a message or event.
                if (resultCode != RESULT_OK) {
                    //取消或异常
                    return
                }
                if (data == null) {
                    payFailure("payment_failure_default_message")
                    return
                }
                // A missing extra leaves success false and status null, which falls into the
                // failure branch.
                val urlPayResult =
                    data.getParcelableExtra<JsResponseResult.UrlPayResult>("js_result")
                var success = false
                var status: String? = null
                if (urlPayResult != null) {
                    success = urlPayResult.success ?: false
                    if (urlPayResult.result != null) {
                        status = urlPayResult.result!!.invoiceStatus
                    }
                }
                LogUtil.i("log_cashier", "js return success:$success, status:$status")
                // 有可能为空，那么 success 为 false
                if ("Created" == status) {
                    popResult("created")
                } else if (success && !status.isInvoiceStatusFailed()) {
                    paySuccess()
                } else {
                    //出现异常错误码
                    if (urlPayResult?.error != null) {
                        val errorData = urlPayResult.error!!
                        dealErrorCode(errorData.code, errorData.message)
                    } else {
                        payFailure(urlPayResult.getErrorMessage())
                    }
                }
                // The returned JSON is logged whatever the outcome.
                val logPaymentMessageBean = LogPaymentMessageBean(
                    file_name = ZeroBindCardActivity.TAG,
                    message = "WebView 返回 json 数据：\n" + GsonCreator.create().toJson(
                        urlPayResult
                    )
                )
                info(logPaymentMessageBean)
                val errorCode =
                    if (urlPayResult?.error == null) "" else urlPayResult.error!!.code
                val errorMessage =
                    if (urlPayResult?.error == null) "" else urlPayResult.error!!.message
                // This failure event is sent only for results of request 1000 that end in the
                // failure branch, not for the success and created cases.
                if ("Created" != status && !(success && !status.isInvoiceStatusFailed())) {
                    KTracker.triggerCustomEvent(
                        "AddCard.Result",
                        "IfSuccess",
                        "False",
                        "FailCode",
                        errorCode ?: "",
                        "FailText",
                        errorMessage ?: ""
                    )
                }
            }
            else -> vm.setActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * A solid backdrop is used only on first load with no failure layout showing; otherwise the
     * backdrop is transparent so the content below stays visible.
     */
    override fun showProgressDialog() {
        mProgressLayout.isVisible = true
        if (isFirstEnter() && !mPageFailedLayout.isShown) {
            mProgressLayout.setBackgroundColor(Color.parseColor("#828282"))
        } else {
            mProgressLayout.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun dismissProgressDialog() {
        mProgressLayout.isVisible = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initEvent.
        supportFragmentManager.removeOnBackStackChangedListener(mBackStackListener)
    }

    /**
     * QR code callbacks are ignored on this page.
     */
    override fun handleQRCodeCallback(result: Map<String, Any>) {
    }

    /**
     * Base observer for every call on this page. While isFirstEnter is true, failures, login
     * expiry and other errors switch to the full-page failure layout and report themselves
     * handled. After checkout data exists, they go to base handling, the login flow or
     * dealErrorCode.
     */
    open inner class ZeroObserverWithIndicator<T : Any> :
        ObserverWithIndicator<T>(this@ZeroBindCardActivity, uiBusinessDelegator) {

        /**
         * Returns false once checkout data exists. An empty message shows the no-network icon and
         * texts; otherwise the error icon with the given message.
         */
        private fun setLoadFailedStatus(errorMessage: String?): Boolean {
            if (!isFirstEnter()) {
                return false
            }
            mPageFailedLayout.isVisible = true
            mProgressLayout.isVisible = false
            if (TextUtils.isEmpty(errorMessage)) {
                mPageFailedIcon.setImageResource(R.drawable.icon_nowifi_80)
                mPageFailedTitle.text = getString(R.string._111889)
                mPageFailedContent.text = getString(R.string._111890)
            } else {
                mPageFailedIcon.setImageResource(
                    R.drawable.icon_klchat_error
                )
                mPageFailedTitle.text = getString(R.string._111123)
                mPageFailedContent.text = errorMessage
            }
            return true
        }

        @CallSuper
        override fun dealFailed(resource: Resource<T>): Boolean {
            if (setLoadFailedStatus(resource.errorMessage)) {
                return true
            }
            return super.dealFailed(resource)
        }

        @CallSuper
        override fun dealNotLogin(resource: Resource<T>): Boolean {
            // Base handling runs first in both branches.
            super.dealNotLogin(resource)
            LogUtil.d("log_cashier", "用户的 Token 失效")
            if (setLoadFailedStatus(resource.errorMessage)) {
                return true
            }
            // Cancelling the login pops the page with "refresh"; a successful login runs the
            // checkout again.
            jumpLoginForResult(
                this@ZeroBindCardActivity,
                mapOf(
                    "biz_name" to "Platform",
                    "purpose" to "Cashier"
                ),
                object : LoginActionCallback {
                    override fun onCancel() {
                        popResult("refresh")
                    }

                    override fun onSuccess() {
                        postCheckout()
                    }
                })
            return true
        }

        @CallSuper
        override fun dealOtherError(resource: Resource<T>): Boolean {
            super.dealOtherError(resource)
            if (setLoadFailedStatus(resource.errorMessage)) {
                return true
            }
            // Always reports the error as handled after dealErrorCode shows it.
            dealErrorCode(resource.errorCode, resource.errorMessage)
            return true
        }

        override fun dealSuccess(data: T) {
            super.dealSuccess(data)
            // Hides the failure layout after a retry succeeds.
            mPageFailedLayout.isVisible = false
        }
    }

    /**
     * An errCode equal to one of the two listed codes gets a dialog that cannot be cancelled,
     * whose confirm button pops with "refresh". Any other code, null included, falls back to
     * payFailure with the message.
     */
    private fun dealErrorCode(
        errCode: String?,
        errorMessage: String?
    ) {
        val codes: Array<String> =
            arrayOf("KLSC006", "02004001007")
        for (code in codes) {
            if (code == errCode) {
                DravoroMaterialDialog.Builder(this)
                    .content(errorMessage)
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .positiveButton(
                        getString(R.string.dialog_order_confirm)
                    ) { dialog, which -> popResult("refresh") }
                    .build().show()
                return
            }
        }
        payFailure(errorMessage)
    }

    /**
     * Status defaults to "back"; callers pass "created" or "refresh". The status map is handed to
     * the Flutter pop before this activity finishes.
     */
    private fun popResult(status: String = "back") {
        Cable.get().flutterPopExecutor().popFlutter(this, mapOf("status" to status))
        finish()
    }

}
